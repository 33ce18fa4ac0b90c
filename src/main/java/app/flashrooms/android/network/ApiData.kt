package app.flashrooms.android.network

import android.content.Context
import app.flashrooms.android.network.models.asyncDashboard.DashboardDataItem
import app.flashrooms.android.network.models.asyncDashboard.Value
import app.flashrooms.android.network.models.countries.CountryDataItem
import app.flashrooms.android.network.models.defaultData.DefaultData
import app.flashrooms.android.network.models.login.LoginData
import app.flashrooms.android.network.models.settings.SettingsData
import app.flashrooms.android.network.models.userProfile.Billing
import app.flashrooms.android.network.models.userProfile.UserProfileData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's data from the shop's server, kept as JSON in the app's preferences.
 */
class ApiData {
    fun getDefaultData(context: Context): DefaultData? = read(context, "default_data")
    fun saveDefaultData(context: Context, data: DefaultData) = save(context, "default_data", Gson().toJson(data))
    fun getSettingsData(context: Context): SettingsData? = read(context, "settings_data")
    fun getLoginData(context: Context): LoginData? = read(context, "login_data")
    fun getUserProfile(context: Context): UserProfileData? = read(context, "user_profile")
    fun saveUserProfile(context: Context, json: String) = save(context, "user_profile", json)
    fun getGuestBilling(context: Context): Billing? = read(context, "guest_billing")
    fun getInitData(context: Context): List<DashboardDataItem> = read(context, "init_data") ?: emptyList()
    fun saveInitData(context: Context, items: List<DashboardDataItem>) = save(context, "init_data", Gson().toJson(items))
    fun getCountries(context: Context): ArrayList<CountryDataItem> = read(context, "countries") ?: ArrayList()
    fun getMainCountriesList(context: Context) = getCountries(context)
    fun saveCountries(context: Context, countries: List<CountryDataItem>) = save(context, "countries", Gson().toJson(countries))

    /**
     * Keeps the item that the user opened, under the given slot.
     */
    fun openItem(context: Context, value: Value, slot: String) = save(context, "opened_item$slot", Gson().toJson(value))
    fun getOpenedItem(context: Context, slot: String): Value? = read(context, "opened_item$slot")

    private fun save(context: Context, key: String, json: String) =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, json).apply()

    private inline fun <reified T> read(context: Context, key: String): T? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null)
            ?.let { Gson().fromJson<T>(it, object : TypeToken<T>() {}.type) }

    companion object {
        private const val PREFERENCES = "api_data"
        @JvmField
        var instance: ApiData? = null

        fun getInstance(): ApiData = instance ?: ApiData().also { instance = it }
    }
}
