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
import app.attributes.SelectorClickListener
import app.capture.GuidelinesClickListener
import app.ui.resources.CheckedChangeHandler
import java.time.LocalTime

class TimeSlotSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Read by the host, not here: selection is the apply-to-others check box's state, handed on
     * with the slots when they are saved; sameDayLiveData turns true when Save finds a valid slot;
     * clickedLiveData fires when the close control is tapped.
     */
    @JvmField val selection = MutableLiveData<Boolean>()
    /** The check box's handler writes the apply-to-others state here: the same live data. */
    val checkedState: MutableLiveData<Boolean> get() = selection
    @JvmField val sameDayLiveData = MutableLiveData(false)

    @JvmField val clickedLiveData = SingleLiveEvent<Boolean>()

    lateinit var binding: TimeSelectorViewBinding

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this ConstraintLayout.
        binding = TimeSelectorViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        selection.value = false

        binding.closeCTA.setOnClickListener(GuidelinesClickListener(this, 14))

        binding.checkApplyToOthersCheckBox.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))

        // A tap on the row toggles the checkbox, so the whole row acts as its toggle.
        binding.checkApplyToOthers.setOnClickListener {
            binding.checkApplyToOthersCheckBox.isChecked = !(binding.checkApplyToOthersCheckBox.isChecked)
        }

        binding.buttonSave.setOnClickListener(SelectorClickListener(binding.timeSelectorLite, this, binding.buttonSave, 3))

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

    /** The slots the booking's time step hands in with the times it read (those without both ends are left out). */
    @JvmName("setReadTimeSlots")
    fun setTimeSlots(slots: List<Pair<LocalTime?, LocalTime?>>) {
        setTimeSlots(slots.mapNotNull { (start, end) -> if (start != null && end != null) Pair(start, end) else null })
    }

    /** Tells [listener] the first slot's start and end whenever a slot changes (single-slot mode's one slot). */
    fun setTimeChangeListener(listener: (LocalTime, LocalTime) -> Unit) {
        binding.timeSelectorLite.setTimeChangeListener { slots ->
            slots.firstOrNull()?.let { listener(it.first, it.second) }
        }
    }

    fun setDay(day: String) {
        binding.textTitle.text = day
    }

    companion object {
        const val NO_FLAG = 0
    }

    /** Puts in the selector's one default slot, shown until the host hands it the times to show. */
    fun addTimeSlots() {
        setTimeSlots(listOf(binding.timeSelectorLite.defaultTimeSlot))
    }

    /** Shows [startTime] to [endTime] as the slot (the adjust-time screen's slot, kept inside the provider's hours). */
    fun updateTimeLabels(startTime: LocalTime, endTime: LocalTime) {
        setTimeSlots(listOf(Pair(startTime, endTime)))
    }
}
