package app.flashrooms.android.network.models.asyncDashboard

data class DashboardDataItem(val label: String?)
