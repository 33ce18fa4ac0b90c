/*
 * Suspends to fetch all categories from path via the repository's api, with its default
 * parameters.
 */
package app.repository.requests


suspend fun fetchAllCategories(
    repository: ProductCategoryRepository, path: String
) = repository.api.getAllCategories(
    path, repository.defaultParams()
)
