/*
 * Lets the user edit a short list of start and end times. One live list starts with a single 8:00
 * AM–5:00 PM slot and is passed to a TimeSlotsAdapter. The adapter's callbacks come back here to
 * open a time-picker dialog, clear a row or write an edited slot. Edited times arrive as "h:mm a"
 * strings; they are parsed into LocalTime pairs, written into timeSlots in place, reported to
 * timeChangeListener and redrawn row by row. The add button hides when the list reaches three
 * slots, and single-slot mode hides both the add button and the title.
 */
package com.drarivia.patternlib.hoopla.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.TimePickerObserver
import calendar.TimeSlotViewHolder
import calendar.TimeSlotsAdapter
import com.drarivia.patternlib.R
import com.drarivia.patternlib.databinding.TimeSlotSelectorLiteBinding
import com.drarivia.patternlib.hoopla.DialogConfig
import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog
import app.ui.resources.OptionType
import app.ui.resources.PickerMode
import com.drarivia.patternlib.BarrelSelectorDialog
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class TimeSlotSelectorLite @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    /**
     * Called by updateTimeSlot with the whole list after each write; setTimeSlots does not call
     * it.
     */
    var timeChangeListener: ((List<Pair<LocalTime, LocalTime>>) -> Unit)? = null
    /**
     * setTimeSlots also reads this flag, so a later setTimeSlots call keeps the add button hidden
     * while it is true.
     */
    var singleSlotMode: Boolean = false
        set(value) {
            field = value
            if (value) {
                with(binding) {
                    buttonAddTimeSlot.visibility = GONE
                    textTitle.visibility = GONE
                }
            } else {
                with(binding) {
                    buttonAddTimeSlot.visibility = VISIBLE
                    textTitle.visibility = VISIBLE
                }
            }
        }

    /**
     * This 8:00 AM–5:00 PM pair is the first slot. refreshSlots and the add button also fall back
     * to it.
     */
    val defaultTimeSlot = Pair(LocalTime.of(8, 0), LocalTime.of(17, 0))

    private val binding: TimeSlotSelectorLiteBinding

    /**
     * Holds the way to detach the observer from the last picker dialog, so each new pick can drop
     * the old one first.
     */
    private var releasePicker: (() -> Unit)? = null

    /**
     * The list object set here is never replaced. Later edits change its contents in place rather
     * than calling setValue.
     */
    val timeSlots = MutableLiveData<MutableList<Pair<LocalTime, LocalTime>>>()
    val hasValidSlots = MutableLiveData<Boolean>()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.time_slot_selector_lite, this)
        // The inflate above attaches the layout to this view, so bind(this) can find its children.
        binding = TimeSlotSelectorLiteBinding.bind(this)

        val slots = arrayListOf(defaultTimeSlot)
        timeSlots.value = slots

        // The adapter gets the same list object that timeSlots holds.
        val adapter = TimeSlotsAdapter(slots)

        adapter.onPick = { time, title, observer ->
            pickTime(time, title, observer)
        }

        adapter.onClear = {otherSlot ->
            clearTimeSlotAt(otherSlot)
        }

        adapter.onTimeChange = { slot, start, end ->
            updateTimeSlot(slot, start, end)
        }

        // Resets slot 0 rather than slotIndex. With sameDay, the first item's end is kept: for
        // 8:00–17:00 this calls updateTimeSlot(0, "8:00 AM", "5:00 PM"). Otherwise both ends
        // become 8:00 AM.
        adapter.onRemove = { slotIndex ->
            if (adapter.sameDay) {
                val lastSlot = adapter.items.first().second
                updateTimeSlot(0, "8:00 AM", lastSlot.format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)))
            } else {
                updateTimeSlot(0, "8:00 AM", "8:00 AM")
            }
        }

        setupAddButton(adapter)
    }

    /**
     * Seeds the dialog's wheels from init, so 17:30 starts on "5", "30", "PM". The title is shown
     * as the dialog's title, and picked results reach observer.
     */
    private fun pickTime(init: LocalTime, title: String, observer: TimePickerObserver) {
        val values = HooplaBarrelSelectorDialog.Value().apply {
            primaryValue = init.format(DateTimeFormatter.ofPattern("h", Locale.ENGLISH)) ?: "8"
            secondaryValue = init.format(DateTimeFormatter.ofPattern("mm", Locale.ENGLISH)) ?: "00"
            tertiaryValue = init.format(DateTimeFormatter.ofPattern("a", Locale.ENGLISH)) ?: "AM"
        }

        val config = DialogConfig().apply {
            mode = OptionType.NONE
            this.title = title
            doneLabel = context.getString(R.string.action_done)
            secondaryMode = OptionType.NONE
            startTime = LocalDateTime.now()
            endTime = LocalDateTime.now()
            // The wheels offer hours 1 to 12, minutes in quarter hours, and AM or PM.
            firstColumn.addAll((1..12).map { i -> i.toString() })
            secondColumn.addAll(listOf("00", "15", "30", "45"))
            thirdColumn.addAll(listOf("AM", "PM"))
            fourthColumn.add(values)
            columnCount = 1
            defaultMode = OptionType.NONE
            animated = true
            barrelType = PickerMode.TIME_PICKER_MODE
            wrapAround = true
        }
        // The view must sit directly in a FragmentActivity context, or this cast throws.
        val activity = context as FragmentActivity
        val dialog = HooplaBarrelSelectorDialog.show(activity, activity, config)
        dialog.updateNavigationButtons(400)
        // The observer is tied to the activity lifecycle, not to this view, so it stays registered
        // until the next picker opens or the activity is destroyed.
        releasePicker?.invoke()
        dialog.resultData.observe(activity, observer)
        releasePicker = { dialog.resultData.removeObserver(observer) }
    }

    private fun clearTimeSlotAt(slot: Int) {
        // This returns null for a row that is not laid out, and then nothing is cleared.
        val holder = binding.recyclerTimes.findViewHolderForAdapterPosition(slot)
        (holder as? TimeSlotViewHolder)?.rowBinding()?.clear()
    }

    /**
     * Both strings must match "h:mm a" with English AM/PM, for example "9:15 PM" gives 21:15, or
     * parse throws. slot must be an existing index for set to succeed.
     */
    private fun updateTimeSlot(slot: Int, start: String, end: String) {
        val startTime = LocalTime.parse(start, DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH))
        val endTime = LocalTime.parse(end, DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH))

        val timeSlot = Pair(startTime, endTime)
        timeSlots.value?.set(slot, timeSlot)
        // The list is written first so the listener and the redrawn row both see the new pair.
        timeSlots.value?.let { timeChangeListener?.invoke(it) }
        binding.recyclerTimes.adapter?.notifyItemChanged(slot)
    }

    private fun setupAddButton(adapter: TimeSlotsAdapter) {
        val recycler = binding.recyclerTimes
        val addButton = binding.buttonAddTimeSlot
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(context)

        addButton.setOnClickListener {
            val currentSlots = timeSlots.value ?: return@setOnClickListener
            // With sameDay the new slot starts at 8:00; otherwise it copies the first slot's end,
            // and an empty list falls back to the default start.
            val nextSlot = if (adapter.sameDay) LocalTime.of(8, 0) else currentSlots.firstOrNull()?.second ?: defaultTimeSlot.first

            adapter.addAndSort(Pair(nextSlot, nextSlot))

            // The same three-slot limit that setTimeSlots uses to hide the button.
            if (currentSlots.size == 3) {
                addButton.visibility = GONE
            }
        }
    }

    /**
     * An empty or null list returns true, and so does a single slot, because index 0 is the last
     * index. For each earlier slot, its end and the next slot's start are formatted as "HH:mm".
     * The method returns false at the first pair that compareTimeSlots rates above zero.
     */
    fun areSlotsValid(): Boolean {
        // Check if end times are greater than the next start
        timeSlots.value?.forEachIndexed { index, slot ->
            when {
                index == (timeSlots.value?.size ?: 1) - 1 -> return true
                else -> {
                    val end = slot.second?.format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH)) ?: "00:00"
                    val nextStart = timeSlots.value?.get(index + 1)?.first?.format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH)) ?: "24:00"
                    val startDate = java.util.Date()
                    val endDate = java.util.Date()
                    if (BarrelSelectorDialog.compareTimeSlots(end, nextStart, startDate, endDate) > 0) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /** The slots as picked; the same live list as [timeSlots]. */
    val timeRanges: MutableLiveData<MutableList<Pair<LocalTime, LocalTime>>>
        get() = timeSlots

    /** The title over the slots (the day they are for). */
    var label: String
        get() = binding.textTitle.text.toString()
        set(value) {
            binding.textTitle.text = value
        }

    /** Redraws the slots from [timeSlots]. */
    fun refreshSlots() {
        // The contents are copied first because setTimeSlots clears this same list before
        // refilling it. Without the copy, it would refill from an empty list.
        setTimeSlots(timeSlots.value?.toList() ?: listOf(defaultTimeSlot))
    }

    /** Sets [timeChangeListener], told the slots whenever one changes. */
    @JvmName("listenToTimeChanges")
    fun setTimeChangeListener(listener: (List<Pair<LocalTime, LocalTime>>) -> Unit) {
        timeChangeListener = listener
    }

    /** Sets [timeChangeListener] to tell [listener] the first slot's start and end whenever a slot changes. */
    @JvmName("listenToFirstSlotChanges")
    fun setTimeChangeListener(listener: (LocalTime, LocalTime) -> Unit) {
        // If the list is empty, listener is not called.
        timeChangeListener = { slots -> slots.firstOrNull()?.let { listener(it.first, it.second) } }
    }

    /** The claim date screen's name for setting [singleSlotMode]. */
    @JvmName("useSingleSlotMode")
    fun setSingleSlotMode(single: Boolean) {
        singleSlotMode = single
    }

    /** The claim date screen's name for [refreshSlots]. */
    fun refresh() = refreshSlots()

    /**
     * The adapter reads sameDay when a slot is removed and when the add button picks a new start.
     * If the adapter is not a TimeSlotsAdapter, nothing happens.
     */
    fun setSameDay(isSameDay: Boolean) {
        (binding.recyclerTimes.adapter as? TimeSlotsAdapter)?.sameDay = isSameDay
    }

    /**
     * Replaces the contents of the existing list instead of setting a new value, then redraws
     * every row. If timeSlots has no value, nothing happens.
     */
    fun setTimeSlots(slots: List<Pair<LocalTime, LocalTime>>) {
        val recycler = binding.recyclerTimes
        val addButton = binding.buttonAddTimeSlot
        timeSlots.value?.apply {
            clear()
            addAll(slots)
            recycler.adapter?.notifyDataSetChanged()
            // For example, two slots outside single-slot mode leave the button visible, while
            // three slots hide it.
            addButton.visibility = if (size == 3 || singleSlotMode) GONE else VISIBLE
        }
    }

    /** Draws the slots as they stand (the default slot at first). */
    fun initialize() = refreshSlots()
}
