package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.flashrooms.android.network.models.userProfile.UserProfileData
import app.repository.requests.BillingRepository
import config.AppConfigHolder
import kotlinx.coroutines.launch

class BillingViewModel(val repository: BillingRepository) : ViewModel() {
    val updateResult = MutableLiveData<ApiResult<UserProfileData>>()

    /**
     * Sends the billing fields, for the given site, to the profile endpoint of the default data.
     */
    fun updateBillingProfile(siteId: String?, fields: Map<String, String>) = viewModelScope.launch {
        val endpoint = AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_edit_profile?.apiUrl ?: ""
        updateResult.value = repository.updateBillingDetails(endpoint, siteId ?: "", HashMap<String, Any>(fields))
    }
}
