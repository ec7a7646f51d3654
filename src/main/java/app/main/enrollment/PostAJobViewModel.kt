package app.main.enrollment

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import com.drarivia.android.careview.R
import com.drarivia.enrollment.OtherDutiesActivity
import com.drarivia.enrollment.PostAJobActivity
import com.drarivia.enrollment.SelectTimeActivity
import java.util.GregorianCalendar

/**
 * The classic post-a-job step, in two tabs: one-time care (tab 1: the day, and its hours picked on SelectTimeActivity)
 * and recurring care (tab 2: the days and the parts of the day). Next puts the answers into the enrollment and opens the
 * other duties.
 */
class PostAJobViewModel(
    val activity: PostAJobActivity,
    val enrollmentDataModel: EnrollmentDataModel,
    val repository: JobRepository,
    val enrollmentViewModelFactory: EnrollmentViewModelFactory
) {
    /** The tab shown; choosing one shows it. */
    val selectedTab = SelectedTab()

    inner class SelectedTab {
        var value = 1
            private set

        fun set(tab: Int) {
            value = tab
            refreshViews()
        }
    }

    private val days = intArrayOf(R.id.paj_day1, R.id.paj_day2, R.id.paj_day3, R.id.paj_day4, R.id.paj_day5,
        R.id.paj_day6, R.id.paj_day7)
    private val slots = intArrayOf(R.id.paj_slot1, R.id.paj_slot2, R.id.paj_slot3, R.id.paj_slot4)

    fun selectTime() {
        activity.startActivity(Intent(activity, SelectTimeActivity::class.java))
    }

    /** Shows the tab chosen and the hours picked (again when the time step's Done brings the screen back). */
    fun refreshViews() {
        val oneTime = selectedTab.value == 1
        activity.findViewById<View>(R.id.paj_one_time).visibility = if (oneTime) View.VISIBLE else View.GONE
        activity.findViewById<View>(R.id.paj_recurring).visibility = if (oneTime) View.GONE else View.VISIBLE
        val start = enrollmentDataModel.startTime
        val end = enrollmentDataModel.endTime
        if (start != null && end != null) {
            activity.findViewById<TextView>(R.id.paj_time).text = "$start - $end"
        }
    }

    fun next() {
        // The other duties step sends the day, its hours and the weekly schedule for a job of this form's (empty) type.
        enrollmentDataModel.jobType = ""
        val picker = activity.findViewById<DatePicker>(R.id.paj_date)
        enrollmentDataModel.jobDate = GregorianCalendar(picker.year, picker.month, picker.dayOfMonth).time
        val day = days.map { activity.findViewById<CheckBox>(it).isChecked }
        val slot = slots.map { activity.findViewById<CheckBox>(it).isChecked }
        enrollmentDataModel.apply {
            day1Selected = day[0]
            day2Selected = day[1]
            day3Selected = day[2]
            day4Selected = day[3]
            day5Selected = day[4]
            day6Selected = day[5]
            day7Selected = day[6]
            firstTimeSlotSelected = slot[0]
            secondTimeSlotSelected = slot[1]
            thirdTimeSlotSelected = slot[2]
            fourthTimeSlotSelected = slot[3]
        }
        activity.startActivity(Intent(activity, OtherDutiesActivity::class.java))
    }
}
