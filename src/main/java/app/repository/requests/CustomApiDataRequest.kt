/*
 * Passes url to getCustomApiData with headers the repository builds at each call.
 */
package app.repository.requests

class CustomApiDataRequest(
    private val repository: WebviewRepository,
    private val url: String
) {
    suspend operator fun invoke() =
        repository.apiService.getCustomApiData(url, repository.buildHeaders())
}
