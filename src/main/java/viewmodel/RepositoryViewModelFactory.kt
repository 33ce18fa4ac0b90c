/*
 * Builds view models that take a repository in their constructor, for use with ViewModelProvider.
 * create checks the requested class against a fixed list of view model types in order and builds
 * the first match. It casts the factory's single repository to the type that view model needs. A
 * factory instance can therefore only serve the view model whose repository type matches the one
 * it holds. The application is needed only for SplashViewModel.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.repository.requests.AddressRepository
import app.repository.requests.AdditionalFieldRepository
import app.repository.requests.ApplyCouponRepository
import app.repository.requests.BillingRepository
import app.repository.requests.CartRepository
import app.repository.requests.CategoryRepository
import app.repository.requests.CustomPageRepository
import app.repository.requests.CustomSearchRepository
import app.repository.requests.DetailsRepository
import app.repository.requests.FieldEditorRepository
import app.repository.requests.ForgotPasswordRepository
import app.repository.requests.HomeRepository
import app.repository.requests.LoginRepository
import app.repository.requests.MenuRepository
import app.repository.requests.MyAppsRepository
import app.repository.requests.MyOrdersRepository
import app.repository.requests.PageListRepository
import app.repository.requests.PaymentsRepository
import app.repository.requests.PostListRepository
import app.repository.requests.ProductCategoryRepository
import app.repository.requests.ProductDetailsRepository
import app.repository.requests.ProductListRepository
import app.repository.requests.ProfileRepository
import app.repository.requests.ReviewsRepository
import app.repository.requests.RewardsRepository
import app.repository.requests.SettingsRepository
import app.repository.requests.ShippingRepository
import app.repository.requests.SplashRepository
import app.repository.requests.WebviewRepository
import app.repository.requests.WishListRepository

import app.viewmodel.AddressViewModel
import app.viewmodel.AdditionalFieldViewModel
import app.viewmodel.ApplyCouponViewModel
import app.viewmodel.BillingViewModel
import app.viewmodel.CartViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.CustomPageViewModel
import app.viewmodel.CustomSearchViewModel
import app.viewmodel.DetailsViewModel
import app.viewmodel.FieldEditorViewModel
import app.viewmodel.ForgotPasswordViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.LoginViewModel
import app.viewmodel.MenuViewModel
import app.viewmodel.MyAppsViewModel
import app.viewmodel.MyOrdersViewModel
import app.viewmodel.PageListViewModel
import app.viewmodel.PaymentsViewModel
import app.viewmodel.PostListViewModel
import app.viewmodel.ProductCategoryViewModel
import app.viewmodel.ProductDetailsViewModel
import app.viewmodel.ProductListViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ReviewsViewModel
import app.viewmodel.RewardsViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.ShippingViewModel
import app.viewmodel.SplashViewModel
import app.viewmodel.WebviewViewModel
import app.viewmodel.WishListViewModel

/**
 * One repository is held under the base type and cast on each request, so a caller needs one
 * factory per repository. application may be null as long as SplashViewModel is never requested.
 */
