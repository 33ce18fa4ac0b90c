/*
 * Paged list of posts built without a layout file. createBinding builds a RecyclerView around a
 * PostListAdapter, and onViewCreated feeds it the view model's paging flow. The is_grid argument
 * picks a two-column GridLayoutManager, or a LinearLayoutManager when it is absent or false. A tap
 * turns the post's HTML description into trimmed plain text and opens PostDetailFragment with that
 * text as postTitle.
 */
package postlist

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.repository.requests.PostListRepository
import app.viewmodel.PostListViewModel
import billing.PostDetailFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import services.ServiceProvider
import viewmodel.BaseFragment

/**
 * The posts of the server, page by page, in a grid (argument is_grid) or a list; a tap opens the
 * post.
 */
class PostListFragment : BaseFragment<PostListViewModel, ViewBinding>() {
    /**
     * Created in createBinding and used in onViewCreated, which depends on onCreateView having run
     * first.
     */
    lateinit var adapter: PostListAdapter

    override fun getViewModelClass() = PostListViewModel::class.java
    override fun createPresenter() = PostListRepository(ServiceProvider.createService(apiClient))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val isGrid = arguments?.getBoolean("is_grid") ?: false
        adapter = PostListAdapter(requireContext(), isGrid) { post ->
            val title = Html.fromHtml(post.description ?: "", 0).toString().trim()
            openFragment(PostDetailFragment().apply { arguments = bundleOf("postTitle" to title) })
        }
        val recyclerView = RecyclerView(requireContext()).also {
            it.layoutManager = if (isGrid) GridLayoutManager(context, 2) else LinearLayoutManager(context)
            it.adapter = adapter
            it.setBackgroundColor(Color.WHITE)
        }
        // ViewBinding has the single method getRoot, so this lambda wraps the RecyclerView as the
        // binding BaseFragment expects.
        return ViewBinding { recyclerView }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // collectLatest cancels submission of an older paging generation when a newer one arrives.
        // The coroutine ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { getFragmentViewModel().posts.collectLatest(adapter::submitData) }
    }
}
