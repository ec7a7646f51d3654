package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of the calendar month layout: the month's header and the body the week rows go in.
 */
class CalendarMonthBinding(
    private val rootView: LinearLayout,
    @JvmField val body: LinearLayout,
    @JvmField val header: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
