/*
 * Shows a billing address form, prefills it from stored data, and sends the edited address through
 * BillingViewModel.updateBillingProfile. During setup, onViewCreated picks a prefill source, fills
 * the country dropdown, and wires the country field to updateStates, which fills the state text
 * and its dropdown. The save button checks the required fields in a fixed order, then builds a map
 * of trimmed values. It converts the country and state names to codes using mainCountriesList. The
 * updateResult observer then stores the returned profile, flags the activity-scoped
 * SharedViewModel, and removes the fragment from HomeActivity.
 */
package billing

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.flashrooms.android.R
import app.flashrooms.android.databinding.FragmentBillingDetailsBinding
import app.flashrooms.android.network.ApiData
import app.flashrooms.android.network.models.countries.CountryDataItem
import app.flashrooms.android.network.models.defaultData.DefaultData
import app.flashrooms.android.network.models.login.LoginData
import app.flashrooms.android.network.models.settings.SettingsData
import app.flashrooms.android.ui.activities.HomeActivity
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import api.ApiResult
import app.repository.requests.BillingRepository
import services.ServiceProvider
import titlebar.TitleBarListener
import toast.MessageToast
import viewmodel.BaseFragment
import viewmodel.BaseRepository
import app.viewmodel.BillingViewModel
import viewmodels.SharedViewModel

class BillingDetailsFragment : BaseFragment<BillingViewModel, FragmentBillingDetailsBinding>() {

    /**
     * Activity-scoped, so other screens in the same activity share it. It is separate from the
     * BillingViewModel returned by getFragmentViewModel, which sends the request.
     */
    private val viewModel: SharedViewModel by activityViewModels()
    override fun getViewModelClass(): Class<BillingViewModel> = BillingViewModel::class.java
    override fun createPresenter(): BaseRepository =
        BillingRepository(ServiceProvider.createService(apiClient))

    /**
     * Only its site id is used, sent with each billing update.
     */
    private var defaultData: DefaultData? = null
    private var settingsData: SettingsData? = null
    private var loginData: LoginData? = null
    /**
     * Read by the save handler and by updateStates to map names to codes and states. It is
     * assigned in onViewCreated before the prefill calls updateStates, since reading it earlier
     * would throw.
     */
    private lateinit var mainCountriesList: ArrayList<CountryDataItem>
    /**
     * Comes from the "from_cart_screen" argument and defaults to false. It only changes the button
     * label; the save and success paths are the same either way.
     */
    private var fromCartScreen = false

    private lateinit var binding: FragmentBillingDetailsBinding

