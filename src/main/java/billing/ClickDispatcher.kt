/*
 * Routes a click to one of four actions chosen by kind: applying a typed coupon, opening a
 * dashboard post, opening a product, or recording a picked option. Owner and target are cast to
 * the types each action needs, so a mismatch throws ClassCastException.
 */
package billing

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.flashrooms.android.R
import app.flashrooms.android.network.ApiData
import app.flashrooms.android.network.models.asyncDashboard.DashboardDataItem
import app.flashrooms.android.network.models.asyncDashboard.Value
import app.flashrooms.android.network.models.cart.CouponModelElement
import app.flashrooms.android.ui.activities.HomeActivity
import viewmodel.BaseFragment
import com.appmysite.baselibrary.button.AMSButtonView
import config.AppConfigHolder
import kotlinx.coroutines.launch
import viewmodel.ApplyCouponRequest

class ClickDispatcher(val owner: BaseFragment<*, *>, val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = owner as CouponFragment
                val button = target as AMSButtonView
                val couponName = fragment.binding.couponInput.text.toString()
                // Empty input shows the add-coupon prompt; otherwise the exact text is checked
                // against the coupons already in the list.
                if (couponName.length > 0) {
                    val filteredCoupons = fragment.coupons.items.filter { couponModelElement: CouponModelElement ->
                        couponModelElement.code == couponName
                    }
                    if (filteredCoupons.isEmpty()) {
                        val viewModel = fragment.viewModel
                        // The coupon endpoint must be configured, since the !! throws on null; the
                        // URL is that endpoint, a slash and the trimmed code, so input " SAVE10 "
                        // gives <endpoint>/SAVE10.
                        val couponUrl = StringBuilder().append(AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_coupon?.apiUrl!!).append('/').append(couponName.trim()).toString()
                        // Runs in the view model's scope, which cancels it when the view model is
                        // cleared.
                        viewModel.viewModelScope.launch(block = ApplyCouponRequest(viewModel, couponUrl, null))
                    } else {
                        fragment.showToast("Coupon Already Applied")
                    }
                } else {
                    fragment.showToast(button.resources.getString(R.string.add_coupon))
                }
            }
            1 -> {
                val fragment = owner as DashboardFragment
                val dashboardDataItem = target as DashboardDataItem
                val detailFragment = PostDetailFragment()
                val bundle = Bundle()
                var label = dashboardDataItem.label
                if (label == null) {
                    label = ""
                }
                // The label is parsed as HTML so the title holds plain text, e.g. "A &amp; B"
                // becomes "A & B"; a null label yields an empty title.
                bundle.putString("postTitle", Html.fromHtml(label, 0).toString())
                bundle.putBoolean("is_sticky", true)
                detailFragment.arguments = bundle
                fragment.openFragment(detailFragment)
            }
            2 -> {
                val fragment = owner as ProductFragment
                val value = target as Value
                // Creates the shared ApiData instance on first use so openItem always has one.
                if (ApiData.instance == null) {
                    ApiData.instance = ApiData()
                }
                ApiData.instance!!.openItem(fragment.requireContext(), value, "")
                val productFragment = ProductFragment()
                val bundle = Bundle()
                bundle.putInt("product_id", value.id)
                productFragment.arguments = bundle
                fragment.openFragment(productFragment)
            }
            else -> {
                // Any kind other than 0, 1 or 2 is treated as an option pick: the option's text
                // becomes the selected value, then the selection fragment removes itself.
                val selectionFragment = owner as SelectionFragment
                val option = target as TextView
                val selectionViewModel = selectionFragment.selectionViewModel.value
                selectionViewModel.selected.value = option.text.toString()
                (selectionFragment.requireActivity() as HomeActivity).removeFragment(selectionFragment)
            }
        }
    }
}
