package app.flashrooms.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.flashrooms.android.R
import model.BlogCategoryItem

/**
 * The views of fragment_blog_categories, as data binding would make them, with the adapter that
 * shows the categories in its list.
 */
class FragmentBlogCategoriesBinding(private val rootView: View) : ViewBinding {
    val ivTimeout: ImageView = rootView.findViewById(R.id.ivTimeout)
    val list: LinearLayout = rootView.findViewById(R.id.list)
    val adapter = Adapter()

    override fun getRoot() = rootView

    inner class Adapter {
        fun setItems(items: List<BlogCategoryItem>) {
            list.removeAllViews()
            items.forEach { list.addView(TextView(list.context).apply { text = it.name }) }
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentBlogCategoriesBinding(inflater.inflate(R.layout.fragment_blog_categories, parent, attachToParent))
    }
}
