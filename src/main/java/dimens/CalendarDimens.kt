package dimens

import android.content.res.Resources

/**
 * Side margin of a calendar day cell in pixels (2dp at the display's density); cells whose
 * backgrounds join their neighbours set it to 0.
 */
val calendarItemMargin: Int = (2 * Resources.getSystem().displayMetrics.density).toInt()
