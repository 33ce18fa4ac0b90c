/*
 * Fetches the payment methods at the path, with parameters from buildParams.
 */
package app.repository.requests


suspend fun paymentMethods(repository: PaymentsRepository, path: String) =
    repository.api.getPaymentMethods(path, repository.buildParams())
