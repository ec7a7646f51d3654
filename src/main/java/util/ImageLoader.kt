package util

import app.base.BaseActivity
import app.dispatch.PositionChangedListener
import app.member.MemberSessionHandler

/** Member-screen helpers, and the screen sizes the availability day columns are drawn with. */
object ImageLoader {
    /** Logs the member out from the screen, as the app's session checks do. */
    @JvmStatic
    fun logout(activity: BaseActivity) {
        MemberSessionHandler.getInstance().logout(activity.getDefaultQueue(), PositionChangedListener(activity, 28))
    }

    /** dp as whole pixels of the screen. */
    @JvmStatic
    fun dp(dp: Int): Int = ViewUtils.dpToPx(dp.toFloat())

    /** sp (text size) as whole pixels of the screen. */
    @JvmStatic
    fun sp(sp: Int): Int = ViewUtils.spToPx(sp.toFloat())

    /** The screen's height in pixels. */
    @JvmStatic
    fun screenHeight(): Int = ViewUtils.getScreenHeight()
}
