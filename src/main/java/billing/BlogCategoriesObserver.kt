/*
 * Maps blog-category API results onto a fragment: loading shows the timeout image, success hides
 * it and replaces the fragment's category list and adapter items, and errors are ignored.
 */
package billing

import android.view.View
import androidx.lifecycle.Observer
import app.flashrooms.android.network.models.blogCategories.BlogCategories
import model.BlogCategoryItem
import api.ApiResult

class BlogCategoriesObserver(val fragment: BlogCategoriesFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (value as ApiResult<*>?)?.let { result ->
            when (result) {
                is ApiResult.LoadingState -> {
                    // Only a loading value of true changes the view; false leaves the image as it
                    // was.
                    if (result.loading) {
                        fragment.binding.ivTimeout.visibility = View.VISIBLE
                    }
                }
                is ApiResult.SuccessState -> {
                    fragment.binding.ivTimeout.visibility = View.GONE
                    val blogCategories = result.data as BlogCategories
                    val blogCategoryItems = java.util.ArrayList<BlogCategoryItem>()
                    for (category in blogCategories) {
                        val item = BlogCategoryItem()
                        item.name = category.name
                        // Ids are stored as strings, so a term_id of 12 becomes "12".
                        item.termId = "" + category.term_id
                        item.parent = "" + category.parent
                        blogCategoryItems.add(item)
                    }
                    // Empties the old list object in place before the field is pointed at the new
                    // one, so any other holder of the old reference sees it empty.
                    fragment.categories.clear()
                    fragment.categories = blogCategoryItems
                    fragment.binding.adapter.setItems(blogCategoryItems)
                }
                is ApiResult.ErrorState -> {}
            }
        }
    }
}
