/*
 * Calls getInitData for path with headers the repository builds per call.
 */
package app.repository.requests

class InitDataRequest(
    private val repository: SplashRepository,
    private val path: String
) {
    suspend operator fun invoke() = repository.apiService.getInitData(path, repository.buildHeaders())
}
