/*
 * Stacks one or two date pickers, each with minDate as its floor, and on OK publishes the picked
 * days through selection. The opening dates are clamped before they are shown, and the end is
 * clamped after picking, so a published range never ends before it starts.
 */
package datepicker

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import java.time.LocalDate
import java.time.ZoneId

/** The days picked in a [DateSelectionDialog]: one day has the same start and end. */
data class SelectedDates(val start: LocalDate, val end: LocalDate)

/**
 * A date pop-over: one day ([singleDate]) or a first and last day, none before [minDate]. OK answers the picked days
 * in [selection] and closes it.
 */
class DateSelectionDialog(
    private val title: String,
    private val startDate: LocalDate?,
    private val endDate: LocalDate?,
    private val singleDate: Boolean,
    private val minDate: LocalDate
) : DialogFragment() {
    val selection = MutableLiveData<SelectedDates>()

    lateinit var startPicker: DatePicker
    var endPicker: DatePicker? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val pickers = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        fun picker(date: LocalDate) = DatePicker(context).apply {
            minDate = this@DateSelectionDialog.minDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            // DatePicker counts months from 0, so May (monthValue 5) is passed as 4.
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            pickers.addView(this)
        }
        // A missing start, or one before minDate, opens at minDate: with minDate May 10 and
        // startDate May 3, the picker opens on May 10.
        val first = startDate?.takeIf { !it.isBefore(minDate) } ?: minDate
        startPicker = picker(first)
        if (!singleDate) {
            // The end picker opens no earlier than the first day, so an endDate before it shows
            // the first day.
            endPicker = picker(endDate?.takeIf { !it.isBefore(first) } ?: first)
        }
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setView(pickers)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val start = LocalDate.of(startPicker.year, startPicker.month + 1, startPicker.dayOfMonth)
                val end = endPicker?.let { LocalDate.of(it.year, it.month + 1, it.dayOfMonth) } ?: start
                // Without an end picker, or when the end was moved before the start, the range
                // collapses to the start day: June 5 to June 2 becomes June 5 to June 5.
                selection.value = SelectedDates(start, if (end.isBefore(start)) start else end)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
