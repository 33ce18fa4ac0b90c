/*
 * Suspends to fetch related posts from path, sending the repository's default parameters, then the
 * caller's params map.
 */
package app.repository.requests

import java.util.HashMap

suspend fun fetchRelatedPosts(
    repository: DetailsRepository, path: String, params: HashMap<String, Any>
) = repository.api.getRelatedPosts(
    path, repository.defaultParams(), params
)
