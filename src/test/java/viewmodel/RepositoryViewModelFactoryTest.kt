/*
 * Checks RepositoryViewModelFactory by reflection. For each name, it builds the matching
 * Repository from one ApiService and asks the factory for the matching ViewModel. The result must
 * be of exactly that class and must hold that same repository. A second test covers the factory's
 * two failure cases.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import api.ApiService
import app.repository.requests.MenuRepository
import app.viewmodel.LoginViewModel
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.ServiceProvider
import viewmodels.SharedViewModel

@RunWith(RobolectricTestRunner::class)
class RepositoryViewModelFactoryTest {
    private val api = ServiceProvider.createService(ServiceProvider.apiClient())

    @Test
    fun buildsEachViewModelFromItsOwnRepository() {
        val names = listOf(
            "Splash", "MyApps", "Menu", "PageList", "PostList", "Login", "ForgotPassword", "Profile", "Settings",
            "Details", "Webview", "CustomPage", "CustomSearch", "Home", "Category", "ProductDetails", "ProductList",
            "ProductCategory", "Reviews", "Billing", "Shipping", "Cart", "ApplyCoupon", "Rewards", "FieldEditor",
            "Address", "AdditionalField", "Payments", "MyOrders", "WishList"
        )
        // Class.forName throws ClassNotFoundException and getConstructor throws
        // NoSuchMethodException unless both classes exist and the repository has a
        // single-ApiService constructor. A name added to the list needs both.
        names.forEach { name ->
            val repository = Class.forName("app.repository.requests.${name}Repository")
                .getConstructor(ApiService::class.java).newInstance(api) as BaseRepository
            @Suppress("UNCHECKED_CAST")
            val modelClass = Class.forName("app.viewmodel.${name}ViewModel") as Class<ViewModel>
            // Here the factory gets the application as its second argument, while the failure test
            // passes null.
            val model = RepositoryViewModelFactory(repository, RuntimeEnvironment.getApplication()).create(modelClass)
            assertSame(modelClass, model.javaClass)
            // getRepository is looked up by name, so every view model listed must have a public
            // getter of that name returning the repository it was built with.
            assertSame(repository, modelClass.getMethod("getRepository").invoke(model))
        }
    }

    @Test
    fun wrongRepositoryOrUnknownClassFails() {
        val factory = RepositoryViewModelFactory(MenuRepository(api), null)
        // Handing a MenuRepository to a LoginViewModel fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { factory.create(LoginViewModel::class.java) }
        // A view model class that is not among those the factory builds gives
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory.create(SharedViewModel::class.java) }
    }
}
