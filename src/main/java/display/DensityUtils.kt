package display

import android.content.res.Resources

object DensityUtils {
    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
