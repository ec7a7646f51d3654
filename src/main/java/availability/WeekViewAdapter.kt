package availability

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.d_2
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.scheduling.ui.providerAvailability.DayView
import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import scheduling.R

/**
 * The one-time availability calendar's day columns, one a day of the fragment's days, each a column wide: a day
 * column adds and edits availability, hands its changes to the fragment and scrolls the calendar with a dragged slot.
 */
class WeekViewAdapter(
    val fragment: OneTimeAvailabilityCalendarFragment,
    val context: ViewComponentManager.FragmentContextWrapper?
) : RecyclerView.Adapter<WeekViewAdapter.DayHolder>() {

    class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayView: DayView = view.findViewById(R.id.dayview)
        val boardingLayout: RelativeLayout = view.findViewById(R.id.boarding_layout)
    }

    override fun getItemCount(): Int = fragment.days.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder =
        DayHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.day_view, parent, false))

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = fragment.days[position]
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply { width = fragment.columnWidth }
        with(holder.dayView) {
            setWorkingMode(WorkingMode.ADD_AVAILABILITY_MODE)
            setRepresentingDate(day.date)
            setIsLastDayOfWeek(day.dayName.equals("sat", true))
            setHeaderStart(fragment.currentScrollY)
            setAvailabilityUpdatedListener(AvailabilityUpdateHandler(fragment))
            setOnScrollListener(d_2(fragment, 20, null))
            setDay(day)
        }
    }
}
