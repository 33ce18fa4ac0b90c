/*
 * Fetches one order's details; the order id goes into buildParams and the query map is passed to
 * the api as its own argument.
 */
package app.repository.requests

import java.util.HashMap

suspend fun myOrderDetails(
    repository: MyOrdersRepository,
    path: String,
    orderId: String,
    queryObj: HashMap<String, Any>
) =
    repository.api.getOrderDetails(path, repository.buildParams(orderId), queryObj)
