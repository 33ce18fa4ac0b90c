package app.repository.requests

import java.util.HashMap

/**
 * filterData is sent as the body; params are built on each call.
 */
suspend fun customSearchData(
    service: CustomSearchRepository,
    path: String,
    filterData: HashMap<String, Any>
) =
    service.api.fetchCustomSearchData(url = path, service.buildParams(), body = filterData)
