package app.flashrooms.android.network.models.defaultData

/**
 * The site's settings, with the address of each endpoint that the app calls.
 */
data class DefaultData(val site_id: String?, val api_version_info: ApiVersionInfo?) {
    fun getSiteId() = site_id
}

data class ApiVersionInfo(
    val api_ams_get_init_data: ApiEndpoint?,
    val api_ams_wc_get_countries: ApiEndpoint?,
    val api_ams_wc_edit_profile: ApiEndpoint?,
    val api_ams_wc_get_coupon: ApiEndpoint?,
    val api_ams_get_blog_categories: ApiEndpoint?,
    val api_ams_get_posts: ApiEndpoint?
)

data class ApiEndpoint(val apiUrl: String?)
