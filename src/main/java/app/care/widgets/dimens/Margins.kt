package app.care.widgets.dimens

import android.content.res.Resources

/** The chat bubbles' side margins, in pixels: a received bubble's, and a sent one's, which keeps it to the right. */
object Margins {
    @JvmField
    val incoming: Int = toPx(12f)

    @JvmField
    val outgoing: Int = toPx(60f)

    /** The medium gap between an icon and its text, as the profile's COVID-19 card sets it. */
    @JvmField
    val mdp: Int = toPx(8f)

    fun toPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
