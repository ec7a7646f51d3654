package scheduling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import app.ui.resources.LayoutIds
import app.ui.resources.SingleLiveEvent
import java.time.LocalTime
import timepicker.TimeRange

/**
 * The day row's time-slot pop-over: the day's name, a start and an end picker set to the first
 * slot, a save that posts the picked range on [result] and a delete that calls [onDelete]; both
 * close the pop-over.
 */
class TimeSlotPickerDialog(
    private val day: String,
    private val timeSlots: List<TimeRange>,
    private val onDelete: () -> Unit
) : DialogFragment() {
    val result = SingleLiveEvent<Pair<LocalTime, LocalTime>?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.time_slot_pop_over, container, false) as FrameLayout
        val column = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(requireContext()).apply { text = day })
        val first = timeSlots.firstOrNull()
        val startPicker = picker(first?.start ?: LocalTime.of(8, 0))
        val endPicker = picker(first?.end ?: LocalTime.of(17, 0))
        column.addView(startPicker)
        column.addView(endPicker)
        column.addView(Button(requireContext()).apply {
            text = "Save"
            setOnClickListener {
                result.value = Pair(
                    LocalTime.of(startPicker.hour, startPicker.minute),
                    LocalTime.of(endPicker.hour, endPicker.minute)
                )
                dismiss()
            }
        })
        column.addView(Button(requireContext()).apply {
            text = "Delete"
            setOnClickListener {
                onDelete()
                dismiss()
            }
        })
        root.addView(column)
        return root
    }

    private fun picker(time: LocalTime): TimePicker = TimePicker(requireContext()).apply {
        hour = time.hour
        minute = time.minute
    }
}
