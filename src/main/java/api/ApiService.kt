package api

import app.flashrooms.android.network.models.asyncDashboard.DashboardDataItem
import app.flashrooms.android.network.models.asyncDashboard.Value
import app.flashrooms.android.network.models.blogCategories.BlogCategories
import app.flashrooms.android.network.models.cart.CouponModelElement
import app.flashrooms.android.network.models.checkoutFields.CustomCheckoutField
import app.flashrooms.android.network.models.countries.CountryDataItem
import app.flashrooms.android.network.models.defaultData.DefaultData
import app.flashrooms.android.network.models.login.LoginData
import app.flashrooms.android.network.models.order.GetOrderDetails
import app.flashrooms.android.network.models.rewards.EffectiveRewardsDiscountModel
import app.flashrooms.android.network.models.shipping.ShippingMethodModel
import app.flashrooms.android.network.models.userProfile.UserProfileData
import com.google.gson.JsonElement
import postlist.PostListValue
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Every call to the shop's server. The url is an endpoint of the default data, resolved against
 * the server's address; the header map is BaseRepository.defaultParams.
 */
interface ApiService {
    @GET
    suspend fun fetchDefaultData(@Url url: String, @HeaderMap headers: Map<String, String>): DefaultData

    @GET
    suspend fun getInitData(@Url url: String, @HeaderMap headers: Map<String, String>): List<DashboardDataItem>

    @GET
    suspend fun getMenuData(@Url url: String, @HeaderMap headers: Map<String, String>, @Query("menu_name") menuName: String): JsonElement

    @POST("apps")
    suspend fun fetchApps(@HeaderMap headers: Map<String, String>, @Body map: HashMap<String, Any>): JsonElement

    @POST("logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getCustomApiData(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getCustomPageList(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getPaginatedPages(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queryObj: HashMap<String, Any>): JsonElement

    @GET
    suspend fun getPageDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queryMap: Map<String, String>): JsonElement

    @POST
    suspend fun userLogin(@Url url: String, @HeaderMap headers: Map<String, String>, @Body credentials: HashMap<String, String>): LoginData

    @POST
    suspend fun registerUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): LoginData

    @POST
    suspend fun verifyUser(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, String>): JsonElement

    @GET
    suspend fun getUserAuthCookies(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>): UserProfileData

    @POST
    suspend fun changePassword(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, String>): JsonElement

    @POST
    suspend fun deleteUser(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @POST
    suspend fun editUserProfile(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): UserProfileData

    @GET
    suspend fun getAllCategories(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getFilterList(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getNewProducts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap map: HashMap<String, Any>): List<Value>

    @GET("products/{id}/reviews")
    suspend fun getProductReviews(@Path("id") productId: String, @QueryMap queryParams: HashMap<String, Any>, @HeaderMap headers: Map<String, String>): JsonElement

    @GET("products/{id}/variations")
    suspend fun getProductVariations(@Path("id") productId: String, @HeaderMap headers: Map<String, String>): JsonElement

    @GET("products/{id}/related")
    suspend fun getRelatedProducts(@Path("id") productId: String, @HeaderMap headers: Map<String, String>): List<Value>

    @GET
    suspend fun getRewardsAndPoints(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @POST
    suspend fun fetchCustomSearchData(@Url url: String, @HeaderMap headers: Map<String, String>, @Body body: HashMap<String, Any>): List<Value>

    @GET
    suspend fun fetchPosts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): List<PostListValue>

    @GET
    suspend fun getPostDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): JsonElement

    @GET
    suspend fun getRelatedPosts(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap params: HashMap<String, Any>): List<PostListValue>

    @GET
    suspend fun getAllBlogCategories(@Url url: String, @HeaderMap headers: Map<String, String>): BlogCategories

    @GET
    suspend fun getAllReviews(@Url url: String, @QueryMap paramObject: HashMap<String, Any>, @HeaderMap headers: Map<String, String>): JsonElement

    @POST
    suspend fun submitReview(@Url url: String, @Body paramObject: HashMap<String, Any>, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getReviewRating(@Url url: String, @QueryMap productObj: HashMap<String, Int>, @HeaderMap headers: Map<String, String>): JsonElement

    @GET
    suspend fun getAllCountries(@Url url: String, @HeaderMap headers: Map<String, String>): List<CountryDataItem>

    @POST
    suspend fun getEffectiveDiscount(@Url url: String, @HeaderMap headers: Map<String, String>, @Body model: EffectiveRewardsDiscountModel): JsonElement

    @GET
    suspend fun checkCoupon(@Url url: String, @HeaderMap headers: Map<String, String>): CouponModelElement

    @GET
    suspend fun getCheckoutFields(@Url url: String, @HeaderMap headers: Map<String, String>): List<CustomCheckoutField>

    @POST
    suspend fun getShippingMethods(@Url url: String, @HeaderMap headers: Map<String, String>, @Body shippingMethod: ShippingMethodModel): JsonElement

    @POST
    suspend fun updateShippingDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body params: HashMap<String, Any>): JsonElement

    @GET
    suspend fun getPaymentMethods(@Url url: String, @HeaderMap headers: Map<String, String>): JsonElement

    @POST
    suspend fun createOrder(@Url url: String, @HeaderMap headers: Map<String, String>, @Body orderObject: HashMap<String, Any>): JsonElement

    @POST
    suspend fun getPaymentOrderDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @Body getOrderDetails: GetOrderDetails): JsonElement

    @GET
    suspend fun getOrderDetails(@Url url: String, @HeaderMap headers: Map<String, String>, @QueryMap queryObj: HashMap<String, Any>): JsonElement
}
