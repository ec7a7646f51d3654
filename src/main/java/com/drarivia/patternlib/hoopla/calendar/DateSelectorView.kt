package com.drarivia.patternlib.hoopla.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import calendar.DateRangeSelectionListener
import databinding.DateSelectorBinding
import slots.TimeSlot
import java.time.LocalDate

class DateSelectorView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private var dateLiveData: MutableLiveData<LocalDate>? = null
    val dateChangeEvents = MutableLiveData<TimeSlot>()
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null

    private lateinit var binding: DateSelectorBinding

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
}
