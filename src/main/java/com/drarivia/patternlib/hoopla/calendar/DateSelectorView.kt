package com.drarivia.patternlib.hoopla.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import calendar.DateRangeSelectionListener
import databinding.DateSelectorBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateSelectorView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /** Set in single-input mode: true after a start date is picked, false after an end date. */
    @JvmField
    var dateLiveData: MutableLiveData<Boolean>? = null
    /** The picked range (start, end); the end may be null. */
    val dateChangeEvents = MutableLiveData<Pair<LocalDate?, LocalDate?>>()
    @JvmField
    var startDate: LocalDate? = null
    @JvmField
    var endDate: LocalDate? = null

    lateinit var binding: DateSelectorBinding

    init {
        binding = DateSelectorBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        val calView = binding.calView
        calView.setOnDateSelectedListener(
            DateRangeSelectionListener(this, calView)
        )
    }

    fun setEndDate(date: LocalDate?) {
        endDate = date
    }

    fun setStartDate(date: LocalDate?) {
        startDate = date
    }

    /** The range's end; a range with no end picked ends on its start. */
    fun getEndDate(): LocalDate = checkNotNull(endDate ?: startDate)

    companion object {
        /** A date as the two-input header shows it, e.g. "Tue, Mar 5". */
        @JvmStatic
        fun formatDate(date: LocalDate): String = date.format(DateTimeFormatter.ofPattern("EEE, MMM d"))
    }
}
