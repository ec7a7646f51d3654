package com.drarivia.common.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.drarivia.patternlib.ReadMoreTextView

/** The read-more / read-less label of a [ReadMoreTextView]: a tap flips the view between its trimmed and its full text. */
class ReadMoreSpan(private val view: ReadMoreTextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.toggle()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = view.clickableTextColor
        ds.isUnderlineText = false
    }
}
