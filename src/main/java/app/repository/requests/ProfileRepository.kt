/*
 * Handles a password change, account deletion, the country list and profile reads and edits, each
 * through safeApiCall. Token-bearing calls pass the token into defaultParams().
 */
package app.repository.requests

import api.ApiService
import viewmodel.BaseRepository

class ProfileRepository(private val apiService: ApiService) : BaseRepository() {

    /**
     * The password map takes only String values, while profile edits accept values of any type.
     */
    suspend fun changePassword(endpoint:String, token:String,map: HashMap<String, String>) = safeApiCall { apiService.changePassword(endpoint, defaultParams(token), map) }

    /**
     * Builds its parameters with singleParams(value, key) rather than defaultParams(), so no token
     * is sent.
     */
    suspend fun deleteUser(endpoint:String, value: String, key: String) = safeApiCall { apiService.deleteUser(endpoint, singleParams(value, key)) }

    suspend fun getAllCountries(endpoint:String) = safeApiCall { apiService.getAllCountries(endpoint, defaultParams()) }

    suspend fun editUserProfile(endpoint: String, token: String, map: HashMap<String, Any>) =
        safeApiCall { apiService.editUserProfile(endpoint, defaultParams(token), map) }

    suspend fun getUserProfile(endpoint: String, token:String) = safeApiCall { apiService.getUserProfile(endpoint, defaultParams(token)) }
}
