package si

import android.content.Context

/** The job matches list's sizes. */
object Dimensions {
    /** A divider line's height, in pixels. */
    const val dividerHeight = 1

    /** How far below the top of the screen a Hoopla toast sits: under the status and title bars (80dp), in pixels. */
    @JvmStatic
    fun topOffset(context: Context): Int? = (80 * context.resources.displayMetrics.density).toInt()
}
