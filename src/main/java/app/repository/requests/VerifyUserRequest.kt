/*
 * Sends a one-entry body holding username to verifyUser on path, with headers the repository
 * builds on each call.
 */
package app.repository.requests

class VerifyUserRequest(
    private val repository: LoginRepository,
    private val path: String,
    private val username: String
) {
    suspend operator fun invoke() = repository.apiService.verifyUser(
        path,
        repository.buildHeaders(),
        HashMap<String, String>().apply {
            put("username", username)
        }
    )
}
