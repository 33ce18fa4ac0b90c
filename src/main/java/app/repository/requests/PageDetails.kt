/*
 * Fetches a page's details, building the query map from the page id and an optional title.
 */
package app.repository.requests


suspend fun pageDetails(
    repository: DetailsRepository,
    path: String,
    pageId: String,
    pageTitle: String
) = repository.api.getPageDetails(
    path, repository.buildParams(),
    queryMap = mutableMapOf<String, String>().apply {
        put("include[]", pageId)
        put("page_id", pageId)
        // An empty title is left out of the query rather than sent blank.
        if (pageTitle.isNotEmpty()) {
            put("page_title", pageTitle)
        }
    },
)
