/*
 * Sends billing-detail edits through the API's profile-edit call, passing the token into
 * defaultParams() and wrapping the request in safeApiCall.
 */
package app.repository.requests

import api.ApiService
import viewmodel.BaseRepository

class BillingRepository(private val apiService: ApiService) : BaseRepository() {

    suspend fun updateBillingDetails(endpoint : String, token:String, map: HashMap<String, Any>) = safeApiCall { apiService.editUserProfile(endpoint, defaultParams(token), map) }
}
