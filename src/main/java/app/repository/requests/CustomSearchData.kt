/*
 * Runs a custom search at the path, sending the filter map as the body along with parameters from
 * buildParams.
 */
package app.repository.requests

import java.util.HashMap

suspend fun customSearchData(
    repository: CustomSearchRepository,
    path: String,
    filterData: HashMap<String, Any>
) =
    repository.api.fetchCustomSearchData(url = path, repository.buildParams(), body = filterData)
