package billing

import android.view.View
import androidx.lifecycle.Observer
import app.flashrooms.android.network.models.blogCategories.BlogCategories
import model.BlogCategoryItem
import api.ApiResult

class BlogCategoriesObserver(val fragment: BlogCategoriesFragment) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        // Null results are ignored, as are states other than loading and success.
        val result = obj as ApiResult<*>?
        result?.let { result2 ->
            when (result2) {
                is ApiResult.LoadingState -> {
                    // loading=false leaves the timeout view as it is; only success hides it.
                    if (result2.loading) {
                        fragment.binding.ivTimeout.visibility = View.VISIBLE
                    }
                }
                is ApiResult.SuccessState -> {
                    fragment.binding.ivTimeout.visibility = View.GONE
                    val categoryItem = result2.categories as BlogCategories
                    val blogCategoryItem = java.util.ArrayList<BlogCategoryItem>()
                    for (categoryItem2 in categoryItem) {
                        val categoryItemValue = BlogCategoryItem()
                        categoryItemValue.name = categoryItem2.name
                        // Ids become strings by concatenation, e.g. 12 gives "12".
                        categoryItemValue.termId = "" + categoryItem2.term_id
                        categoryItemValue.parent = "" + categoryItem2.parent
                        blogCategoryItem.add(categoryItemValue)
                    }
                    // The old list is emptied before replacement, so holders of it see it empty.
                    fragment.categories.clear()
                    fragment.categories = blogCategoryItem
                    fragment.binding.adapter.setItems(blogCategoryItem)
                }
                is ApiResult.ErrorState -> {}
            }
        }
    }
}
