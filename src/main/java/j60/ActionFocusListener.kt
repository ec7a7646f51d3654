package j60

import android.view.View

/** Told when a job hours row's action gains or loses focus. */
interface ActionFocusListener {
    fun jobHoursViewFocus(view: View, hasFocus: Boolean)
}
