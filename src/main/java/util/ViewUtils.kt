package util

import android.content.res.Resources

/** Screen measures for the dashboard's carousel cards. */
object ViewUtils {

    /** The width of the screen in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
