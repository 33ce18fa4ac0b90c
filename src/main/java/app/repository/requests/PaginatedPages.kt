/*
 * Fetches paginated pages from the path, passing the caller's query map with parameters from
 * buildParams.
 */
package app.repository.requests

import java.util.HashMap

suspend fun paginatedPages(
    repository: PageListRepository,
    path: String,
    queryObj: HashMap<String, Any>
) =
    repository.api.getPaginatedPages(path, repository.buildParams(), queryObj)
