/*
 * Makes the same getUserProfile call as the address variant, but through LoginRepository with
 * userId-built headers.
 */
package app.repository.requests

class UserProfileLoginRequest(
    private val repository: LoginRepository,
    private val path: String,
    private val userId: String
) {
    suspend operator fun invoke() = repository.apiService.getUserProfile(path, repository.buildHeaders(userId))
}