    override fun getHostApplication(): Application = requireActivity().application

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBillingDetailsBinding {
        // Kept in a field so listeners and updateStates can reach the views after creation.
        binding = FragmentBillingDetailsBinding.inflate(inflater, container, false)
        return binding
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Without arguments, fromCartScreen stays false and the button reads as the save-profile
        // label.
        arguments?.apply {
            fromCartScreen = getBoolean("from_cart_screen")
        }

        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        settingsData = ApiData.getInstance().getSettingsData(requireContext())
        loginData = ApiData.getInstance().getLoginData(requireContext())

        binding.amsTitleBar.setLeftButton(AMSTitleBar.ButtonType.BACK)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.billingAdd))
        binding.amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) {
                handleTitleBarClick(buttonType, this@BillingDetailsFragment)
            }

            override fun onRightButtonClick(itemType: AMSTitleBar.ItemType) {
            }

            override fun onSearchOpen() {
            }

            override fun onSearchClose() {
            }

            override fun onSearchQuery(query: String) {
            }
        })

        binding.amsButton.setButtonText(
            if (fromCartScreen) {
                getString(R.string.continue_).uppercase()
            } else {
                getString(R.string.save_profile)
            }
        )

        binding.amsButton.setOnClickListener {
            val firstName =
                binding.tilFirstName.editText?.text.toString().trim()
            val lastName =
                binding.tilLastName.editText?.text.toString().trim()
            // Company and the second address line are read straight from their EditTexts and are
            // optional, so they may be sent as empty strings.
            val company =
                binding.etCompany.text.toString().trim()
            val email = binding.tilEmail.editText?.text.toString().trim()
            val phone =
                binding.tilPhone.editText?.text.toString().trim()
            val country =
                binding.tilCountry.editText?.text.toString().trim()
            val addressOne =
                binding.tilAddressOne.editText?.text.toString().trim()
            val addressTwo =
                binding.etAddressTwo.text.toString().trim()
            val city =
                binding.tilCity.editText?.text.toString().trim()
            val state =
                binding.tilState.editText?.text.toString().trim()
            val postcode =
                binding.tilPostal.editText?.text.toString().trim()
            // Only the first blank field in this order gets an error. For example, with both last
            // name and city empty, only last name is flagged, and city is flagged on the next tap
            // once last name is filled.
            when {
                firstName.isBlank() -> {
                    binding.tilFirstName.editText?.error = "First name required"
                    binding.tilFirstName.editText?.requestFocus()
                }

                lastName.isBlank() -> {
                    binding.tilLastName.editText?.error = "Last name required"
                    binding.tilLastName.editText?.requestFocus()
                }

                email.isBlank() -> {
                    binding.tilEmail.editText?.error = "Email required"
                    binding.tilEmail.editText?.requestFocus()
                }

                phone.isBlank() -> {
                    binding.tilPhone.editText?.error = "Phone required"
                    binding.tilPhone.editText?.requestFocus()
                }

                // The error goes on the TextInputLayout and focus is not moved, unlike the other
                // fields.
                country.isBlank() -> {
                    binding.tilCountry.error = "Country required"
                }

                addressOne.isBlank() -> {
                    binding.tilAddressOne.editText?.error = "Address one required"
                    binding.tilAddressOne.editText?.requestFocus()
                }

                city.isBlank() -> {
                    binding.tilCity.editText?.error = "City required"
                    binding.tilCity.editText?.requestFocus()
                }

                state.isBlank() -> {
                    binding.tilState.editText?.error = "State required"
                    binding.tilState.editText?.requestFocus()
                }

                postcode.isBlank() -> {
                    binding.tilPostal.editText?.error = "Postcode required"
                    binding.tilPostal.editText?.requestFocus()
                }

                else -> {
                    // All values are trimmed. The defaultData site id goes with them and may be
                    // null if no default data is stored.
                    // Country and state go as the codes of the names shown, as the prefill reads them.
                    val selectedCountry = mainCountriesList.find { it.name == country }
                    val map = mutableMapOf<String, String>().apply {
                        put(Constants.BILLING_FIRST_NAME, firstName)
                        put(Constants.BILLING_LAST_NAME, lastName)
                        put(Constants.BILLING_COMPANY, company)
                        put(Constants.BILLING_EMAIL, email)
                        put(Constants.BILLING_PHONE, phone)
                        // The lookup matches the shown name exactly. If the typed text matches no
                        // item, the raw text is sent in place of a code.
                        put(Constants.BILLING_COUNTRY, selectedCountry?.code ?: country)
                        put(Constants.BILLING_ADDRESS_ONE, addressOne)
                        put(Constants.BILLING_ADDRESS_TWO, addressTwo)
                        put(Constants.CITY, city)
                        // States are searched only inside the matched country. If no country
                        // matched, or the state name is not among its states, the typed state text
                        // is sent as it is.
                        put(Constants.BILLING_STATE, selectedCountry?.states?.find { it.name == state }?.code ?: state)
                        put(Constants.BILLING_POSTCODE, postcode)
                    }
                    // The spinner is shown here rather than on LoadingState, which the observer
                    // ignores. It is hidden again on success or error.
                    binding.progressBar.visibility = View.VISIBLE
                    getFragmentViewModel().updateBillingProfile(
                        defaultData?.getSiteId(),
                        map.toMap()
                    )
                }
            }
        }
        mainCountriesList =
            ApiData.getInstance().getMainCountriesList(requireContext())
        // A missing "isLoggedIn" flag counts as a guest, so the guest billing record is used for
        // the prefill.
        if (requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).getBoolean("isLoggedIn", false)
        ) {
            val userProfile = ApiData.getInstance().getUserProfile(requireContext())
            // If there is no profile or no billing block, every field stays empty.
            userProfile?.billing?.apply {
                binding.etFirstName.setText(first_name)
                binding.etLastName.setText(last_name)
                binding.etCompany.setText(company)
                binding.etEmail.setText(email)
                binding.etPhone.setText(phone)
                binding.etAddressOne.setText(address_1)
                binding.etAddressTwo.setText(address_2)
                binding.etCity.setText(city)
                binding.etPostal.setText(postcode)
                // The stored country is compared to item codes ignoring case, and the first match
                // supplies the shown name. With no match, both the country and state fields stay
                // empty.
                val matchingCountries =
                    mainCountriesList.filter { it.code.equals(country, ignoreCase = true) }
                if (matchingCountries.isNotEmpty()) {
                    matchingCountries.first().apply {
                        binding.tvCountry.setText(this.name)
                        // The stored state code is handed over so updateStates can show its name
                        // and build the state list for this country.
                        updateStates(this.name, state)
                    }
                }
            }
        } else {
            // Fills the same fields as the logged-in path, but from the stored guest billing
            // record.
            ApiData.getInstance().getGuestBilling(requireContext())?.apply {
                binding.etFirstName.setText(first_name)
                binding.etLastName.setText(last_name)
                binding.etCompany.setText(company)
                binding.etEmail.setText(email)
                binding.etPhone.setText(phone)
                binding.etAddressOne.setText(address_1)
                binding.etAddressTwo.setText(address_2)
                binding.etCity.setText(city)
                binding.etPostal.setText(postcode)
                val matchingCountries =
                    mainCountriesList.filter { it.code.equals(country, ignoreCase = true) }
                if (matchingCountries.isNotEmpty()) {
                    matchingCountries.first().apply {
                        binding.tvCountry.setText(this.name)
                        updateStates(this.name, state)
                    }
                }
            }
        }

        // Makes sure the singleton exists before the non-null assertion below.
        with(ApiData) {
            if (instance == null) {
                instance = ApiData()
            }
        }
        ApiData.instance!!.apply {
            // The dropdown names come from getCountries, while code and state lookups use
            // mainCountriesList. A picked name gets its code and states only if it also appears
            // there with the same name.
            val countries = getCountries(requireContext())
            val countriesNamesList = ArrayList<String>()
            countries.forEach {
                countriesNamesList.add(it.name)
            }
            val countriesListAdapter =
                ArrayAdapter(
                    requireContext(),
                    R.layout.layout_item_dropdown,
                    countriesNamesList
                )
            binding.tvCountry.setAdapter(countriesListAdapter)
            countriesListAdapter.notifyDataSetChanged()
        }

        // Opens the list on any touch. Returning false lets the normal touch handling, such as
        // focus and cursor placement, still run.
        binding.tvCountry.setOnTouchListener { _, _ ->
            binding.tvCountry.showDropDown()
            false
        }
        binding.tvCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including each typed character. It passes an empty code, so
                // the state text is cleared and the state list is rebuilt for whatever name now
                // matches exactly.
                updateStates(s.toString(), "")
            }
        })

        // Bound to viewLifecycleOwner, so results delivered after the view is destroyed are not
        // handled here.
        getFragmentViewModel().updateResult.observe(viewLifecycleOwner, {
            when (it) {
                is ApiResult.SuccessState -> {
                    binding.progressBar.visibility = View.GONE
                    MessageToast.success(
                        requireContext(),
                        getString(R.string.profile_update_success),
                        Toast.LENGTH_LONG
                    ).show()
                    with(ApiData) {
                        if (instance == null) {
                            instance = ApiData()
                        }
                    }
                    // The response data is stored as JSON for later reads of the user profile.
                    ApiData.instance!!.saveUserProfile(requireContext(), Gson().toJson(it.data))
                    // Tells screens observing the shared model that the profile changed before
                    // this fragment removes itself. This relies on the host activity being a
                    // HomeActivity.
                    viewModel.profileUpdated.value = true
                    (requireActivity() as HomeActivity).removeFragment(this@BillingDetailsFragment)
                }

                is ApiResult.ErrorState -> {
                    binding.progressBar.visibility = View.GONE
                    MessageToast.error(
                        requireContext(),
                        it.errorBody?.message.toString()
                    ).show()
                }

                is ApiResult.LoadingState -> {}
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateStates(countryName: String, stateCode: String) {
        // Captured by the touch listener set at the end. It stays false when the country name
        // matches nothing or the country has no states.
        var showAdapter = false
        // A non-empty code sets the state text to the name of the first state whose code matches
        // ignoring case. For example, "a1" against a state with code "A1" named "Alpha" shows
        // "Alpha". If nothing matches, the field keeps its current text.
        if (stateCode.isNotEmpty()) {
            val selectedCountry = mainCountriesList.filter {
                it.name == countryName
            }
            if (selectedCountry.isNotEmpty()) {
                selectedCountry.first().apply {
                    this.states.filter {
                        it.code.equals(
                            stateCode,
                            ignoreCase = true
                        )
                    }.apply {
                        if (this.isNotEmpty()) {
                            binding.tvState.setText(this.first().name)
                        }
                    }
                }
            }
        } else {
            // An empty code, as sent by the country TextWatcher, always clears the state text.
            binding.tvState.setText("")
        }
        val selectedCountry = mainCountriesList.filter {
            it.name == countryName
        }
        // With no exact country match, the previous state adapter stays attached, but showAdapter
        // stays false, so touching the field does not open it.
        if (selectedCountry.isNotEmpty()) {
            val filteredStatesList = selectedCountry.first().states
            val statesNamesList = ArrayList<String>()
            filteredStatesList.forEach {
                statesNamesList.add(it.name)
            }
            // Keeps the dropdown from opening an empty popup for countries without states.
            showAdapter = statesNamesList.isNotEmpty()
            val statesListAdapter =
                ArrayAdapter(requireContext(), R.layout.layout_item_dropdown, statesNamesList)
            binding.tvState.setAdapter(statesListAdapter)
        }
        // The state dropdown only opens when the selected country has states
        binding.tvState.setOnTouchListener { _, _ ->
            if (showAdapter) {
                binding.tvState.showDropDown()
            }
            false
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
