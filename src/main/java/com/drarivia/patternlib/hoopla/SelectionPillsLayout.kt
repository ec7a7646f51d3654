/*
 * Lays out ChoiceItems as toggleable text pills in a flow layout, with an optional "more" or
 * "less" pill. setItems clears all state and adds one pill per item. Each pill carries its choice
 * id both under TAG_KEY and as its plain tag. Taps go through the shared clickListener into
 * setSelectedView, which applies the single-choice and selection-required rules. It then keeps the
 * pill's selected state, selectionMap and the matching ChoiceItem in step, and finally notifies
 * choiceListener. selectionMap is the shared state that selectedItem, selection and the list-form
 * listener read. setItems uses the display limit and moreEnabled, so set both before calling it.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import org.apmem.tools.layouts.FlowLayout
import app.ui.resources.ChoiceItem
import app.ui.resources.ColorIds
import c9.RecordingTimer
import app.ui.resources.LayoutIds
import app.ui.resources.PillsLayoutClickListener
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager

/**
 * SelectionPillsLayout is a layout containing {@link ChoiceItem}s
 * represented by {@link AppCompatTextView}s as pills, that are able to be
 * toggled.
 * <p>
 * {@link #setSelectedItem(String)} should be called if item is to be
 * programmatically toggled.
 * <p>
 * Use {@link #setChoiceListener} to listen for when an item has been
 * toggled.
 */
class SelectionPillsLayout: FlowLayout {

    /** Properties */

    private var itemId = ViewIds.multi_choice_pill_item_id
    /**
     * Integer.MAX_VALUE means no limit, so setItems adds no more/less pill.
     */
    private var numberOfItemsToBeDisplayed = Integer.MAX_VALUE
    /**
     * When false and the list exceeds the limit, only the first items are shown, followed by a
     * "more" pill. When true, every item is shown, followed by a "less" pill.
     */
    @JvmField var moreEnabled = false

    private var singleChoiceMode = false
    private var selectionRequired = false
    /**
     * One listener instance shared by every selectable pill.
     */
    val clickListener = View.OnClickListener { setSelectedView(it) }
    /**
     * Maps choice id to selected state. Deselected choices stay as false entries, so counts must
     * filter on the value. mutableMapOf keeps insertion order.
     */
    private val selectionMap: MutableMap<String, Boolean> = mutableMapOf()
    @JvmField var items: List<ChoiceItem> = emptyList()

    /** Delegates */
    private var choiceListener:
        ((String, Boolean, View) -> Unit)? = null

    /** Constructors */

    constructor(context: Context?, _itemId:Int) : this(context, null, 0) {
        // Applied after the delegated constructor runs. Every pill gets this same view id, which
        // is why lookups go by tag.
        itemId = _itemId
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        val itemSpacing = resources.getDimensionPixelOffset(RecordingTimer.multi_select_pill_item_spacing)
        if (paddingTop == 0 && childCount != 0) {
            setPadding(
                paddingLeft, itemSpacing * -1, paddingRight,
                paddingBottom
            )
        }
        attrs?.let{
            context?.let {
                val typedArray = it.obtainStyledAttributes(
                    attrs,
                    StyleableIds.SelectionPillsLayout
                )
                // Mode 1 is single choice
                singleChoiceMode = typedArray.getInt(
                    StyleableIds.SelectionPillsLayout_pillSelectionMode,
                    0
                ) == 1
                selectionRequired = typedArray.getBoolean(
                    StyleableIds.SelectionPillsLayout_selectionRequired, false)
                typedArray.recycle()
            }
        }
    }

    /**
     * The first selected id in insertion order, or null when nothing is selected.
     */
    val selectedItem: String?
        get() = selectionMap.filter {
            it.value
        }.keys.firstOrNull()

    /**
     * Returns the live map that taps mutate, not a snapshot.
     */
    val selection: Map<String, Boolean>
        get() = selectionMap

    /** Private Methods */

    private fun setSelectedView(child: View?) {
        if (child == null) return
        // Views without a String under TAG_KEY are ignored.
        val choice = child.getTag(TAG_KEY) as? String?: return

        var isSelected = !child.isSelected

        // In single-choice mode, selecting a pill first clears every view, map entry and item, so
        // at most one stays selected.
        if(singleChoiceMode && isSelected) {
            children.forEach { it.isSelected = false }
            selectionMap.clear()
            items.forEach { it.isSelected = false }
        }

        when {
            // Can't deselect if its the only selected item when selectionRequired is true
            !isSelected && selectionRequired -> {
                // A selected pill can never be deselected in single-choice mode. In multi mode the
                // last selected pill can't be either: with {a=true, b=false}, tapping a returns
                // here with no change and no listener call.
                if(singleChoiceMode || selectionMap.isEmpty()) {
                    return
                } else if(selectionMap.map { it.value }.filter { it }.count() <= 1) {
                    return
                }
            }
        }

        // The view, the map and the item are all updated before the listener runs, so the listener
        // sees the new state.
        child.isSelected = isSelected

        selectionMap[choice] = isSelected
        items.find {
            it.id == choice
        }?.let {
            it.isSelected = isSelected
        }
        choiceListener?.run { invoke(choice, isSelected,child) }

    }

