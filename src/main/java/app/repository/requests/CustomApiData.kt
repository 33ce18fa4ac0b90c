/*
 * Fetches custom api data from the path, with parameters from buildParams.
 */
package app.repository.requests


suspend fun customApiData(repository: DetailsRepository, path: String) =
    repository.api.getCustomApiData(path, repository.buildParams())
