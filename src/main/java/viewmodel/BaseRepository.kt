/*
 * Base of the repositories. safeApiCall turns network failures into ApiResult values, and the
 * helpers build header and parameter maps.
 */
package viewmodel

import api.ApiResult
import api.ErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

abstract class BaseRepository {

    /**
     * Runs the call off the main thread. A refusal from the server, or no server, comes back as
     * the error state with the server's message, not as a throw.
     */
    suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> = withContext(Dispatchers.IO) {
        try {
            ApiResult.SuccessState(call())
        } catch (e: HttpException) {
            // The error body is parsed as a JSON ErrorBody. If it is absent or cannot be parsed,
            // the HTTP status message is used instead.
            val body = e.response()?.errorBody()?.string()
            ApiResult.ErrorState(runCatching { Gson().fromJson(body, ErrorBody::class.java) }.getOrNull() ?: ErrorBody(e.message()))
        } catch (e: IOException) {
            ApiResult.ErrorState(ErrorBody(e.message))
        }
    }

    fun basicParams() = hashMapOf("Accept" to "application/json")

    /**
     * The headers of a call, with the token that names whom it is for (empty for none).
     */
    fun defaultParams(token: String = "") = basicParams().apply { put("token", token) }

    fun buildParams(token: String = "") = defaultParams(token)

    fun buildHeaders(token: String = "") = defaultParams(token)

    /**
     * The value comes before the key, so singleParams("7", "user_id") gives a map of user_id to 7.
     */
    fun singleParams(value: String, key: String) = hashMapOf(key to value)
}
