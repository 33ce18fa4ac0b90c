/*
 * Suspends to get shipping methods from path with the repository's default parameters. It sends a
 * ShippingMethodModel where the other requests here send a params map.
 */
package app.repository.requests

import app.flashrooms.android.network.models.shipping.ShippingMethodModel

suspend fun fetchShippingMethods(
    repository: ShippingRepository, path: String, shippingMethod: ShippingMethodModel
) = repository.api.getShippingMethods(
    path, repository.defaultParams(), shippingMethod
)
