/*
 * Calls getRewardsAndPoints for userId with headers the repository builds per call.
 */
package app.repository.requests

class RewardsAndPointsRequest(
    private val repository: ProductDetailsRepository,
    private val userId: String
) {
    suspend operator fun invoke() = repository.apiService.getRewardsAndPoints(userId, repository.buildHeaders())
}
