/*
 * Binds a list of month grids into RecyclerView items, each made of a header text and rows of day
 * cells. onCreateViewHolder inflates the month layout and wraps it in a WeekViewHolder.
 * onBindViewHolder writes the month title, hides unused week rows and styles each day cell from
 * its DayState, mostly through applyDayStyle. Binding a SELECTED day also moves that day to its
 * nextState, so drawing a month changes its model. selectDate reaches the calendar view through
 * the listener given at construction.
 */
package calendar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.CalendarMonthBinding
import dimens.calendarItemMargin
import androidx.viewbinding.ViewBindings
import app.capture.MultiActionClickListener
import app.ui.resources.Drawables
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds
import java.util.Locale

class CalendarMonthAdapter(
    months: ArrayList<CalendarMonth>,
    dateSelectedLiveData: CalendarDateListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced on every onCreateViewHolder call, so it refers to the most recently inflated month,
     * not to any particular bound one.
     */
    private lateinit var binding: CalendarMonthBinding
    val months: List<CalendarMonth> = months
    /**
     * Stored as the wider DateSelectionListener type. selectDate casts it back to
     * CalendarDateListener, and that cast holds because the constructor parameter has that type
     * and the property cannot be reassigned.
     */
    val dateSelectedLiveData: DateSelectionListener = dateSelectedLiveData

    /** The Hoopla booking's name for [months]. */
    val groups: List<CalendarMonth> get() = months

    /** Selects the date as the calendar does for a tap, without telling the tap listeners. */
    fun selectDate(date: java.time.LocalDate) {
        (dateSelectedLiveData as CalendarDateListener).calendarView.setOnlySelected(date)
    }

    init {
        ViewCompat.generateViewId()
        ViewCompat.generateViewId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.calendar_month, parent, false)
        // Holds the ID looked up last, so the exception below names the required view that was
        // missing. If the body is found but the header is not, the message names the header ID.
        var missingId = ViewIds.body
        val bodyContainer = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout?
        if (bodyContainer != null) {
            missingId = ViewIds.header
            val headerView = ViewBindings.findChildViewById<View>(view, missingId) as TextView?
            if (headerView != null) {
                binding = CalendarMonthBinding(view as LinearLayout, bodyContainer, headerView)
                return WeekViewHolder(this, binding.root as LinearLayout)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount() = months.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val monthViewHolder = holder as WeekViewHolder
        val calendarMonth = months[position]
        val month = calendarMonth.yearMonth
        // The enum name is lower-cased and its first letter title-cased, so JANUARY becomes
        // January, followed by a space and the year.
        val monthDisplay =
            month.month.name.lowercase(Locale.getDefault())
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + " " + month.year
        monthViewHolder.itemView.findViewById<TextView>(ViewIds.header).text =
            monthDisplay
        monthViewHolder.weeks.forEachIndexed { weekIndex, weekViewHolder ->
            val weekDays = calendarMonth.weekDays.getOrNull(weekIndex) ?: emptyList()
            weekViewHolder.container.visibility = if (weekDays.isEmpty()) View.GONE else View.VISIBLE
            weekViewHolder.days.forEachIndexed { dayIndex, dayViewHolder ->
                val day = weekDays.getOrNull(dayIndex)
                if (day != null) {
                    dayViewHolder.containerView.setOnClickListener(
                        MultiActionClickListener(
                            dayViewHolder.owner,
                            9,
                            day
                        )
                    )
                    // The cell's view ID is derived from its date, so the same date gets the same
                    // ID whenever it is bound.
                    dayViewHolder.containerView.id = day.date.hashCode()
                    dayViewHolder.dateText.text = day.date.dayOfMonth.toString()
                    // Colour and background are reset first because holders are reused. Without
                    // this reset, a cell would keep the styling of the day it showed before.
                    dayViewHolder.dateText.setTextColor(Color.parseColor("#000000"))
                    dayViewHolder.containerView.setBackgroundResource(android.R.color.transparent)
                    // Padding days from neighbouring months keep their cell but hide the number
                    // and take no taps. Only WITHIN_RANGE paints them, so a range band runs
                    // unbroken through them.
                    if (!day.currentMonth) {
                        dayViewHolder.containerView.visibility = View.VISIBLE
                        dayViewHolder.dateText.visibility = View.INVISIBLE
                        dayViewHolder.containerView.isEnabled = false
                        when (day.state) {
                            DayState.WITHIN_RANGE -> dayViewHolder.containerView.setBackgroundResource(
                                Drawables.day_range_background
                            )
                            else -> {
                            }
                        }
                    } else {
                        dayViewHolder.containerView.visibility = View.VISIBLE
                        dayViewHolder.dateText.visibility = View.VISIBLE
                        // Re-enabled here because an earlier bind may have disabled this reused
                        // cell as a padding, INVISIBLE or DISABLED day.
                        dayViewHolder.containerView.isEnabled = true
                        when (day.state) {
                            DayState.SELECTED -> {
                                applyDayStyle(
                                    dayViewHolder.owner,
                                    DayState.SELECTED,
                                    dayViewHolder.containerView,
                                    dayViewHolder.dateText
                                )
                                // The SELECTED look is drawn once, and then the day takes
                                // nextState (NORMAL unless changed). A later rebind of this month
                                // therefore shows that state instead.
                                day.state = day.nextState
                            }
                            else -> {
                                applyDayStyle(
                                    dayViewHolder.owner,
                                    day.state,
                                    dayViewHolder.containerView,
                                    dayViewHolder.dateText
                                )
                            }
                        }
                    }
                } else {
                    dayViewHolder.containerView.visibility = View.INVISIBLE
                }
            }
        }

    }

    companion object {
        /**
         * Sets both side margins to calendarItemMargin, and then each state adjusts them. Range
         * states drop the margin on each side that joins a neighbour, so their backgrounds touch:
         * START_RANGE drops the right, END_RANGE the left and WITHIN_RANGE both. NORMAL and
         * DISABLED also drop both. It changes the existing layout params in place and never resets
         * the background or enabled state, which is left to the caller. States without a branch
         * get only the margins.
         */
        fun applyDayStyle(
            adapter: CalendarMonthAdapter,
            style: DayState,
            dateView: View,
            textView: TextView
        ) {
            val params = dateView.layoutParams as LinearLayout.LayoutParams
            params.rightMargin = calendarItemMargin
            params.leftMargin = calendarItemMargin
            when (style) {
                DayState.INVISIBLE -> {
                    textView.visibility = View.INVISIBLE
                    dateView.isEnabled = false
                }
                DayState.NORMAL -> {
                    params.rightMargin = 0
                    params.leftMargin = 0
                    textView.setTextColor(Color.BLACK)
                }
                DayState.DISABLED -> {
                    params.rightMargin = 0
                    params.leftMargin = 0
                    textView.setTextColor(Color.parseColor("#cccccc"))
                    dateView.isEnabled = false
                }
                DayState.SELECTED -> {
                    dateView.setBackgroundResource(Drawables.day_background)
                    textView.setTextColor(Color.WHITE)
                }
                DayState.START_RANGE -> {
                    params.rightMargin = 0
                    dateView.setBackgroundResource(Drawables.day_range_start)
                    textView.setTextColor(Color.WHITE)
                }
                DayState.WITHIN_RANGE -> {
                    params.rightMargin = 0
                    params.leftMargin = 0
                    dateView.setBackgroundResource(Drawables.day_range_background)
                }
                DayState.END_RANGE -> {
                    params.leftMargin = 0
                    dateView.setBackgroundResource(Drawables.day_range_end)
                    textView.setTextColor(Color.WHITE)
                }
                DayState.AVAILABLE -> {
                    dateView.setBackgroundResource(Drawables.available_day_background)
                }
                DayState.BOOKED -> {
                    dateView.setBackgroundResource(Drawables.booked_day_background)
                }
                DayState.AVAILABLE_AND_BOOKED -> {
                    dateView.setBackgroundResource(Drawables.available_booked_day_background)
                }
                else -> {
                }
            }
        }
    }


}
