/*
 * Suspends to fetch rewards and points from path via the repository's api, with its default
 * parameters.
 */
package app.repository.requests


suspend fun fetchRewardsAndPoints(
    repository: RewardsRepository, path: String
) = repository.api.getRewardsAndPoints(
    path, repository.defaultParams()
)
