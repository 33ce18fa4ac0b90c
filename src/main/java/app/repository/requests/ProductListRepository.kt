/*
 * Loads filter options and a list of new products, each through safeApiCall with token-less
 * defaultParams().
 */
package app.repository.requests

import app.flashrooms.android.network.models.asyncDashboard.Value
import api.ApiResult
import api.ApiService
import viewmodel.BaseRepository

class ProductListRepository(private val apiService: ApiService) : BaseRepository() {
    suspend fun getFilterList(endpoint:String) = safeApiCall { apiService.getFilterList(endpoint, defaultParams()) }

    suspend fun getNewProducts(
        endpoint: String,
        map: HashMap<String, Any>
    ): ApiResult<List<Value>> {
        // The declared return type fixes the result as ApiResult<List<Value>>, while the filter
        // call's type is left to inference.
        return safeApiCall { apiService.getNewProducts(endpoint, defaultParams(), map) }
    }
}
