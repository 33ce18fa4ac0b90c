package app.flashrooms.android.network.models.login

data class LoginData(val user_id: String?, val token: String?)
