package app.flashrooms.android.network.models.order

data class GetOrderDetails(val order_id: Int)
