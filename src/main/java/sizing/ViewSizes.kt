package sizing

import android.view.View

/**
 * Sizes of the pattern library's gallery views.
 */
object ViewSizes {
    /** Gives the view the size (in pixels) of the avatar it goes with, in both directions. */
    @JvmStatic
    fun applySize(view: View, size: Float) {
        val params = view.layoutParams
        params.width = size.toInt()
        params.height = size.toInt()
        view.layoutParams = params
    }
}
