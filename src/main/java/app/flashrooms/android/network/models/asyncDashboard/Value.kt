package app.flashrooms.android.network.models.asyncDashboard

data class Value(val id: Int, val name: String?)
