/*
 * Stand-in for the title bar of the maker's UI library, which no registry serves: a plain row with
 * a back control and a heading. Only what the app calls.
 */
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import titlebar.TitleBarListener

class AMSTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    enum class ButtonType { BACK }

    enum class ItemType

    private val leftButton = TextView(context).apply { text = "<  Back"; visibility = View.GONE; setPadding(0, 0, 32, 0) }
    private val heading = TextView(context).apply { textSize = 20f }
    private var listener: TitleBarListener? = null
    private var leftButtonType: ButtonType? = null

    init {
        setPadding(24, 24, 24, 24)
        addView(leftButton)
        addView(heading)
        leftButton.setOnClickListener { leftButtonType?.let { listener?.onLeftButtonClick(it) } }
    }

    fun setLeftButton(buttonType: ButtonType) {
        leftButtonType = buttonType
        leftButton.visibility = View.VISIBLE
    }

    fun setTitleBarHeading(text: String) {
        heading.text = text
    }

    fun setTitleBarListener(listener: TitleBarListener) {
        this.listener = listener
    }
}
