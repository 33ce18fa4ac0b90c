/*
 * Creates an order at the path; paymentMethod goes into buildParams, while orderObject is sent as
 * its own argument.
 */
package app.repository.requests

import java.util.HashMap

suspend fun createOrder(
    repository: PaymentsRepository,
    path: String,
    paymentMethod: String,
    orderObject: HashMap<String, Any>
) =
    repository.api.createOrder(path, repository.buildParams(paymentMethod), orderObject)
