package app.flashrooms.android.network.models.cart

data class CouponModelElement(val code: String, val amount: String?)

/**
 * The coupons applied to the cart.
 */
class CouponModel(val items: MutableList<CouponModelElement> = mutableListOf())
