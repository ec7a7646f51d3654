package datepicker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import java.time.LocalDate
import java.time.ZoneId

/**
 * A date picked from min to max (no limit when max is null), starting at the given date or min; the date picked is
 * told through selectedDate. The title names what the date is for; cancelable lets the member leave without one.
 */
class DateRangePopOver(
    private val title: String,
    private val max: LocalDate?,
    private val initial: LocalDate?,
    private val cancelable: Boolean,
    private val min: LocalDate
) : DialogFragment() {
    val selectedDate = MutableLiveData<LocalDate>()

    /** The sitter request's form: the date to start at, then max (or, without one, daysAhead days after min). */
    constructor(title: String, initial: LocalDate?, max: LocalDate?, cancelable: Boolean, min: LocalDate, daysAhead: Long) :
        this(title, max ?: min.plusDays(daysAhead), initial, cancelable, min)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = cancelable
        val start = initial ?: min
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            selectedDate.value = LocalDate.of(year, month + 1, day)
        }, start.year, start.monthValue - 1, start.dayOfMonth)
        dialog.setTitle(title)
        dialog.datePicker.minDate = millis(min)
        max?.let { dialog.datePicker.maxDate = millis(it) }
        return dialog
    }

    private fun millis(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
