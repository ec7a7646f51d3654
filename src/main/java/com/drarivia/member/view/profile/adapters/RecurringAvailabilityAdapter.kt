/*
 * Builds the recurring-availability section of a provider profile: `inflate` creates the layout,
 * and `bind` fills it from `recurringAvailability` on the `ProfileViewModel`'s `providerProfile`.
 * When availability is null or its day list is empty, the calendar and the updated text are hidden
 * and the label shows a no-availability message. Otherwise the weekly calendar marks each listed
 * day, `setHeaderLabel` writes the date and hours summary, and one `NavigationItem` row per time
 * slot is appended to the container. `bind` expects the view returned by `inflate`.
 */
package com.drarivia.member.view.profile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.drarivia.member.view.profile.ProviderProfileViewFragment
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.WeeklyCalendarView
import shared.app.pattern.form.binding.AttributeBinder
import app.ui.resources.ViewIds as LayoutIds
import com.drarivia.sdk.models.WeekDay as Weekday
import shared.app.profile.IdRes
import shared.app.profile.LayoutRes2 as LayoutRes
import shared.app.profile.R_style
import shared.app.profile.StringRes
import shared.app.profile.viewmodel.ProfileViewModel
import app.core.util.DateUtil

class RecurringAvailabilityAdapter constructor(private val mFragment: ProviderProfileViewFragment
): AttributePlaceHolderViewAdapter(mFragment) {

    override fun inflate(context: Context?, attrId: String, mode: AttributeBinder.AttributeMode): View {
        return  LayoutInflater.from(context).inflate(LayoutRes.profile_recurring_availability, null, false)
    }

    override fun bind(attrId: String, mode: AttributeBinder.AttributeMode, view: View) {
        mFragment.activity?.let {
            // `mViewModel` and `mFactory` are inherited; if the fragment has no activity,
            // `mViewModel` keeps whatever value it already had.
            mViewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
        }
        val providerProfile = mViewModel.providerProfile

        val noAvailability = providerProfile?.recurringAvailability == null
        // Only a non-null, empty list counts here; if `days` is null while availability exists,
        // the else branch runs and simply finds no days.
        val noDays = providerProfile?.recurringAvailability?.days?.isEmpty() == true

        // here, if there is no general availability, we update our message to make it clear that is the case
        if (noAvailability || noDays) {
            val calendarView = view.findViewById<WeeklyCalendarView>(IdRes.recurring_week_day_view)
            calendarView.visibility = View.GONE
            view.findViewById<CustomTextView>(IdRes.recurring_availability_updated).visibility = View.GONE
            view.findViewById<CustomTextView>(IdRes.recurring_availability_label).text = mFragment.getString(StringRes.no_general_availability_label, providerProfile?.getDisplayName())
        }
        else {
            // All seven days start false, so the calendar always gets a full week, and listed days
            // are flipped to true. `valueOf` maps the model's day enum to `Weekday` by name and
            // throws if a name has no match.
            val days:MutableMap<Weekday, Boolean> = mutableMapOf(Weekday.SUN to false, Weekday.MON to false,Weekday.TUE to false,Weekday.WED to false,Weekday.THU to false,Weekday.FRI to false, Weekday.SAT to false)
            providerProfile?.recurringAvailability?.days?.forEach({ d ->
                days[Weekday.valueOf(d.weekDay.name)] = true
            })
            val calendarView = view.findViewById<WeeklyCalendarView>(IdRes.recurring_week_day_view)
            calendarView.setSelectedDays(days)

            setHeaderLabel(view)

            // A day with no slots adds no row, although it is still marked on the calendar.
            val daysArr = providerProfile?.recurringAvailability?.days ?: ArrayList()
            for (day in daysArr) {
                // The counter resets per day, so only the first slot row of each day carries the
                // day name.
                var count = 0
                for (slot in day.slots) {
                    val navItem = NavigationItem(mFragment.context);
                    // Slot times are trimmed and reformatted from the 24-hour `"HH:mm"` pattern to
                    // the `"h:mm a"` pattern.
                    val start = DateUtil.convertTimeFormat(slot.startTime.trim(), "HH:mm", "h:mm a")
                    val end = DateUtil.convertTimeFormat(slot.endTime.trim(), "HH:mm", "h:mm a")
                    var timeStr = StringBuilder()
                    // only the first slot of a day shows the day name
                    if (count == 0) {
                        // Turns the enum name into a label, e.g. SUN becomes "Sun".
                        val dayStr = day.weekDay.name.toLowerCase().capitalize()
                        navItem.addLeftTextView(9, R_style.NavigationItemText).apply {
                            text = dayStr
                            id = LayoutIds.left_view
                        }
                    } else {
                        navItem.setLeftText("")
                    }
                    timeStr.append(start).append("-").append(end)
                    navItem.setCenterText(timeStr.toString(), R_style.NavigationItemText_Dark);
                    // Rows are appended and never cleared, so binding the same view twice would
                    // list every slot twice.
                    val container = view.findViewById<LinearLayout>(IdRes.recurring_availability_container)
                    container.addView(navItem)
                    count++
                }
            }
            // The updated text is hidden first and shown only when a timestamp exists.
            view.findViewById<CustomTextView>(IdRes.recurring_availability_updated).visibility = View.GONE
            val updateStr = providerProfile?.recurringAvailability?.lastUpdatedTimeStamp
            if (updateStr != null) {
                view.findViewById<CustomTextView>(IdRes.recurring_availability_updated).visibility = View.VISIBLE
                view.findViewById<CustomTextView>(IdRes.recurring_availability_updated).text = mFragment?.getString(StringRes.last_updated_label, updateStr.toLowerCase())
            }
            // The calendar is disabled after its selection has been applied.
            view.findViewById<WeeklyCalendarView>(IdRes.recurring_week_day_view).isEnabled = false
        }
    }

    override fun updateBoundData(
        attrId: String,
        mode: AttributeBinder.AttributeMode
    ) {

    }

    override fun bindHandlers(attrId: String, mode: AttributeBinder.AttributeMode, view: View) {

    }


    /**
     * Fetches the view model again, formats the start and end dates as MM/dd/yy, builds an hours
     * summary and picks one of three label templates. The label is hidden when there is no start
     * date.
     */
    private fun setHeaderLabel(view: View) {
        mFragment.activity?.let {
            mViewModel = ViewModelProvider(it, mFactory).get(ProfileViewModel::class.java)
        }
        val providerProfile = mViewModel.providerProfile
        val start = providerProfile?.recurringAvailability?.startDate
        val end = providerProfile?.recurringAvailability?.endDate
        val startDateStr = if (start != null) DateUtil.formatDate(start, "MM/dd/yy") else ""
        val endDateStr = if (end != null) DateUtil.formatDate(end, "MM/dd/yy") else ""

        val rate = DateUtil.getRecurringRate(providerProfile)
        val range = rate?.range
        var hours = ""

        // summary of the hours range; a zero bound counts as missing
        val min = range?.minHours
        val max = range?.maxHours
        // Bounds are strings parsed with `toFloat`, so non-numeric text throws. `min` and `max`
        // are compared as strings, so "40" and "40.0" produce a range rather than a single value.
        // Example: min "10" with max "0" falls to the min-only branch.
        if (!min.isNullOrEmpty() && !max.isNullOrEmpty() && max.toFloat().toInt() != 0) {
            if (min == max) {
                hours =  "$min hrs/${range?.period} max".toLowerCase()
            }
            else  {
                hours =  "$min-$max hrs/${range?.period}".toLowerCase()
            }
        }
        else if (!max.isNullOrEmpty() && max.toFloat().toInt() != 0){
            hours =  "$max hrs/${range?.period} max".toLowerCase()
        }
        else if (!min.isNullOrEmpty() && min.toFloat().toInt() != 0){
            hours = "$min hrs/${range?.period} min".toLowerCase()
        }


        // Example: min and max both "40" with period PER_WEEK give "40 hrs/per_week max", which
        // becomes "40 hrs/week max". Every ".0" is removed, so "10.0" becomes "10".
        hours = hours.replace("_"," ").replace(".0","").replace("per ","")
        if (hours.isEmpty()) {
            // With no usable bounds, the profile's `fullTime` flag supplies the text.
            hours = if (providerProfile?.fullTime == true) "Full-Time" else "Part-Time"
        }

        if (!startDateStr.isEmpty()) {
            val label = view.findViewById<CustomTextView>(IdRes.recurring_availability_label)
            var str = ""
            // Template choice: end date plus hours uses the end-dated form, hours alone the
            // standard form, otherwise the start-only form.
            if (!endDateStr.isEmpty() and !hours.isEmpty()) {
                str = mFragment.getString(StringRes.recurring_header_label_end_dated, startDateStr, endDateStr, hours)
            }
            else if (!hours.isEmpty()) {
                str = mFragment.getString(StringRes.recurring_header_label, startDateStr, hours)
            }
            else {
                str = mFragment.getString(StringRes.recurring_header_label_start_dated, startDateStr)
            }
            label.text = str
            label.visibility = View.VISIBLE
        }
        else {
            val label = view.findViewById<CustomTextView>(IdRes.recurring_availability_label)
            // Without a start date, no header is shown at all.
            label.visibility = View.GONE
        }
    }
}
