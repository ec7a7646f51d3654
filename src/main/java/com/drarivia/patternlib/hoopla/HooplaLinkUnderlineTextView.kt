package com.drarivia.patternlib.hoopla

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Hoopla text link: a text view whose text is drawn underlined, styled by the theme it is built in.
 */
class HooplaLinkUnderlineTextView(context: Context, attributeSet: AttributeSet?) : AppCompatTextView(context, attributeSet) {
    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
