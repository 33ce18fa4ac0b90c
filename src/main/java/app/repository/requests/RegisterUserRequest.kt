/*
 * Builds a registration body from email and password plus fixed fields, then sends it to
 * registerUser on path with per-call headers.
 */
package app.repository.requests

class RegisterUserRequest(
    private val repository: LoginRepository,
    private val path: String,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() = repository.apiService.registerUser(
        path,
        repository.buildHeaders(),
        HashMap<String, Any>().apply {
            put("email", email)
            put("password", password)
            // Only email and password vary between calls; every other entry in this map is sent
            // with the same constant value.
            put("first_name", "")
            put("last_name", "")
            put("register_type", "0")
            put("social_access_token", "")
            put("social_id", "")
            put("phone", "")
        }
    )
}
