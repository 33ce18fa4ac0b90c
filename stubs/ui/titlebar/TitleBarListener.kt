/*
 * Stand-in for the title bar listener of the maker's UI library, which no registry serves.
 */
package titlebar

import com.appmysite.baselibrary.titlebar.AMSTitleBar

interface TitleBarListener {
    fun onLeftButtonClick(buttonType: AMSTitleBar.ButtonType)

    fun onRightButtonClick(itemType: AMSTitleBar.ItemType)

    fun onSearchOpen()

    fun onSearchClose()

    fun onSearchQuery(query: String)
}
