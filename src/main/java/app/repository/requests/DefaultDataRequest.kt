/*
 * Calls fetchDefaultData for path with headers the repository builds per call.
 */
package app.repository.requests

class DefaultDataRequest(
    private val repository: SplashRepository,
    private val path: String
) {
    suspend operator fun invoke() = repository.apiService.fetchDefaultData(path, repository.buildHeaders())
}
