/*
 * Sends couponCode to the repository's apiService with headers rebuilt on every invocation.
 */
package app.repository.requests

class CheckCouponRequest(
    private val repository: ApplyCouponRepository,
    private val couponCode: String
) {
    suspend operator fun invoke() =
        repository.apiService.checkCoupon(couponCode, repository.buildHeaders())
}
