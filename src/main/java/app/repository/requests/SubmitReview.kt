/*
 * Submits a review by forwarding the parameter map and parameters from buildParams to the api.
 */
package app.repository.requests

import java.util.HashMap

suspend fun submitReview(
    repository: ReviewsRepository,
    path: String,
    obj: HashMap<String, Any>
) =
    repository.api.submitReview(path, paramObject = obj, repository.buildParams())
