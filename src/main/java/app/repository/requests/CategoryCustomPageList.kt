/*
 * Gets the custom page list at the path, with parameters from buildParams.
 */
package app.repository.requests


suspend fun categoryCustomPageList(repository: CategoryRepository, path: String) =
    repository.api.getCustomPageList(path, repository.buildParams())
