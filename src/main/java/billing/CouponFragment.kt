/*
 * Lets the user apply a coupon. The apply button goes to ClickDispatcher with code 0, and the list
 * below shows the codes held in the view model's coupons. The list is drawn when the view is
 * created and redrawn after each couponResult that is not an error. An error shows the server's
 * message as a toast instead.
 */
package billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiResult
import app.flashrooms.android.databinding.FragmentCouponBinding
import app.repository.requests.ApplyCouponRepository
import app.viewmodel.ApplyCouponViewModel
import services.ServiceProvider
import viewmodel.BaseFragment

/**
 * A coupon field, its apply button and the coupons applied so far.
 */
class CouponFragment : BaseFragment<ApplyCouponViewModel, FragmentCouponBinding>() {
    lateinit var binding: FragmentCouponBinding
    /**
     * Getters, so each read goes through getFragmentViewModel, which returns the same lazily
     * created view model every time.
     */
    val viewModel get() = getFragmentViewModel()
    val coupons get() = viewModel.coupons

    override fun getViewModelClass() = ApplyCouponViewModel::class.java
    override fun createPresenter() = ApplyCouponRepository(ServiceProvider.createService(apiClient))
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCouponBinding.inflate(inflater, container, false).also { binding = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsButton.setOnClickListener(ClickDispatcher(this, binding.amsButton, 0))
        showCoupons()
        viewModel.couponResult.observe(viewLifecycleOwner) {
            if (it is ApiResult.ErrorState) showToast(it.errorBody?.message.toString()) else showCoupons()
        }
    }

    private fun showCoupons() {
        // Cleared first so that repeated redraws do not add duplicate rows.
        binding.list.removeAllViews()
        coupons.items.forEach { binding.list.addView(TextView(requireContext()).apply { text = it.code }) }
    }
}
