package app.main.ui.util.display

import android.content.res.Resources

/** The device screen's size in pixels. */
object ScreenSize {
    @JvmStatic
    fun height(): Int = Resources.getSystem().displayMetrics.heightPixels

    /** The height, under the name the ZIP code and matching screens give it. */
    @JvmStatic
    fun screenHeight(): Int = height()
}
