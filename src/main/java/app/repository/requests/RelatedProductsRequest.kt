/*
 * Calls getRelatedProducts for productId with headers the repository builds per call.
 */
package app.repository.requests

class RelatedProductsRequest(
    private val repository: ProductDetailsRepository,
    private val productId: String
) {
    suspend operator fun invoke() = repository.apiService.getRelatedProducts(productId, repository.buildHeaders())
}
