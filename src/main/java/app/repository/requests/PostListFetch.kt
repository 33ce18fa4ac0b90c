/*
 * Suspends to fetch a post list from path, sending the repository's default parameters, then the
 * caller's params map.
 */
package app.repository.requests

import java.util.HashMap

suspend fun fetchPostList(
    repository: PostListRepository, path: String, params: HashMap<String, Any>
) = repository.api.fetchPosts(
    path, repository.defaultParams(), params
)
