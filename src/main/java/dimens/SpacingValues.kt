package dimens

import android.content.res.Resources

/** The Hoopla booking's spacings, in pixels of this screen. */
object SpacingValues {
    /** The gap above each time slot row after the first (12dp). */
    @JvmStatic
    val slotSpacing: Int get() = (12 * Resources.getSystem().displayMetrics.density).toInt()
}
