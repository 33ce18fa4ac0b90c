/*
 * Exercises the app's repositories and request objects against a local ShopServer, asserting both
 * on the parsed results and on what the server last received. The Retrofit client comes from
 * ServiceProvider, so the server must answer at its baseUrl. Robolectric supplies the Android
 * classes the app code touches. Request objects throw on refusal, while repository methods wrap
 * the outcome in ApiResult. The last two tests check that difference.
 */
package api

import app.flashrooms.android.network.models.order.GetOrderDetails
import app.flashrooms.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.flashrooms.android.network.models.shipping.ShippingMethodModel
import app.repository.requests.*
import billing.CheckoutFieldSetter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import services.ServiceProvider
import shop.ShopServer

/**
 * Each call of the app against the shop server's stand-in: what goes out and what comes back.
 */
@RunWith(RobolectricTestRunner::class)
class ApiCallsTest {
    /**
     * JUnit creates a new instance for each test, so each test starts its own server.
     * Registrations, edits and reviews made in one test therefore do not carry into another.
     */
    private val server = ShopServer().start()
    private val api = ServiceProvider.createService(ServiceProvider.apiClient())

    @After
    fun stop() = server.stop()

    /**
     * Unwraps a success. An error state fails the test with a ClassCastException.
     */
    private fun <T> ApiResult<T>.data() = (this as ApiResult.SuccessState<T>).data

    /**
     * Body of the last request as UTF-8 text, read right after the call whose JSON body is
     * checked.
     */
    private fun sentBody() = server.lastRequest!!.body.readUtf8()

    @Test
    fun configuration() = runBlocking {
        val splash = SplashRepository(api)
        // Request objects are invoked directly and return the parsed model rather than an
        // ApiResult.
        val defaultData = DefaultDataRequest(splash, "default-data")()
        assertEquals("coupons", defaultData.api_version_info?.api_ams_wc_get_coupon?.apiUrl)
        assertEquals("New arrivals", InitDataRequest(splash, "init-data")()[1].label)
        assertEquals("Rooms", MenuRepository(api).getMenuData("menu", "main").data().asJsonArray[1].asJsonObject["title"].asString)
        // getMenuData sends the menu name as the menu_name query parameter.
        assertEquals("/menu?menu_name=main", server.lastRequest!!.path)
        assertEquals("Rooms", MyAppsRepository(api).fetchApps(hashMapOf("user_id" to "7")).asJsonArray[0].asJsonObject["name"].asString)
        // fetchApps sends its map as a JSON body.
        assertEquals("{\"user_id\":\"7\"}", sentBody())
        assertEquals("Logged out", MyAppsRepository(api).logout().data().asJsonObject["message"].asString)
        assertEquals("Welcome", customApiData(DetailsRepository(api), "custom-api").asJsonObject["banner"].asString)
        // CustomApiDataRequest takes a full URL, built here from baseUrl, unlike the relative
        // paths used elsewhere.
        val url = ServiceProvider.baseUrl + "custom-api"
        assertEquals("Welcome", CustomApiDataRequest(WebviewRepository(api), url)().asJsonObject["banner"].asString)
        assertEquals(2, categoryCustomPageList(CategoryRepository(api), "custom-pages").asJsonArray.size())
        // Page 2 at two per page returns a single page, so the server holds three pages.
        val pages = paginatedPages(PageListRepository(api), "pages", hashMapOf("page" to 2, "per_page" to 2))
        assertEquals("Terms", pages.asJsonArray.single().asJsonObject["title"].asString)
        assertEquals("Contact", pageDetails(DetailsRepository(api), "page-details", "2", "").asJsonObject["title"].asString)
        // The brackets of include[] are percent-encoded, and an empty title sends no page_title
        // parameter.
        assertEquals("/page-details?include%5B%5D=2&page_id=2", server.lastRequest!!.path)
        pageDetails(DetailsRepository(api), "page-details", "2", "Contact")
        // A non-empty title adds page_title to the query.
        assertEquals("Contact", server.lastRequest!!.requestUrl!!.queryParameter("page_title"))
    }

