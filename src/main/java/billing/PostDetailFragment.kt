/*
 * Shows a post's title in a title bar with a back control, read from the postTitle argument that
 * PostListFragment sets. A missing argument gives an empty heading.
 */
package billing

import android.os.Bundle
import android.view.View
import app.repository.requests.DetailsRepository
import app.viewmodel.DetailsViewModel
import services.ServiceProvider

/**
 * A post, under the title that it is opened with.
 */
class PostDetailFragment : ListScreen<DetailsViewModel>() {
    override fun getViewModelClass() = DetailsViewModel::class.java
    override fun createPresenter() = DetailsRepository(ServiceProvider.createService(apiClient))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitle(arguments?.getString("postTitle") ?: "")
    }
}
