/*
 * Fetches one named menu's data through safeApiCall, passing menuName to the service after
 * defaultParams().
 */
package app.repository.requests

import api.ApiService
import viewmodel.BaseRepository

class MenuRepository(private val apiService: ApiService) : BaseRepository() {

    suspend fun getMenuData(
        endpoint: String,
        menuName: String
    ) = safeApiCall { apiService.getMenuData(endpoint, defaultParams(), menuName) }
}
