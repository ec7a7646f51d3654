package util

import app.base.BaseActivity
import app.dispatch.PositionChangedListener
import app.member.MemberSessionHandler

/** Member-screen helpers. */
object ImageLoader {
    /** Logs the member out from the screen, as the app's session checks do. */
    @JvmStatic
    fun logout(activity: BaseActivity) {
        MemberSessionHandler.getInstance().logout(activity.getDefaultQueue(), PositionChangedListener(activity, 28))
    }
}
