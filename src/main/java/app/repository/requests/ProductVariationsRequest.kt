/*
 * Calls getProductVariations for productId with headers the repository builds per call.
 */
package app.repository.requests

class ProductVariationsRequest(
    private val repository: ProductDetailsRepository,
    private val productId: String
) {
    suspend operator fun invoke() = repository.apiService.getProductVariations(productId, repository.buildHeaders())
}
