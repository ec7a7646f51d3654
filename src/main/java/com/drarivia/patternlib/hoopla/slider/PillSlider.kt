/*
 * Shows a row of pill-shaped TextViews inside an inflated ConstraintLayout and slides one shared
 * background view under whichever pill is selected. The constructor reads a comma-separated item
 * list, a selected item and a background flag from XML, inflates the layout and hands off to
 * populateItems. populateItems rebuilds the pills, posts layoutPillItem for each to wire its
 * constraints, and gives each a click handler that restyles the row, moves the background with an
 * animated transition and publishes the pick. Callers learn of picks through the itemSelected
 * LiveData, either tied to a lifecycle or through the single forever-observer that setEditable
 * swaps out on each call.
 */
package com.drarivia.patternlib.hoopla.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import app.capture.FunctionObserver
import app.ui.resources.Drawables
import app.ui.resources.LayoutIds
import app.ui.resources.StyleRes
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds
import callback.SelectionCallback
import databinding.AddButtonBinding
import androidx.transition.AutoTransition

/**
 * PillSlider is a custom slider which shows a list of pill items and moves the pill
 * background under the selected item.
 */
class PillSlider(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passes 0 as defStyleAttr, so no default style attribute is looked up.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, DEFAULT_INT)

    companion object {
        const val DEFAULT_INT = 0

        // Runs once per pill, posted from populateItems. Each block clones the current
        // constraints, adds its connections and applies them, so every block builds on what
        // earlier blocks and earlier pills applied. Pills are added after child 0, so the pill at
        // list index i is child i+1, and getChildAt(index) returns the previous pill: for index 2
        // it reads child 2, the pill at index 1.
        private fun layoutPillItem(
            index: Int,
            pillSlider: PillSlider,
            itemView: TextView,
            pillItems: kotlin.collections.List<String>,
            parentView: ConstraintLayout,
            pillItemBackground: ImageView,
        ) {
            // Reassigned to a fresh clone before each use, so no block applies connections left
            // over from another.
            var constraintSet: ConstraintSet

            // Connect index 0 to left anchor
            if (index == 0) {
                constraintSet = ConstraintSet()
                constraintSet.clone(parentView)
                constraintSet.connect(
                    itemView.id,
                    ConstraintSet.LEFT,
                    parentView.id,
                    ConstraintSet.LEFT,
                    DEFAULT_INT
                )
                constraintSet.applyTo(parentView)
            }

            // Connect current view to prev. view if index is other than 0
            if (index != 0) {
                constraintSet = ConstraintSet()
                constraintSet.clone(parentView)
                // Links the previous pill and this pill both ways, right to left and left to
                // right, which the horizontal chain built for the last pill relies on.
                constraintSet.connect(
                    parentView.getChildAt(index).id,
                    ConstraintSet.RIGHT,
                    itemView.id,
                    ConstraintSet.LEFT,
                    DEFAULT_INT
                )
                constraintSet.connect(
                    itemView.id,
                    ConstraintSet.LEFT,
                    parentView.getChildAt(index).id,
                    ConstraintSet.RIGHT,
                    DEFAULT_INT
                )
                constraintSet.applyTo(parentView)
            }

            // If selected item set text appearance on it
            if (pillSlider.selectedIndex == null || index != pillSlider.selectedIndex) {
                itemView.setTextAppearance(StyleRes.hoopla_pill_button_unselected)
                itemView.isSelected = false
            } else {
                itemView.setTextAppearance(StyleRes.hoopla_pill_button_selected)
                itemView.isSelected = true

                //  Constraint for background view when initial selection
                constraintSet = ConstraintSet()
                constraintSet.clone(parentView)
                constraintSet.connect(
                    pillItemBackground.id,
                    ConstraintSet.TOP,
                    itemView.id,
                    ConstraintSet.TOP,
                    DEFAULT_INT
                )
                constraintSet.connect(
                    pillItemBackground.id,
                    ConstraintSet.BOTTOM,
                    itemView.id,
                    ConstraintSet.BOTTOM,
                    DEFAULT_INT
                )
                constraintSet.connect(
                    pillItemBackground.id,
                    ConstraintSet.LEFT,
                    itemView.id,
                    ConstraintSet.LEFT,
                    DEFAULT_INT
                )
                constraintSet.connect(
                    pillItemBackground.id,
                    ConstraintSet.RIGHT,
                    itemView.id,
                    ConstraintSet.RIGHT,
                    DEFAULT_INT
                )
                constraintSet.applyTo(parentView)
            }

            // Connect last item with right anchor
            if (index == pillItems.size - 1) {
                constraintSet = ConstraintSet()
                constraintSet.clone(parentView)
                constraintSet.connect(
                    itemView.id,
                    ConstraintSet.RIGHT,
                    parentView.id,
                    ConstraintSet.RIGHT,
                    DEFAULT_INT
                )
                // With two or more pills, chains the first size ids from getIds with
                // spread-inside, so the outer pills touch the edges and the leftover space goes
                // between them; for three pills that is item_1 to item_3. A single pill is only
                // pinned left and right.
                if (pillItems.size > 1) constraintSet.createHorizontalChain(
                    parentView.id,
                    ConstraintSet.LEFT,
                    parentView.id,
                    ConstraintSet.RIGHT,
                    pillSlider.getIds().sliceArray(pillItems.indices),
                    null,
                    ConstraintSet.CHAIN_SPREAD_INSIDE
                )
                constraintSet.applyTo(parentView)
            }
        }

    }

    /**
     * Binding over the inflated pill_slider layout; parentView holds the pills and
     * pillItemBackground is the moving highlight.
     */
    private val binding: AddButtonBinding
    /**
     * Holds the selected text; written by populateItems and by every click, and read by all the
     * observe methods.
     */
    var itemSelected = MutableLiveData<String?>()
    /**
     * Position of the selection in the current list: 0 when populateItems got no list, -1 when the
     * selected text is not in it.
     */
    var selectedIndex: Int? = null

    init {
        // Get attributes from XML with default value
        val styledAttr = context.obtainStyledAttributes(
            attrs,
            StyleableIds.PillSlider
        )
        // The list attribute is split on commas and each part trimmed, so "Day, Week ,Month" gives
        // Day, Week and Month; a missing attribute leaves items null and no pills are made.
        val listStr: String? = styledAttr.getString(StyleableIds.PillSlider_list)
        val items: ArrayList<String>? = listStr?.split(",")?.map { it.trim() } as ArrayList<String>?
        val selected: String? = styledAttr.getString(StyleableIds.PillSlider_selected)
        // Defaults to false, keeping the layout's own background.
        val onColorBackground = styledAttr.getBoolean(StyleableIds.PillSlider_onColorBackground, false)
        styledAttr.recycle()

        // Initialize pill-slider
        val pillSliderView = LayoutInflater.from(context).inflate(
            LayoutIds.pill_slider,
            this,
            false
        )
        // Inflated without attaching, then added here so the binding can bind the returned view.
        addView(pillSliderView)
        binding = AddButtonBinding.bind(pillSliderView)

        // Add Individual list items
        populateItems(selected, items)
        // Only swaps the container's background; pill styles are untouched.
        if (onColorBackground) {
            binding.parentView.background = getDrawable(
                context,
                Drawables.pill_slider_white_background
            )
        }
    }

    /** Shows [options] as pills with [selected] picked. */
    fun setOptions(selected: String?, options: ArrayList<String>) {
        populateItems(selected, options)
    }

    /** Tells [listener] of each pill picked, while [lifecycleOwner] lives. */
    fun setOnSelectionChangedListener(lifecycleOwner: LifecycleOwner, listener: (String) -> Unit) {
        // Null selections are dropped, so the listener only ever receives a picked text.
        observeItemSelected(lifecycleOwner) { value -> value?.let(listener) }
    }

    // Observe ItemSelected Event
    fun observeItemSelected(
        lifecycleOwner: LifecycleOwner,
        listener: ((String?) -> Unit)?
    ) {
        // Tied to lifecycleOwner through LiveData.observe; each call adds another observer and
        // none is removed here.
        itemSelected.observe(
            lifecycleOwner,
            FunctionObserver(SelectionCallback(this, 13, listener), 14)
        )
    }

    /**
     * Creates one pill child in the parent container for each item and marks the selected one.
     */
    fun populateItems(selected: String?, pillItems: ArrayList<String>?) {
        // Remove all views except pills background
        val parentView = binding.parentView
        // Removes from the last child down to index 1, keeping child 0, the pill background; going
        // downward keeps the remaining indices valid while removing.
        if (parentView.childCount > 1) {
            for (index in parentView.childCount - 1 downTo 1) {
                parentView.removeViewAt(index)
            }
            invalidate()
        }
        // Index of the selected item, 0 when there is no list
        selectedIndex = pillItems?.indexOf(selected) ?: 0
        // Observers also receive this initial value, including null or a text that matches no
        // pill.
        itemSelected.value = selected
        val pillItemBackground = binding.pillItemBackground

        // A fixed id lets the ConstraintSet calls here and in layoutPillItem refer to the
        // background.
        pillItemBackground.id = ViewIds.pill_item_background

        // Transition used to animate the selection change
        val transform = AutoTransition().apply {
            // Every selection change in the click handler animates over 200 ms.
            setDuration(200L)
        }
        // Each pill is created with the selected style's theme; layoutPillItem then applies the
        // selected or unselected text appearance.
        pillItems?.forEachIndexed { index, item ->
            val itemView: TextView = TextView(
                ContextThemeWrapper(
                    context,
                    StyleRes.hoopla_pill_button_selected
                )
            ).apply {
                text = item
                // The click handler reads the index back from this tag.
                tag = index
                // Only the first four pills get ids, matching getIds; later pills get -1, which is
                // View.NO_ID.
                id = when (index) {
                    0 -> ViewIds.pill_slider_item_1
                    1 -> ViewIds.pill_slider_item_2
                    2 -> ViewIds.pill_slider_item_3
                    3 -> ViewIds.pill_slider_item_4
                    else -> -1
                }
            }
            // The pill must be a child before constraints can reference it.
            parentView.addView(itemView)
            // Posting defers constraint wiring until after this loop, so by then every pill is
            // already a child.
            itemView.post(
                Runnable() {
                    layoutPillItem(
                        index, this@PillSlider, itemView,
                        pillItems, parentView, pillItemBackground
                    )
                }
            )

            // Bind onClick Event to it
            itemView.setOnClickListener{
                // Set New selected index and emit a new event to observers
                selectedIndex = itemView.tag as Int
                // Publishes the clicked text to all observers of itemSelected.
                itemSelected.value = item

                // Started before the style and constraint changes so that they animate with the
                // 200 ms transition.
                TransitionManager.beginDelayedTransition(parentView, transform)
                // Restyle the pills and move the background under the clicked one
                for (childIndex in 0 until parentView.childCount) {
                    val child = parentView.getChildAt(childIndex)
                    // Only TextViews are restyled, so the ImageView background is skipped; exactly
                    // one pill ends up selected.
                    if (child is TextView) {
                        val isSelectedItem = child == itemView
                        child.setTextAppearance(
                            if (isSelectedItem) StyleRes.hoopla_pill_button_selected
                            else StyleRes.hoopla_pill_button_unselected
                        )
                        child.isSelected = isSelectedItem
                    }
                }
                // Same four-side pinning as the initial selection in layoutPillItem, now to the
                // clicked pill.
                val constraintSet = ConstraintSet()
                constraintSet.clone(parentView)
                constraintSet.connect(
                    pillItemBackground.id,
                    ConstraintSet.TOP,
                    itemView.id,
                    ConstraintSet.TOP,
                    DEFAULT_INT
                )
                constraintSet.connect(
                    pillItemBackground.id,
                    ConstraintSet.BOTTOM,
                    itemView.id,
                    ConstraintSet.BOTTOM,
                    DEFAULT_INT
                )
                constraintSet.connect(
                    pillItemBackground.id,
                    ConstraintSet.LEFT,
                    itemView.id,
                    ConstraintSet.LEFT,
                    DEFAULT_INT
                )
                constraintSet.connect(
                    pillItemBackground.id,
                    ConstraintSet.RIGHT,
                    itemView.id,
                    ConstraintSet.RIGHT,
                    DEFAULT_INT
                )
                constraintSet.applyTo(parentView)
            }
        }
    }

    /**
     * Order matches the ids handed out in populateItems, so slicing the first n gives the ids of
     * the first n pills.
     */
    private fun getIds(): IntArray {
        return intArrayOf(
            ViewIds.pill_slider_item_1,
            ViewIds.pill_slider_item_2,
            ViewIds.pill_slider_item_3,
            ViewIds.pill_slider_item_4
        )
    }

    /**
     * Turns clicks on or off for every child, the background included.
     */
    fun setEnable(enable: Boolean) {
        binding.parentView.apply {
            // The range runs one past the last child; getChildAt returns null there and the safe
            // call skips it.
            for(index in 0..childCount) {
                getChildAt(index)?.isEnabled = enable
            }
        }
    }

    /**
     * The one forever-observer installed by setEditable; kept so the next call can remove it.
     */
    private var editObserver: Observer<String?>? = null

    /** The pills from [options] with [selected] picked (the account form's name for populateItems). */
    fun setOptions(selected: String?, options: List<String>) = populateItems(selected, ArrayList(options))

    /** Enables the pills or not; while [listener] is given it is told each pick. */
    fun setEditable(editable: Boolean, listener: ((String?) -> Unit)?) {
        // Enabling or disabling the pills is independent of whether a listener is given.
        setEnable(editable)
        // Drops the previous observer first, so repeated calls never stack listeners.
        editObserver?.let { itemSelected.removeObserver(it) }
        // observeForever is not bound to a lifecycle, so the listener stays until the next
        // setEditable call; a null listener just clears it. LiveData delivers its current value to
        // a new observer at once if one is set.
        editObserver = listener?.let { Observer<String?> { value -> it(value) } }?.also { itemSelected.observeForever(it) }
    }

    /** Tells [observer] the picked item, now and on each change, while [owner] is active. */
    fun observeSelection(owner: LifecycleOwner, observer: Observer<String?>) = itemSelected.observe(owner, observer)
}
