/*
 * Callback that stores each string it receives as the checkout field's user input.
 */
package billing

import app.flashrooms.android.network.models.checkoutFields.CustomCheckoutField

class CheckoutFieldSetter(val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(data: String) {
        field.userInput = data
    }
}
