/*
 * Fetches the app list and logs out, both using basicParams() rather than defaultParams().
 */
package app.repository.requests

import api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import viewmodel.BaseRepository

class MyAppsRepository(private val apiService: ApiService) : BaseRepository() {

    /**
     * Runs on the IO dispatcher without safeApiCall, so any exception from fetchApps reaches the
     * caller.
     */
    suspend fun fetchApps(map: HashMap<String, Any>) = withContext(Dispatchers.IO) { apiService.fetchApps(basicParams(),map) }
    suspend fun logout() = safeApiCall { apiService.logout(basicParams()) }
}
