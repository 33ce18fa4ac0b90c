package app.flashrooms.android.network.models.userProfile

data class UserProfileData(val id: String?, val email: String?, val billing: Billing?)

data class Billing(
    val first_name: String = "",
    val last_name: String = "",
    val company: String = "",
    val email: String = "",
    val phone: String = "",
    val country: String = "",
    val address_1: String = "",
    val address_2: String = "",
    val city: String = "",
    val state: String = "",
    val postcode: String = ""
)
