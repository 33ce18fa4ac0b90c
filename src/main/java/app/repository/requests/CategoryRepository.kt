/*
 * Loads blog categories through safeApiCall and also hands out the injected ApiService.
 */
package app.repository.requests

import api.ApiService
import viewmodel.BaseRepository

class CategoryRepository(private val apiService: ApiService) : BaseRepository(){
    /**
     * Gives callers the raw service, so requests made through it skip safeApiCall.
     */
    val api get() = apiService

    suspend fun getAllBlogCategories(endpoint: String) = safeApiCall { apiService.getAllBlogCategories(endpoint, defaultParams()) }
}
