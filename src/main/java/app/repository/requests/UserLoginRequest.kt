/*
 * Passes the caller's credentials map unchanged to userLogin on path, with headers the repository
 * builds per call.
 */
package app.repository.requests

class UserLoginRequest(
    private val repository: LoginRepository,
    private val path: String,
    private val credentials: HashMap<String, String>
) {
    suspend operator fun invoke() = repository.apiService.userLogin(path, repository.buildHeaders(), credentials)
}
