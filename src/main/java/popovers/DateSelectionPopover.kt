package popovers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.time.LocalDate
import java.time.ZoneId
import ui.BasePopover

/**
 * Picks a date, or a start and an end date, between [minDate] and [days] days after it: in [singleDate] mode a tap
 * picks the date; otherwise a first tap the start and a second the end. Each pick is told through [result];
 * [dismissOnSelect] closes the popover once the pick is whole.
 */
class DateSelectionPopover(
    private val title: String,
    private val startDate: LocalDate?,
    private val endDate: LocalDate?,
    private val singleDate: Boolean,
    private val minDate: LocalDate,
    private val days: Int,
    private val dismissOnSelect: Boolean = false,
) : BasePopover() {

    /** The dates picked: the start and, for a range, the end. */
    class DateResult(val dates: Pair<LocalDate?, LocalDate?>)

    private val mutableResult = MutableLiveData<DateResult>()
    val result: LiveData<DateResult> = mutableResult

    private var start: LocalDate? = startDate
    private var end: LocalDate? = endDate

    override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
        val context = layoutInflater.context
        val calendar = CalendarView(context).apply {
            minDate = millis(this@DateSelectionPopover.minDate)
            maxDate = millis(this@DateSelectionPopover.minDate.plusDays(days.toLong()))
            (startDate ?: this@DateSelectionPopover.minDate.plusDays(days.toLong())).let { date = millis(it) }
            setOnDateChangeListener { _, year, month, day -> pick(LocalDate.of(year, month + 1, day)) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title; setPadding(48, 48, 48, 16) })
            addView(calendar)
        }
    }

    /** Takes [date] as the start, or as the end of a range already started on or before it. */
    fun pick(date: LocalDate) {
        val whole = if (singleDate || start == null || end != null || date.isBefore(start)) {
            start = date; end = null; singleDate
        } else {
            end = date; true
        }
        mutableResult.value = DateResult(start to end)
        if (whole && dismissOnSelect) dismiss()
    }

    private fun millis(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
