package app.flashrooms.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.flashrooms.android.R
import com.appmysite.baselibrary.button.AMSButtonView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of fragment_billing_details, as view binding would make them.
 */
class FragmentBillingDetailsBinding(private val rootView: View) : ViewBinding {
    val amsTitleBar: AMSTitleBar = rootView.findViewById(R.id.amsTitleBar)
    val amsButton: AMSButtonView = rootView.findViewById(R.id.amsButton)
    val progressBar: ProgressBar = rootView.findViewById(R.id.progressBar)
    val tilFirstName: TextInputLayout = rootView.findViewById(R.id.tilFirstName)
    val tilLastName: TextInputLayout = rootView.findViewById(R.id.tilLastName)
    val tilEmail: TextInputLayout = rootView.findViewById(R.id.tilEmail)
    val tilPhone: TextInputLayout = rootView.findViewById(R.id.tilPhone)
    val tilCountry: TextInputLayout = rootView.findViewById(R.id.tilCountry)
    val tilAddressOne: TextInputLayout = rootView.findViewById(R.id.tilAddressOne)
    val tilCity: TextInputLayout = rootView.findViewById(R.id.tilCity)
    val tilState: TextInputLayout = rootView.findViewById(R.id.tilState)
    val tilPostal: TextInputLayout = rootView.findViewById(R.id.tilPostal)
    val etFirstName: EditText = rootView.findViewById(R.id.etFirstName)
    val etLastName: EditText = rootView.findViewById(R.id.etLastName)
    val etCompany: EditText = rootView.findViewById(R.id.etCompany)
    val etEmail: EditText = rootView.findViewById(R.id.etEmail)
    val etPhone: EditText = rootView.findViewById(R.id.etPhone)
    val etAddressOne: EditText = rootView.findViewById(R.id.etAddressOne)
    val etAddressTwo: EditText = rootView.findViewById(R.id.etAddressTwo)
    val etCity: EditText = rootView.findViewById(R.id.etCity)
    val etPostal: EditText = rootView.findViewById(R.id.etPostal)
    val tvCountry: MaterialAutoCompleteTextView = rootView.findViewById(R.id.tvCountry)
    val tvState: MaterialAutoCompleteTextView = rootView.findViewById(R.id.tvState)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentBillingDetailsBinding(inflater.inflate(R.layout.fragment_billing_details, parent, attachToParent))
    }
}
