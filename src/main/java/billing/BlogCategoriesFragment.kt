/*
 * Shows the server's blog categories. A CategoryViewModel, built on a CategoryRepository over this
 * fragment's Retrofit client, loads them, and BlogCategoriesObserver renders each result.
 */
package billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.flashrooms.android.databinding.FragmentBlogCategoriesBinding
import app.repository.requests.CategoryRepository
import app.viewmodel.CategoryViewModel
import model.BlogCategoryItem
import services.ServiceProvider
import viewmodel.BaseFragment

/**
 * The blog categories of the server, shown by BlogCategoriesObserver.
 */
class BlogCategoriesFragment : BaseFragment<CategoryViewModel, FragmentBlogCategoriesBinding>() {
    /**
     * Assigned in createBinding, so it can be read only after onCreateView has run.
     */
    lateinit var binding: FragmentBlogCategoriesBinding
    var categories = ArrayList<BlogCategoryItem>()

    override fun getViewModelClass() = CategoryViewModel::class.java
    override fun createPresenter() = CategoryRepository(ServiceProvider.createService(apiClient))
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBlogCategoriesBinding.inflate(inflater, container, false).also { binding = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers again.
        getFragmentViewModel().categories.observe(viewLifecycleOwner, BlogCategoriesObserver(this))
        // Every creation of the view starts a new load.
        getFragmentViewModel().loadBlogCategories()
    }
}
