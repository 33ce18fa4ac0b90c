package app.flashrooms.android.network.models.checkoutFields

data class CustomCheckoutField(val label: String?, var userInput: String?)
