package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.flashrooms.android.network.models.cart.CouponModel
import app.flashrooms.android.network.models.cart.CouponModelElement
import app.repository.requests.ApplyCouponRepository

class ApplyCouponViewModel(val repository: ApplyCouponRepository) : ViewModel() {
    val coupons = CouponModel()
    val couponResult = MutableLiveData<ApiResult<CouponModelElement>>()
}
