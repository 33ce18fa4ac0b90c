/*
 * Suspends to fetch post details from path, sending the repository's default parameters, then the
 * caller's params map.
 */
package app.repository.requests

import java.util.HashMap

suspend fun fetchPostDetails(
    repository: DetailsRepository, path: String, params: HashMap<String, Any>
) = repository.api.getPostDetails(
    path, repository.defaultParams(), params
)
