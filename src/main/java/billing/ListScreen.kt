/*
 * Base for screens built from FragmentListBinding. Subclasses supply the view model and the
 * repository. They then call showTitle and addRow to fill a title bar over a vertical list of
 * TextViews.
 */
package billing

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.flashrooms.android.databinding.FragmentListBinding
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import titlebar.TitleBarListener
import viewmodel.BaseFragment

/**
 * A screen that shows a title bar over a list of rows.
 */
abstract class ListScreen<VM : ViewModel> : BaseFragment<VM, FragmentListBinding>() {
    /**
     * Assigned in createBinding, before any subclass's onViewCreated can call showTitle or addRow.
     */
    lateinit var binding: FragmentListBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentListBinding.inflate(inflater, container, false).also { binding = it }

    /**
     * Shows the heading, with a back control that takes this screen off.
     */
    fun showTitle(heading: String) {
        binding.amsTitleBar.setLeftButton(AMSTitleBar.ButtonType.BACK)
        binding.amsTitleBar.setTitleBarHeading(heading)
        // Only the left button acts. The other callbacks are left empty, so right-button and
        // search events are dropped.
        binding.amsTitleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType) {
                // Passes the screen, not this listener object, so HomeActivity removes the
                // fragment itself.
                handleTitleBarClick(buttonType, this@ListScreen)
            }

            override fun onRightButtonClick(itemType: AMSTitleBar.ItemType) {
            }

            override fun onSearchOpen() {
            }

            override fun onSearchClose() {
            }

            override fun onSearchQuery(query: String) {
            }
        })
    }

    /**
     * Returns the new row so that callers can attach a click listener. The padding of 24 above and
     * below is in pixels.
     */
    fun addRow(text: CharSequence) = TextView(requireContext()).apply {
        this.text = text
        setPadding(0, 24, 0, 24)
        binding.list.addView(this)
    }
}
