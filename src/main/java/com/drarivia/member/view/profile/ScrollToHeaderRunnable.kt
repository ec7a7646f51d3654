/*
 * Smoothly scrolls by the header's offset from the scroll view's top, using screen positions
 * captured when the runnable was made. For example, scrollY 300 with the header at 950 and the
 * view at 200 targets 1050.
 */
package com.drarivia.member.view.profile

import com.drarivia.common.ui.BottomFadeScrollView

internal class ScrollToHeaderRunnable(
    private val scrollView: BottomFadeScrollView,
    private val headerLocation: IntArray,
    private val scrollLocation: IntArray
) : Runnable {
    override fun run() {
        scrollView.smoothScrollTo(
            0,
            scrollView.scrollY + headerLocation[1] - scrollLocation[1]
        )
    }
}
