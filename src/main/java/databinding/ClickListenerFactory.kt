package databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.drarivia.scheduling.ui.providerAvailability.HourView
import com.drarivia.scheduling.ui.providerAvailability.ObservableScrollView
import com.drarivia.scheduling.ui.providerAvailability.SnappyRecyclerView

/** The views of the one-time availability calendar's layout (provider_availability_calendar_activity). */
class ClickListenerFactory(
    val root: RelativeLayout,
    val add: View,
    val calendarCustom: View,
    val fab: View,
    val calendarView: View,
    val chevron: View,
    val configureCalendarButton: View,
    val customCalendar: View,
    val hourView: HourView,
    val save: View,
    val skip: View,
    val verticalScrollview: ObservableScrollView,
    val weekCalendarLayout: View,
    val weekLayout: View,
    val weekText: TextView,
    val weekView: SnappyRecyclerView
)
