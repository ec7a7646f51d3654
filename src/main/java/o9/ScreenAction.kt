package o9

import android.app.Activity

/** A screen's own action of the given kind (kind 6, the living landing page's). */
class ScreenAction(private val activity: Activity, private val kind: Int)
