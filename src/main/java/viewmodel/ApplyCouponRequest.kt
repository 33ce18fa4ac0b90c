/*
 * Suspending function object that runs in a scope, tying the coupon check to
 * ApplyCouponViewModel's repository, coupon list and result LiveData.
 */
package viewmodel

import api.ApiResult
import app.repository.requests.CheckCouponRequest
import app.viewmodel.ApplyCouponViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the server for the coupon at url; a coupon that it knows is added to the applied ones and
 * onApplied, if given, runs. The answer, or the server's refusal, goes to couponResult.
 */
class ApplyCouponRequest(
    private val viewModel: ApplyCouponViewModel,
    private val url: String,
    private val onApplied: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // safeApiCall returns refusals as state, so the coupon list changes only on success.
        val result = viewModel.repository.safeApiCall { CheckCouponRequest(viewModel.repository, url)() }
        if (result is ApiResult.SuccessState) {
            viewModel.coupons.items.add(result.data)
            onApplied?.invoke()
        }
        // Set last, so observers that redraw from coupons already see the added coupon.
        // LiveData.value must be set on the main thread.
        viewModel.couponResult.value = result
    }
}
