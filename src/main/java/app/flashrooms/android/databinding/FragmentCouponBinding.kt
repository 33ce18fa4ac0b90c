package app.flashrooms.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.flashrooms.android.R
import com.appmysite.baselibrary.button.AMSButtonView

/**
 * The views of fragment_coupon, as view binding would make them.
 */
class FragmentCouponBinding(private val rootView: View) : ViewBinding {
    val couponInput: EditText = rootView.findViewById(R.id.couponInput)
    val amsButton: AMSButtonView = rootView.findViewById(R.id.amsButton)
    val list: LinearLayout = rootView.findViewById(R.id.list)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCouponBinding(inflater.inflate(R.layout.fragment_coupon, parent, attachToParent))
    }
}
