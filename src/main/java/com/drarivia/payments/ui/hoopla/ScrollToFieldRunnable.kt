package com.drarivia.payments.ui.hoopla

import androidx.core.widget.NestedScrollView

/**
 * Scroller for showing to a form field while its text input has focus
 */
class ScrollToFieldRunnable(private val scrollView: NestedScrollView, private val fieldLocation: IntArray, private val scrollLocation: IntArray) : Runnable {
    /**
     * Adds the field's offset from the scroll view's top to the current scroll, so the field ends
     * up at the top; a field 300 px below the view at scrollY 100 scrolls to 400.
     */
    override fun run() {
        scrollView.smoothScrollTo(0, scrollView.scrollY + fieldLocation[1] - scrollLocation[1])
    }
}
