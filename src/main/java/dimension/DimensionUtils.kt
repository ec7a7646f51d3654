package dimension

import android.content.res.Resources
import android.util.TypedValue

/** Density-independent pixels in screen pixels, unrounded (for corner radii and other float sizes). */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}

/** These density-independent pixels in screen pixels, unrounded (an elevation, for one). */
fun Float.toDp(): Float = DimensionUtils.dpToPx(this)
