/*
 * Suspends to fetch checkout fields from path via the repository's api, with its default
 * parameters.
 */
package app.repository.requests


suspend fun fetchCheckoutFields(
    repository: FieldEditorRepository, path: String
) = repository.api.getCheckoutFields(
    path, repository.defaultParams()
)
