/*
 * Requests all reviews through the repository's api, adding parameters from its buildParams.
 */
package app.repository.requests

import java.util.HashMap

suspend fun allReviews(
    repository: ReviewsRepository,
    path: String,
    obj: HashMap<String, Any>
) =
    repository.api.getAllReviews(path, paramObject = obj, repository.buildParams())
