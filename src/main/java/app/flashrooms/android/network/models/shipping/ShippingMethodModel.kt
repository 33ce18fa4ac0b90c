package app.flashrooms.android.network.models.shipping

data class ShippingMethodModel(val country: String)
