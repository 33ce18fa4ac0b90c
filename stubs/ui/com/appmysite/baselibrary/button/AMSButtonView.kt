/*
 * Stand-in for the button of the maker's UI library, which no registry serves: a plain button
 * that shows its text.
 */
package com.appmysite.baselibrary.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class AMSButtonView(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    fun setButtonText(text: String) {
        this.text = text
    }
}