class RepositoryViewModelFactory constructor(
    private val repository: BaseRepository,
    private val application: Application?
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * ViewModelProvider calls this only when its store has no instance for the key, so each view
     * model is built once per owner. The trailing as T casts are unchecked; they hold because each
     * branch builds the exact class it tested for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Branches are tried top to bottom. X.isAssignableFrom(Y) is true when the requested class
        // is Y or a supertype of Y. For example, a request for ViewModel::class.java itself passes
        // the first test and gets a SplashViewModel.
        return when {
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> {
                // The only branch that uses application: the !! throws NullPointerException if the
                // factory was built with null. The repository must also be a SplashRepository.
                SplashViewModel(this.repository as SplashRepository, application!!) as T
            }
            // Each cast like this one throws ClassCastException when the factory holds another
            // kind of repository. For example, a factory built with a MenuRepository and asked for
            // MyAppsViewModel fails here.
            modelClass.isAssignableFrom(MyAppsViewModel::class.java) -> {
                MyAppsViewModel(this.repository as MyAppsRepository) as T
            }
            modelClass.isAssignableFrom(MenuViewModel::class.java) -> {
                MenuViewModel(this.repository as MenuRepository) as T
            }
            modelClass.isAssignableFrom(PageListViewModel::class.java) -> {
                PageListViewModel(this.repository as PageListRepository) as T
            }
            modelClass.isAssignableFrom(PostListViewModel::class.java) -> {
                PostListViewModel(this.repository as PostListRepository) as T
            }
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                LoginViewModel(this.repository as LoginRepository) as T
            }
            modelClass.isAssignableFrom(ForgotPasswordViewModel::class.java) -> {
                ForgotPasswordViewModel(this.repository as ForgotPasswordRepository) as T
            }
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> {
                ProfileViewModel(this.repository as ProfileRepository) as T
            }
            // Order matters between related types. A branch for a subtype placed above its
            // supertype's branch would also catch requests for the supertype, because of the
            // isAssignableFrom test.
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(this.repository as SettingsRepository) as T
            }
            modelClass.isAssignableFrom(DetailsViewModel::class.java) -> {
                DetailsViewModel(this.repository as DetailsRepository) as T
            }
            modelClass.isAssignableFrom(WebviewViewModel::class.java) -> {
                WebviewViewModel(this.repository as WebviewRepository) as T
            }
            modelClass.isAssignableFrom(CustomPageViewModel::class.java) -> {
                CustomPageViewModel(this.repository as CustomPageRepository) as T
            }
            modelClass.isAssignableFrom(CustomSearchViewModel::class.java) -> {
                CustomSearchViewModel(this.repository as CustomSearchRepository) as T
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(this.repository as HomeRepository) as T
            }
            modelClass.isAssignableFrom(CategoryViewModel::class.java) -> {
                CategoryViewModel(this.repository as CategoryRepository) as T
            }
            // A new view model type needs its own branch above the else, with a matching
            // repository class. This override never calls the no-argument construction
            // NewInstanceFactory would otherwise do, so there is no fallback.
            modelClass.isAssignableFrom(ProductDetailsViewModel::class.java) -> {
                ProductDetailsViewModel(this.repository as ProductDetailsRepository) as T
            }
            modelClass.isAssignableFrom(ProductListViewModel::class.java) -> {
                ProductListViewModel(this.repository as ProductListRepository) as T
            }
            modelClass.isAssignableFrom(ProductCategoryViewModel::class.java) -> {
                ProductCategoryViewModel(this.repository as ProductCategoryRepository) as T
            }
            modelClass.isAssignableFrom(ReviewsViewModel::class.java) -> {
                ReviewsViewModel(this.repository as ReviewsRepository) as T
            }
            modelClass.isAssignableFrom(BillingViewModel::class.java) -> {
                BillingViewModel(this.repository as BillingRepository) as T
            }
            modelClass.isAssignableFrom(ShippingViewModel::class.java) -> {
                ShippingViewModel(this.repository as ShippingRepository) as T
            }
            modelClass.isAssignableFrom(CartViewModel::class.java) -> {
                CartViewModel(this.repository as CartRepository) as T
            }
            modelClass.isAssignableFrom(ApplyCouponViewModel::class.java) -> {
                ApplyCouponViewModel(this.repository as ApplyCouponRepository) as T
            }
            modelClass.isAssignableFrom(RewardsViewModel::class.java) -> {
                RewardsViewModel(this.repository as RewardsRepository) as T
            }
            modelClass.isAssignableFrom(FieldEditorViewModel::class.java) -> {
                FieldEditorViewModel(this.repository as FieldEditorRepository) as T
            }
            modelClass.isAssignableFrom(AddressViewModel::class.java) -> {
                AddressViewModel(this.repository as AddressRepository) as T
            }
            modelClass.isAssignableFrom(AdditionalFieldViewModel::class.java) -> {
                AdditionalFieldViewModel(this.repository as AdditionalFieldRepository) as T
            }
            modelClass.isAssignableFrom(PaymentsViewModel::class.java) -> {
                PaymentsViewModel(this.repository as PaymentsRepository) as T
            }
            modelClass.isAssignableFrom(MyOrdersViewModel::class.java) -> {
                MyOrdersViewModel(this.repository as MyOrdersRepository) as T
            }
            // This is the last listed type. A class that matches no branch reaches the else and
            // throws IllegalArgumentException, which reaches whoever asked ViewModelProvider for
            // the model.
            modelClass.isAssignableFrom(WishListViewModel::class.java) -> {
                WishListViewModel(this.repository as WishListRepository) as T
            }
            else -> throw IllegalArgumentException("------ViewModel Class not found!")
        }
    }
}
