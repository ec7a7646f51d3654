/*
 * Builds its content in code: a vertical LinearLayout inside the inflated pop-over root holds a
 * title row, one row per time range and a delete row. The result LiveData carries the tapped range
 * to observers. The delete row runs the callback instead and leaves result untouched.
 */
package scheduling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.res.StringResources
import app.ui.resources.LayoutIds
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import timepicker.TimeRange

/**
 * The day schedule's time-slot pop-over: the day's name over its time slots. Tapping a slot posts
 * it as result (start, end) and closes; the delete row runs onDelete and closes.
 */
class TimeSlotPickerDialog(
    private val day: String,
    private val timeSlots: ArrayList<TimeRange>,
    private val onDelete: () -> Unit
) : DialogFragment() {

    /**
     * Holds no value until a slot is tapped; observers then get the chosen start and end.
     */
    val result = MutableLiveData<Pair<LocalTime, LocalTime>?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The pop-over layout's root must be a FrameLayout, or this cast throws.
        val root = inflater.inflate(LayoutIds.time_slot_pop_over, container, false) as FrameLayout
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(requireContext()).apply { text = day })
        // With this pattern 09:05 prints as 9:05 AM and 14:30 as 2:30 PM, and Locale.ENGLISH fixes
        // the AM and PM text. An empty list leaves only the title and delete rows.
        val format = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)
        timeSlots.forEach { slot ->
            list.addView(TextView(requireContext()).apply {
                text = slot.start.format(format) + " - " + slot.end.format(format)
                setOnClickListener {
                    // Setting the value notifies active observers at once, during this main-thread
                    // click and before the dialog closes.
                    result.value = Pair(slot.start, slot.end)
                    dismiss()
                }
            })
        }
        list.addView(TextView(requireContext()).apply {
            setText(StringResources.delete)
            setOnClickListener {
                onDelete()
                dismiss()
            }
        })
        root.addView(list)
        return root
    }
}
