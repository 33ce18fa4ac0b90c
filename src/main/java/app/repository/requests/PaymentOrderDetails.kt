/*
 * Fetches payment order details, sending the GetOrderDetails model as the named getOrderDetails
 * argument with parameters from buildParams.
 */
package app.repository.requests

import app.flashrooms.android.network.models.order.GetOrderDetails

suspend fun paymentOrderDetails(
    repository: PaymentsRepository,
    path: String,
    orderDetails: GetOrderDetails
) =
    repository.api.getPaymentOrderDetails(
        path,
        repository.buildParams(),
        getOrderDetails = orderDetails
    )