    @Test
    fun account() = runBlocking {
        val login = LoginRepository(api)
        assertTrue(VerifyUserRequest(login, "verify-user", "ann")().asJsonObject["exists"].asBoolean)
        assertEquals("7", UserLoginRequest(login, "login", hashMapOf("username" to "ann", "password" to "secret"))().user_id)
        val registered = RegisterUserRequest(login, "register", "bo@example.com", "pw")()
        val sent = sentBody()
        // Registration without a social account sends register_type 0 and an empty social_id. sent
        // is passed as the failure message so a mismatch shows the body.
        assertTrue(sent, sent.contains("\"register_type\":\"0\"") && sent.contains("\"social_id\":\"\""))
        val id = registered.user_id!!
        // The cookie is derived from the new user's id, and that id also travels in the token
        // header.
        assertEquals("logged_in_$id", UserAuthCookiesRequest(login, "auth-cookies", id)().asJsonObject["cookie"].asString)
        assertEquals(id, server.lastRequest!!.getHeader("token"))
        val profiles = ProfileRepository(api)
        // The edit made under the new id changes what the address request returns for that id.
        profiles.editUserProfile("edit-profile", id, hashMapOf("billing_city" to "Troy"))
        assertEquals("Troy", UserProfileAddressRequest(AddressRepository(api), "profile", id)().billing?.city)
        // User 7's city is the server's own data and is untouched by the edit above.
        assertEquals("Albany", UserProfileLoginRequest(login, "profile", "7")().billing?.city)
        // updateBillingDetails writes to the same profile that getUserProfile reads.
        BillingRepository(api).updateBillingDetails("edit-profile", "7", hashMapOf("billing_city" to "Hudson"))
        assertEquals("Hudson", profiles.getUserProfile("profile", "7").data().billing?.city)
        profiles.changePassword("change-password", id, hashMapOf("password" to "new"))
        // After changePassword, only the new password is used to log in, and it succeeds.
        assertEquals(id, UserLoginRequest(login, "login", hashMapOf("username" to "bo@example.com", "password" to "new"))().user_id)
        profiles.deleteUser("delete-user", id, "user_id")
        // deleteUser sends the id in a header named by its third argument.
        assertEquals(id, server.lastRequest!!.getHeader("user_id"))
        // Once deleted, the user is no longer found.
        assertFalse(VerifyUserRequest(login, "verify-user", "bo@example.com")().asJsonObject["exists"].asBoolean)
    }

    @Test
    fun catalogue() = runBlocking {
        val products = ProductDetailsRepository(api)
        assertEquals(2, fetchAllCategories(ProductCategoryRepository(api), "categories").asJsonArray.size())
        assertEquals("price", ProductListRepository(api).getFilterList("filters").data().asJsonArray[0].asJsonObject["name"].asString)
        val newest = ProductListRepository(api).getNewProducts("products", hashMapOf("page" to 1, "per_page" to 2)).data()
        // Newest first: page 1 at two per page gives ids 4, then 3.
        assertEquals(listOf(4, 3), newest.map { it.id })
        val reviews = ProductReviewsRequest(products, "1", hashMapOf("page" to 1))()
        // The product id goes into the path and the map into the query.
        assertEquals("/products/1/reviews?page=1", server.lastRequest!!.path)
        assertEquals(2, reviews.asJsonArray.size())
        assertEquals("Double", ProductVariationsRequest(products, "1")().asJsonArray[1].asJsonObject["name"].asString)
        // Related products come back in the server's order.
        assertEquals(listOf("Garden Suite", "Bunk Bed"), RelatedProductsRequest(products, "1")().map { it.name })
        assertEquals(120, fetchRewardsAndPoints(RewardsRepository(api), "rewards").asJsonObject["points"].asInt)
        val found = customSearchData(CustomSearchRepository(api), "search", hashMapOf("search" to "room"))
        // The search map is sent as a JSON body.
        assertEquals("{\"search\":\"room\"}", sentBody())
        // The matches keep ascending id order, 1 then 4.
        assertEquals(listOf(1, 4), found.map { it.id })
    }

    @Test
    fun posts() = runBlocking {
        val details = DetailsRepository(api)
        val page = fetchPostList(PostListRepository(api), "posts", hashMapOf("page" to 2, "per_page" to 10))
        // Page 2 at ten per page starts after the first ten posts and returns only ids 11 and 12.
        assertEquals(listOf(11, 12), page.map { it.id })
        // The page number is sent as a query parameter.
        assertEquals("2", server.lastRequest!!.requestUrl!!.queryParameter("page"))
        assertEquals(3, fetchPostDetails(details, "post-details", hashMapOf("post_id" to 3)).asJsonObject["id"].asInt)
        // Related posts of post 2 leave out post 2 itself and are capped by per_page at two.
        assertEquals(listOf(1, 3), fetchRelatedPosts(details, "related-posts", hashMapOf("post_id" to 2, "per_page" to 2)).map { it.id })
        val categories = CategoryRepository(api).getAllBlogCategories("blog-categories").data()
        // Categories come back in the server's order.
        assertEquals(listOf("News", "Guides", "Offers"), categories.map { it.name })
    }

