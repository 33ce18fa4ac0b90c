package app.flashrooms.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.flashrooms.android.R
import com.appmysite.baselibrary.titlebar.AMSTitleBar

/**
 * The views of fragment_list, as view binding would make them.
 */
class FragmentListBinding(private val rootView: View) : ViewBinding {
    val amsTitleBar: AMSTitleBar = rootView.findViewById(R.id.amsTitleBar)
    val list: LinearLayout = rootView.findViewById(R.id.list)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentListBinding(inflater.inflate(R.layout.fragment_list, parent, attachToParent))
    }
}
