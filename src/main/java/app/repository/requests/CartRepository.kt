/*
 * Fetches the country list and the rewards-and-points data from caller-given endpoints, each with
 * token-less defaultParams() and wrapped in safeApiCall.
 */
package app.repository.requests

import api.ApiService
import viewmodel.BaseRepository

class CartRepository(private val apiService: ApiService) : BaseRepository() {
    suspend fun getAllCountries(endpoint: String) = safeApiCall { apiService.getAllCountries(endpoint, defaultParams()) }

    suspend fun getRewardsAndPoints(endpoint: String) = safeApiCall { apiService.getRewardsAndPoints(endpoint, defaultParams()) }
}
