/*
 * Suspends to send a shipping details update to path; value goes into defaultParams, and the
 * caller's params map is passed after it.
 */
package app.repository.requests

import java.util.HashMap

suspend fun updateShippingDetails(
    repository: ShippingRepository,
    path: String,
    value: String,
    params: HashMap<String, Any>
) = repository.api.updateShippingDetails(
    path, repository.defaultParams(value), params
)
