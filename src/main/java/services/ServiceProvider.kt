/*
 * Builds Retrofit clients against baseUrl with Gson conversion and creates ApiService from them.
 * Every apiClient call makes a new Retrofit instance.
 */
package services

import api.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceProvider {
    /**
     * The shop server's address: the system property shop.url, else port 8080 of this machine.
     */
    val baseUrl: String get() = System.getProperty("shop.url") ?: "http://localhost:8080/"

    fun apiClient(): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()

    fun createService(apiClient: Retrofit): ApiService = apiClient.create(ApiService::class.java)
}
