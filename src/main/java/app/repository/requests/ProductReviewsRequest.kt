/*
 * Requests reviews for productId, forwarding queryParams unchanged along with headers the
 * repository builds per call.
 */
package app.repository.requests

class ProductReviewsRequest(
    private val repository: ProductDetailsRepository,
    private val productId: String,
    private val queryParams: HashMap<String, Any>
) {
    suspend operator fun invoke() = repository.apiService.getProductReviews(productId, queryParams, repository.buildHeaders())
}
