/*
 * Loads the app's start-up configuration in one coroutine and reports it through initData. The
 * default data is fetched first, because the init-data and countries URLs are read from it. It is
 * stored in AppConfigHolder and ApiData before the init call runs. Only a successful init load
 * goes on to fetch the countries, and a failed countries call is dropped without changing
 * initData.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.flashrooms.android.network.ApiData
import app.flashrooms.android.network.models.asyncDashboard.DashboardDataItem
import app.repository.requests.CartRepository
import app.repository.requests.DefaultDataRequest
import app.repository.requests.InitDataRequest
import app.repository.requests.SplashRepository
import config.AppConfigHolder
import kotlinx.coroutines.launch

class SplashViewModel(val repository: SplashRepository, application: Application) : AndroidViewModel(application) {
    /**
     * Receives the outcome of the default-and-init call, set only after the countries have been
     * tried.
     */
    val initData = MutableLiveData<ApiResult<List<DashboardDataItem>>>()

    /**
     * Loads the default data from path, then the init data and the countries from its endpoints,
     * and keeps them in ApiData (the default data also in AppConfigHolder).
     */
    fun load(path: String) = viewModelScope.launch {
        val apiData = ApiData.getInstance()
        val result = repository.safeApiCall {
            val defaultData = DefaultDataRequest(repository, path)()
            AppConfigHolder.defaultData = defaultData
            apiData.saveDefaultData(getApplication(), defaultData)
            InitDataRequest(repository, defaultData.api_version_info?.api_ams_get_init_data?.apiUrl!!)()
        }
        if (result is ApiResult.SuccessState) {
            apiData.saveInitData(getApplication(), result.data)
            // Read back from AppConfigHolder, which the wrapped call above set before the init
            // request ran.
            val countriesUrl = AppConfigHolder.defaultData?.api_version_info?.api_ams_wc_get_countries?.apiUrl!!
            val countries = CartRepository(repository.apiService).getAllCountries(countriesUrl)
            if (countries is ApiResult.SuccessState) apiData.saveCountries(getApplication(), countries.data)
        }
        initData.value = result
    }
}
