package app.flashrooms.android.network.models.settings

data class SettingsData(val app_name: String?)
