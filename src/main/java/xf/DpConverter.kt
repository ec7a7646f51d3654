package xf

import android.content.res.Resources

/** Density-independent pixels to pixels on this device. */
object DpConverter {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
