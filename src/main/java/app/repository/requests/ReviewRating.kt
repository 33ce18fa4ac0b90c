/*
 * Gets the review rating at the path for an integer-valued map, plus parameters from buildParams.
 */
package app.repository.requests

import java.util.HashMap

suspend fun reviewRating(
    repository: ReviewsRepository,
    path: String,
    productObj: HashMap<String, Int>
) =
    repository.api.getReviewRating(path, productObj, repository.buildParams())
