/*
 * Calls getUserProfile on path through AddressRepository, with headers built from userId on each
 * call.
 */
package app.repository.requests

class UserProfileAddressRequest(
    private val repository: AddressRepository,
    private val path: String,
    private val userId: String
) {
    suspend operator fun invoke() = repository.apiService.getUserProfile(path, repository.buildHeaders(userId))
}
