/*
 * Calls getUserAuthCookies on path, building headers from userId rather than with the no-argument
 * buildHeaders.
 */
package app.repository.requests

class UserAuthCookiesRequest(
    private val repository: LoginRepository,
    private val path: String,
    private val userId: String
) {
    suspend operator fun invoke() = repository.apiService.getUserAuthCookies(path, repository.buildHeaders(userId))
}
