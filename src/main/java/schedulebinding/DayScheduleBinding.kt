package schedulebinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of one day's schedule row: the day label, the edit button and the container of
 * the slot texts. kind names the layout it was made for.
 */
class DayScheduleBinding(
    private val rootView: View,
    @JvmField val dayLabel: View,
    @JvmField val editCta: View,
    @JvmField val timeSlots: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
