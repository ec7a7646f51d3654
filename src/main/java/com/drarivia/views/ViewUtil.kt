package com.drarivia.views

import android.view.View

/** Small view helpers of the booking screens. */
object ViewUtil {
    /** Shows [view] when [show] holds, else takes it out of the layout. */
    @JvmStatic
    fun showIf(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