    @Test
    fun reviews() = runBlocking {
        val reviews = ReviewsRepository(api)
        // Product 2 has no reviews at first, so the submitted review is the first entry
        // afterwards.
        assertEquals(0, allReviews(reviews, "reviews", hashMapOf("product_id" to 2)).asJsonArray.size())
        submitReview(reviews, "reviews/submit", hashMapOf("product_id" to "2", "rating" to 3, "review" to "Fine"))
        assertEquals("Fine", allReviews(reviews, "reviews", hashMapOf("product_id" to 2)).asJsonArray[0].asJsonObject["review"].asString)
        val rating = reviewRating(reviews, "reviews/rating", hashMapOf("product_id" to 1)).asJsonObject
        // Compared with zero tolerance, so the server must report exactly 4.5.
        assertEquals(4.5, rating["average"].asDouble, 0.0)
        assertEquals(2, rating["count"].asInt)
    }

    @Test
    fun cartAndCheckout() = runBlocking {
        // The first state of the second country in the list.
        assertEquals("Karnataka", CartRepository(api).getAllCountries("countries").data()[1].states[0].name)
        val rewards = RewardsRepository(api)
        // Fifty points give a discount of 5.0, and the request body carries only the points.
        assertEquals(5.0, effectiveDiscount(rewards, "discount", EffectiveRewardsDiscountModel(50)).asJsonObject["discount"].asDouble, 0.0)
        assertEquals("{\"points\":50}", sentBody())
        // The coupon code is part of the path.
        assertEquals("10", CheckCouponRequest(ApplyCouponRepository(api), "coupons/SAVE10")().amount)
        val field = fetchCheckoutFields(FieldEditorRepository(api), "checkout-fields").single()
        // CheckoutFieldSetter writes the given text into the field's userInput.
        CheckoutFieldSetter(field)("After 6 pm")
        assertEquals("After 6 pm", field.userInput)
        val shipping = ShippingRepository(api)
        // Methods are asked for by country code in the request model.
        val methods = fetchShippingMethods(shipping, "shipping-methods", ShippingMethodModel("IN")).asJsonArray
        assertEquals("flat_rate", methods.single().asJsonObject["id"].asString)
        val profile = updateShippingDetails(shipping, "shipping", "7", hashMapOf("city" to "Delhi")).asJsonObject
        assertEquals("Delhi", profile["shipping"].asJsonObject["city"].asString)
        val payments = PaymentsRepository(api)
        assertEquals("cod", paymentMethods(payments, "payment-methods").asJsonArray[0].asJsonObject["id"].asString)
        // createOrder sends the payment method in the token header, as the next line checks.
        val order = createOrder(payments, "orders", "cod", hashMapOf("total" to "90")).asJsonObject
        assertEquals("cod", server.lastRequest!!.getHeader("token"))
        val id = order["id"].asString
        // The order id comes back as a string and is converted to Int for GetOrderDetails.
        assertEquals("90", paymentOrderDetails(payments, "orders/details", GetOrderDetails(id.toInt())).asJsonObject["total"].asString)
        val mine = myOrderDetails(MyOrdersRepository(api), "my-orders", id, hashMapOf("lang" to "en")).asJsonObject
        assertEquals("cod", mine["payment_method"].asString)
    }

    @Test
    fun refusalsComeBackAsErrorState() = runBlocking {
        // An unknown path is refused. The repository returns ErrorState carrying the server's
        // message instead of throwing.
        val refused = CartRepository(api).getAllCountries("no-such-endpoint")
        assertEquals("Not found: /no-such-endpoint", (refused as ApiResult.ErrorState).errorBody?.message)
        server.stop()
        // With the server stopped the connection fails with IOException, which safeApiCall also
        // turns into ErrorState.
        assertTrue(MenuRepository(api).getMenuData("menu", "main") is ApiResult.ErrorState)
        // fetchApps returns its data unwrapped, so the IOException reaches the caller.
        assertTrue(runCatching { MyAppsRepository(api).fetchApps(hashMapOf()) }.exceptionOrNull() is java.io.IOException)
    }

    /**
     * A request object called outside safeApiCall lets the HttpException for a wrong password
     * through to the caller.
     */
    @Test(expected = HttpException::class)
    fun unwrappedCallThrowsTheRefusal() = runBlocking<Unit> {
        UserLoginRequest(LoginRepository(api), "login", hashMapOf("username" to "ann", "password" to "wrong"))()
    }
}
