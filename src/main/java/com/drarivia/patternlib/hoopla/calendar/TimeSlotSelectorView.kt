package com.drarivia.patternlib.hoopla.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.drarivia.patternlib.databinding.TimeSelectorViewBinding
import app.ui.resources.SingleLiveEvent
import java.time.LocalTime

class TimeSlotSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * defaultLiveData and sameDayLiveData are not read anywhere in this class.
     */
    private val defaultLiveData = MutableLiveData<Boolean>()
    @JvmField val sameDayLiveData = MutableLiveData(false)

    private val viewModel = SingleLiveEvent()

    private lateinit var binding: TimeSelectorViewBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this ConstraintLayout.
        binding = TimeSelectorViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        defaultLiveData.value = false

        binding.closeCTA.setOnClickListener {
        }

        binding.checkApplyToOthersCheckBox.setOnCheckedChangeListener { _, _ ->
        }

        // A tap on the row toggles the checkbox, so the whole row acts as its toggle.
        binding.checkApplyToOthers.setOnClickListener {
            binding.checkApplyToOthersCheckBox.isChecked = !(binding.checkApplyToOthersCheckBox.isChecked)
        }

        binding.buttonSave.setOnClickListener {
        }

        // Save is enabled only through hasValidSlots; this cast throws unless the context is a
        // FragmentActivity.
        binding.timeSelectorLite.hasValidSlots.observe(context as FragmentActivity, Observer {
            binding.buttonSave.isEnabled = it
        })

    }

    fun setIsSameDay(isSameDay: Boolean) {
        binding.timeSelectorLite.setSameDay(isSameDay)
    }

    fun setSingleSlotMode(singleSlot: Boolean) {
        binding.timeSelectorLite.singleSlotMode = singleSlot
    }

    fun setTimeSlots(slots: List<Pair<LocalTime, LocalTime>>) {
        binding.timeSelectorLite.setTimeSlots(slots)
    }

    fun setDay(day: String) {
        binding.textTitle.text = day
    }
}