    fun addPill(choiceItem: ChoiceItem) {
        // Inflated without attaching so the pill can be configured before addView.
        val pill = ((LayoutInflater.from(context).inflate(
            LayoutIds.hoopla_multi_choice_pill, this, false)
            ?: throw NullPointerException("rootView")) as AppCompatTextView).apply {
                id = itemId
                text = choiceItem.displayText

                val id = choiceItem.id
                // The TAG_KEY tag serves setSelectedView and setSelectedItem, and the plain tag
                // serves findViewWithTag in removePill.
                setTag(TAG_KEY, id)
                tag = id

                isSelected = choiceItem.isSelected
                val isCtaEnabled = choiceItem.isEnabled
                isEnabled = isCtaEnabled
                // Disabled pills are greyed, and a disabled view does not deliver clicks to its
                // listener.
                if (!isCtaEnabled) {
                    setTextColor(ContextCompat.getColor(context, ColorIds.neutral_grey_500))
                }
                // Seeds the map with the item's initial state, so selectedItem reflects it before
                // any tap.
                selectionMap[id] = choiceItem.isSelected
                setOnClickListener(clickListener)
        }

        addView(pill)
    }

    fun addPillAnimated(choiceItem: ChoiceItem) {
        val transition: Transition = AutoTransition()
        transition.setDuration(250)
        // The transition begins before the pill is added, so the addition and the visibility
        // change are animated.
        TransitionManager.beginDelayedTransition(this, transition)
        addPill(choiceItem)
        // The layout hides itself when it has no children.
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
    }

    fun addMoreOrLessPill(isMore: Boolean) {
        val pill = ((LayoutInflater.from(context).inflate(
            LayoutIds.hoopla_multi_choice_more_or_less, this, false)
            ?: throw NullPointerException("rootView")) as AppCompatTextView).apply {
            id = itemId
            val moreOrLess = if (isMore) "more" else "less"
            text = moreOrLess
            setTag(TAG_KEY, moreOrLess)
            tag = moreOrLess
            // Uses its own listener instead of clickListener, so the more/less pill never enters
            // selectionMap.
            setOnClickListener(PillsLayoutClickListener(this@SelectionPillsLayout, 0))
        }
        addView(pill)
    }

    /**
     * Removes the pill by its plain tag and drops its map entry; the items list is left unchanged.
     */
    fun removePill(choiceItem: ChoiceItem) {
        val itemId = choiceItem.id
        val itemToRemove = findViewWithTag<View>(itemId)
        removeView(itemToRemove)
        selectionMap.remove(itemId)
        val transition: Transition = AutoTransition()
        transition.setDuration(250)
        TransitionManager.beginDelayedTransition(this, transition)
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
    }

    /* Public Methods */

    fun setItems(itemList: List<ChoiceItem>) {
        items = itemList
        selectionMap.clear()
        removeAllViews()
        for (chipName in itemList) {
            // With a limit of 3, five items and moreEnabled false, items 0 to 2 are added, then a
            // "more" pill, and the loop stops with four children.
            if(numberOfItemsToBeDisplayed == itemList.indexOf(chipName) && !moreEnabled) {
                addMoreOrLessPill(true)
                break
            } else {
                addPill(chipName)
            }
        }
        // The "less" pill is added only when a limit has been set and expansion is on.
        if(numberOfItemsToBeDisplayed != Integer.MAX_VALUE && moreEnabled) {
            addMoreOrLessPill(false)
        }
        val transition: Transition = AutoTransition()
        transition.setDuration(250)
        TransitionManager.beginDelayedTransition(this, transition)
        visibility = if (childCount == 0) View.GONE else View.VISIBLE
    }

    fun setNumberOfItemsToBeDisplayed(numberOfItems: Int) {
        numberOfItemsToBeDisplayed = numberOfItems
    }

    fun setChoiceListener(listener: ((String, Boolean, View) -> Unit)?) {
        choiceListener = listener
    }

    /** Tells the listener the ids of the selected choices after each tap. */
    fun setChoiceListener(listener: (List<String>) -> Unit) {
        // Ignores the per-tap arguments and reports every selected id from the map. With a and c
        // selected it passes ["a", "c"]. It replaces any listener set earlier.
        choiceListener = { _, _, _ -> listener(selectionMap.filterValues { it }.keys.toList()) }
    }

    /** Unselects every pill, without telling the listener. */
    fun clearSelection() {
        children.forEach { it.isSelected = false }
        selectionMap.clear()
        items.forEach { it.isSelected = false }
    }

    fun setSingleChoiceMode(isSingleChoice: Boolean) {
        singleChoiceMode = isSingleChoice
    }

    /** Whether one choice at most is selected, as the benefits' forms set it (setSingleChoiceMode's property). */
    var isSingleChoiceMode: Boolean
        get() = singleChoiceMode
        /**
         * Renamed on the JVM because the default setter would clash with
         * setSingleChoiceMode(Boolean).
         */
        @JvmName("changeSingleChoiceMode") set(value) {
            singleChoiceMode = value
        }

    /**
     * Goes through setSelectedView, so the pill is toggled, not forced on. An already selected
     * item gets deselected (if the rules allow) and the listener is called. An unknown id does
     * nothing.
     */
    fun setSelectedItem(choiceId: String) {
        for (child in children) {
            val tag = child.getTag(TAG_KEY)
            if (tag is String && tag == choiceId) {
                setSelectedView(child)
                break
            }
        }
    }

    companion object {
        /**
         * A key for View.setTag(int, Object), which Android requires to be a resource id.
         */
        val TAG_KEY = ViewIds.tag_choice_item
    }
}
