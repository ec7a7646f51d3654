/*
 * Runs a bottom-anchored wheel picker whose whole configuration lives in the fragment's arguments
 * bundle, which show fills. onCreateView restores the selected rows first. setupViews then builds
 * one header row per slot, starts the wheels on the current row and wires the arrows, footer and
 * CTA. addTimeSlotView runs bindValue, refreshViews, setWheelSelections and updateValidationState
 * in turn. These share selectedValues and selectedIndex, so the index must point at an existing
 * row when they run. validateSlots posts to resultData only when every slot passes isSlotValid,
 * and dismiss waits for an exit animation.
 */
package com.drarivia.patternlib.hoopla

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.attributes.SelectorClickListener
import app.capture.MultiActionClickListener
import app.capture.TouchFeedbackListener
import app.layout.TextSizes
import app.ui.AttributeActionClickListener
import app.ui.resources.BarrelDialogClickListener
import app.ui.resources.CheckBoxClickListener
import app.ui.resources.LayoutIds
import app.ui.resources.OptionType
import app.ui.resources.PickerMode
import app.ui.resources.SingleLiveEvent
import app.ui.resources.StringRes2
import com.drarivia.patternlib.AddVideoViewModel
import com.drarivia.patternlib.AnimationResourceIds
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.DialogAnimationListener
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.PatternLibColors
import com.drarivia.patternlib.SelectorDialogWrapper
import helpers.PreferencesHelper
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * The Hoopla barrel (wheel) picker: one to three wheels, optional time-slot rows above them
 * (single or multiple slots), an optional footer check box and navigation arrows. It is the
 * Hoopla sibling of the classic BarrelSelectorDialog and keeps the same argument keys; it runs on
 * the Hoopla types (OptionType, PickerMode, HooplaWheelView and the Hoopla listeners). Each
 * Value's primary/secondary/tertiary entries are what the first/second/third wheel shows: start,
 * end and third value of a slot, or hour, minute and AM/PM in time-picker mode.
 * Callers open it through show(activity, owner, config) and observe resultData.
 */
class HooplaBarrelSelectorDialog : DialogFragment() {
    /**
     * Set on the first dismiss call so further calls return at once; nothing shown here resets it.
     */
    @JvmField var exitStarted = false
    /**
     * Index in selectedValues of the row the wheels edit and the rows colour as focused;
     * setupViews leaves it on the last row.
     */
    @JvmField var selectedIndex = 0
    /**
     * Header rows are tagged with these same Value objects, so removing a value by identity and
     * finding its row by tag stay in step.
     */
    @JvmField var selectedValues: ArrayList<Value> = ArrayList()
    /** The footer check box's state (apply to all days, or the footer check box). */
    @JvmField var selectionChecked = false
    /**
     * Posted only by validateSlots, and only when every slot is valid.
     */
    @JvmField val resultData = SingleLiveEvent<HooplaSelectionState>()
    /** 1 and 2 are the navigation arrows' steps (down, up), posted by BarrelDialogClickListener. */
    @JvmField val actionEvent = SingleLiveEvent<Int>()
    /**
     * Posted by notifyValueChanged with whether the current row's first entry sits at or after its
     * second.
     */
    @JvmField val comparisonResult = SingleLiveEvent<Boolean>()

    /**
     * Read from the arguments on every access; it is null when there are no arguments, and then no
     * slot rows are built.
     */
    val headerType: OptionType?
        get() = option("barrelHeaderType")

    /**
     * On API 33 and up the typed getSerializable is used; older versions cast, so a missing key or
     * another type gives null.
     */
    private fun option(key: String): OptionType? = arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(key, OptionType::class.java)
        else it.getSerializable(key) as? OptionType
    }

    /**
     * Same version split as option, for the slot dates.
     */
    private fun date(key: String): Date? = arguments?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(key, Date::class.java)
        else it.getSerializable(key) as? Date
    }

    /** Shows the row's add-slot control only on the last row while one more valid slot fits. */
    fun bindValue(parentView: View, value: Value) {
        // Only the multiple-slot header has an add control to manage.
        if (headerType != OptionType.MULTIPLE_TIME_SLOTS) return
        val headerContainer = parentView.findViewById<LinearLayout>(IdResources.header_container)
        // Falls back to 1 only when there are no arguments; a bundle without the key gives 0, and
        // then the add control never shows.
        val maxBarrelSize = arguments?.getInt("barrelValuesSize") ?: 1
        // findViewWithTag matches the row whose tag equals this Value; Value does not override
        // equals, so this is the same object.
        val addSlotView = headerContainer.findViewWithTag<View>(value)
            .findViewById<TextView>(IdResources.barrel_add_time_slot)
        val lastEndTime = PreferencesHelper.getFromEnd(selectedValues, 1).endTime
        val barrelOneDate = date("barrelOneDate")
        // With one date given, the same date serves as both the start and end date of the
        // comparison.
        val endDate = date("barrelTwoDate") ?: barrelOneDate
        // All three operands are evaluated (the infix and does not short-circuit): room for
        // another row, a last end that is not the text 12:00 AM in any case, and this row starting
        // before it ends.
        val canAddSlot = (selectedValues.size < maxBarrelSize) and
            (lastEndTime.compareTo("12:00 AM", ignoreCase = true) != 0) and
            (BarrelSelectorDialog.compareTimeSlots(value.startTime, value.endTime, barrelOneDate, endDate) < 0)
        // Example: max 3, two rows and selectedIndex 1 shows the control when canAddSlot holds;
        // with three rows the size check fails and it stays hidden.
        addSlotView.visibility = if (selectedIndex == selectedValues.size - 1 &&
            selectedIndex < maxBarrelSize - 1 && canAddSlot
        ) View.VISIBLE else View.GONE
    }

    fun setupViews(view: View) {
        val titleView = view.findViewById<TextView>(IdResources.title)
        val ctaButton = view.findViewById<TextView>(IdResources.cta)
        val scrollView = view.findViewById<NestedScrollView>(IdResources.content_scroll_view)
        val timeHeaderOne = view.findViewById<TextView>(IdResources.wheel_time1_header)
        val wheelOne = view.findViewById<HooplaWheelView>(IdResources.wheel_view_1)
        val timeHeaderTwo = view.findViewById<TextView>(IdResources.wheel_time2_header)
        val secondBarrel: View = view.findViewById(IdResources.wheel_time2_container)
        val wheelTwo = view.findViewById<HooplaWheelView>(IdResources.wheel_view_2)
        val thirdBarrel: View = view.findViewById(IdResources.wheel_time3_container)
        val timeHeaderThree = view.findViewById<TextView>(IdResources.wheel_time3_header)
        val wheelThree = view.findViewById<HooplaWheelView>(IdResources.wheel_view_3)
        val navigationContainer = view.findViewById<LinearLayout>(IdResources.navigation_container)
        val navigateDown = navigationContainer.findViewById<ImageView>(IdResources.navigate_down)
        val navigateUp = navigationContainer.findViewById<ImageView>(IdResources.navigate_up)
        // The arrows appear only for the NAVIGATION title type; actionEvent is reset to 0 before
        // either arrow can post its step.
        if (option("titleType") == OptionType.NAVIGATION) {
            navigationContainer.visibility = View.VISIBLE
            actionEvent.setValue(0)
            navigateDown.setOnClickListener(BarrelDialogClickListener(this, 1))
            navigateUp.setOnClickListener(BarrelDialogClickListener(this, 2))
        }
        titleView.text = arguments?.getString("title")
        ctaButton.text = arguments?.getString("cta")
        // Wheel backgrounds are cleared so only the colours set in setupWheel show.
        wheelOne.background = null
        wheelTwo.background = null
        wheelThree.background = null
        // Starts enabled; updateValidationState disables it when a slot row is invalid.
        ctaButton.isEnabled = true
        val headerContainer = view.findViewById<LinearLayout>(IdResources.header_container)
        // Starting from an empty container keeps child positions equal to indexes in
        // selectedValues, which updateValidationState relies on through getChildAt.
        headerContainer.removeAllViews()
        if (getHeaderLayoutId() != 0) {
            headerContainer.visibility = View.VISIBLE
            // A single slot also gets a row, built from the same item layout.
            if (headerType == OptionType.MULTIPLE_TIME_SLOTS || headerType == OptionType.SINGLE_TIME_SLOT) {
                // selectedIndex ends on the last slot, so the wheels start on the last row.
                ArrayList(selectedValues).forEachIndexed { i, value ->
                    if (i >= selectedValues.size) return@forEachIndexed
                    // A copy is iterated because refreshViews, run inside addTimeSlotView, can
                    // drop later rows from selectedValues; the size check then skips them. The
                    // index is set first so each row's checks treat it as current.
                    selectedIndex = i
                    addTimeSlotView(headerContainer, view, i, value)
                }
            }
        }
        // A missing or empty label hides that wheel's header.
        showHeader(timeHeaderOne, arguments?.getString("barrelOneHeader"))
        showHeader(timeHeaderTwo, arguments?.getString("barrelTwoHeader"))
        showHeader(timeHeaderThree, arguments?.getString("barrelThreeHeader"))
        // At least one selected value is required; an empty list throws here.
        val selectedValue = selectedValues[selectedIndex]
        val firstItems = arguments?.getStringArrayList("barrelOneValues")
        // Each wheel starts on the entry equal to the row's value for that wheel.
        setupWheel(wheelOne, firstItems, selectedValue.primaryValue)
        wheelOne.setOnWheelViewListener(CalendarPrimaryListener(this, view, wheelThree))
        val secondItems = arguments?.getStringArrayList("barrelTwoValues")
        setupWheel(wheelTwo, secondItems, selectedValue.secondaryValue)
        wheelTwo.setOnWheelViewListener(CalendarSecondaryListener(this, view, wheelThree))
        val thirdItems = arguments?.getStringArrayList("barrelThreeValues")
        setupWheel(wheelThree, thirdItems, selectedValue.tertiaryValue)
        wheelThree.setOnWheelViewListener(TertiaryValueListener(this, view))
        // The scroll view hands a wheel gesture to the wheel; each wheel keeps its own touches.
        scrollView.setOnTouchListener(AddVideoViewModel(wheelOne, wheelTwo, wheelThree, 1))
        wheelOne.setOnTouchListener(TouchFeedbackListener(6))
        wheelTwo.setOnTouchListener(TouchFeedbackListener(7))
        wheelThree.setOnTouchListener(TouchFeedbackListener(8))
        // A missing or unreadable mode falls back to two wheels.
        val mode = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("mode", PickerMode::class.java)
            else it.getSerializable("mode") as? PickerMode
        } ?: PickerMode.DOUBLE_BARREL
        // Two wheels by default; three for three barrels, the time picker and calendar mode.
        val showThird = mode == PickerMode.THREE_BARRELS || mode == PickerMode.TIME_PICKER_MODE ||
            mode == PickerMode.CALENDAR_MODE
        // Example: SINGLE_BARREL hides both the second and third wheels; DOUBLE_BARREL shows the
        // first two only.
        secondBarrel.visibility = if (mode == PickerMode.SINGLE_BARREL) View.GONE else View.VISIBLE
        thirdBarrel.visibility = if (showThird) View.VISIBLE else View.GONE
        val footerContainer = view.findViewById<LinearLayout>(IdResources.footer_container)
        footerContainer.removeAllViews()
        // Only the two footer option types have a layout; any other type leaves the footer
        // container empty.
        if (getFooterLayoutId() != 0) {
            footerContainer.visibility = View.VISIBLE
            val footerView = LayoutInflater.from(context).inflate(getFooterLayoutId(), null)
            footerContainer.addView(footerView)
            when (option("barrelFooterType")) {
                OptionType.APPLY_TO_ALL_DAYS -> {
                    val checkBox = footerView.findViewById<CheckBox>(IdResources.single_check_box)
                    // For apply-to-all-days, selectionChecked is not restored and starts false.
                    checkBox.setOnClickListener(CheckBoxClickListener(checkBox, this, 0))
                }
                OptionType.FOOTER_CHECKBOX -> {
                    // The saved state is shown again when the dialog reopens.
                    selectionChecked = arguments?.getBoolean("footerCheckBoxState", false) ?: false
                    val checkBox = footerView.findViewById<CheckBox>(IdResources.single_check_box)
                    // The saved state is shown through the view's selected flag.
                    checkBox.isSelected = selectionChecked
                    footerView.findViewById<TextView>(IdResources.single_check_box_text).text =
                        arguments?.getString("footerCheckBoxText")
                    checkBox.setOnClickListener(CheckBoxClickListener(checkBox, this, 1))
                }
                else -> {}
            }
        }
        // Kind 0 is the CTA's step, next to the arrows' 1 and 2.
        ctaButton.setOnClickListener(BarrelDialogClickListener(this, 0))
    }

    private fun showHeader(header: TextView, label: String?) {
        // TextUtils.isEmpty treats null and the empty string alike.
        if (TextUtils.isEmpty(label)) {
            header.visibility = View.GONE
        } else {
            header.text = label
            header.visibility = View.VISIBLE
        }
    }

    private fun setupWheel(wheel: HooplaWheelView, items: ArrayList<String>?, selected: String) {
        // Every wheel gets the same offset and colours, whatever its content.
        wheel.setOffset(2)
        wheel.setDrawableColor("#27E4C4")
        wheel.setSelectedColor("#444444")
        wheel.setItems(items)
        // A null item list starts the wheel at index 0.
        wheel.setSeletion(items?.indexOf(selected) ?: 0)
        wheel.isNestedScrollingEnabled = true
    }

    /** 400 hides both arrows, 200 disables down, 300 disables up, anything else enables both. */
    fun updateNavigationButtons(position: Int) {
        // Without a view (before onCreateView or after it is destroyed) the position is kept in
        // the arguments; with no arguments it is dropped.
        if (view != null) {
            val navigationContainer = requireView().findViewById<LinearLayout>(IdResources.navigation_container)
            val navigateDown = navigationContainer.findViewById<ImageView>(IdResources.navigate_down)
            val navigateUp = navigationContainer.findViewById<ImageView>(IdResources.navigate_up)
            // Any position but 400 makes both arrows visible before enabling them.
            if (position != 400) {
                navigateDown.visibility = View.VISIBLE
                navigateUp.visibility = View.VISIBLE
            }
            when (position) {
                200 -> {
                    navigateDown.isEnabled = false
                    navigateUp.isEnabled = true
                }
                300 -> {
                    navigateDown.isEnabled = true
                    navigateUp.isEnabled = false
                }
                400 -> {
                    navigateDown.visibility = View.GONE
                    navigateUp.visibility = View.GONE
                }
                else -> {
                    // Covers 100, the onStart default, and 0, what a bundle without navigateType
                    // returns.
                    navigateDown.isEnabled = true
                    navigateUp.isEnabled = true
                }
            }
        } else {
            // Applied in onStart once the view exists.
            arguments?.putInt("navigateType", position)
        }
    }

    /** A slot is valid when it ends after it starts and starts no earlier than the previous one ends. */
    fun isSlotValid(index: Int, value: Value): Boolean {
        // The default is true, so validation is skipped only when a caller sets false; with no
        // arguments the check falls through.
        if (arguments?.getBoolean("validationRequired", true) == false) return true
        // Without slot rows there is nothing to order, so every value passes.
        if (headerType != OptionType.MULTIPLE_TIME_SLOTS && headerType != OptionType.SINGLE_TIME_SLOT) return true
        val startDate = date("barrelOneDate")
        val endDate = date("barrelTwoDate") ?: startDate
        // A negative comparison means the start comes before the end, as the method's comment
        // requires.
        var isValid = BarrelSelectorDialog.compareTimeSlots(value.startTime, value.endTime, startDate, endDate) < 0
        // Example: the previous row ends 11:00 AM and this one starts 10:00 AM; the comparison is
        // negative, so the overlapping row is invalid.
        if (index > 0) isValid = isValid &&
            BarrelSelectorDialog.compareTimeSlots(value.startTime, selectedValues[index - 1].endTime, startDate, endDate) >= 0
        // A 12 AM to 12 AM slot is a whole day when the caller allows it.
        if (arguments?.getBoolean("allow12AMto12AMSlot", false) == true) {
            // Both times are normalised to 24-hour text so 12 AM compares as 00:00 whatever the
            // label's format.
            val start = TextSizes.textConverter.formatTime24(value.startTime, Locale.getDefault())
            val end = TextSizes.textConverter.formatTime24(value.endTime, Locale.getDefault())
            // Overrides any earlier failure, including the end-before-start check, for a row that
            // starts and ends at 00:00.
            if (start == "00:00" && start.equals(end, ignoreCase = true)) isValid = true
        }
        return isValid
    }

    /**
     * The fragment is not dismissed here; only the animation is started.
     */
    override fun dismiss() {
        // The exit animation's end dismisses the fragment (DialogAnimationListener kind 1).
        if (exitStarted) return
        exitStarted = true
        val exitAnimation = AnimationUtils.loadAnimation(context, AnimationResourceIds.nudge_exit)
        exitAnimation.setAnimationListener(DialogAnimationListener(this, 1))
        if (view != null) requireView().startAnimation(exitAnimation)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SelectorDialogWrapper(this)
        // Outside taps cancel unless the caller allows outside touch; configureWindow then lets
        // those taps reach the screen behind.
        dialog.setCanceledOnTouchOutside(!(arguments?.getBoolean("allowOutsideTouch") ?: false))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame, so the layout and configureWindow alone decide the sheet's look.
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setupViews reads selectedValues[selectedIndex], so the values are restored first.
        selectedValues = arguments?.let {
            // BundleCompat reads the typed list on every API level; a missing list becomes empty,
            // which setupViews then rejects.
            BundleCompat.getParcelableArrayList(it, "barrelSelectedValues", Value::class.java)
        } ?: ArrayList()
        // Feature 1 is Window.FEATURE_NO_TITLE; window features must be requested before content
        // is set on the window.
        dialog?.window?.requestFeature(1)
        val view = inflater.inflate(LayoutIds.hoopla_barrel_selector_dialog, container, false)
        setupViews(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // A fragment shown without its dialog has no window to size.
        if (dialog == null) return
        configureWindow()
        // Applies a navigation state stored while there was no view; 100 enables both arrows.
        updateNavigationButtons(arguments?.getInt("navigateType") ?: 100)
        // The enter animation mirrors the exit animation started in dismiss.
        view?.startAnimation(AnimationUtils.loadAnimation(context, AnimationResourceIds.nudge_enter))
    }

    /** Adds one slot row, tagged with its Value, and wires its select, remove and add controls. */
    fun addTimeSlotView(container: LinearLayout, parentView: View, index: Int, value: Value) {
        // The item layout comes from getHeaderLayoutId, so this is only called for slot header
        // types.
        val headerView = LayoutInflater.from(context).inflate(getHeaderLayoutId(), null)
        // The row's tag is its Value, which bindValue and refreshViews use to find the row again.
        headerView.tag = value
        container.addView(headerView)
        val labelView = headerView.findViewById<TextView>(IdResources.barrel_time_slot_label)
        labelView.text = getString(StringRes2.time_slot_label, value.startTime, value.endTime)
        // The label carries the row's index as its tag.
        labelView.tag = index
        val removeView = headerView.findViewById<ImageView>(IdResources.barrel_time_slot_close)
        val addSlotView = headerView.findViewById<TextView>(IdResources.barrel_add_time_slot)
        // The first row cannot be removed.
        removeView.visibility = if (index > 0) View.VISIBLE else View.INVISIBLE
        // Runs after addView because bindValue finds the row in the container by its tag.
        bindValue(parentView, value)
        // Can remove rows after the current one, so the wheels and colours are set afterwards.
        refreshViews(parentView)
        labelView.setOnClickListener(MultiActionClickListener(this, 7, parentView))
        removeView.setOnClickListener(AttributeActionClickListener(headerView, this, container, parentView, 7))
        addSlotView.setOnClickListener(SelectorClickListener(this, container, parentView, 2))
        setWheelSelections(parentView)
        updateValidationState(parentView)
    }

    /**
     * Must agree with the footer types setupViews wires; 0 means no footer.
     */
    fun getFooterLayoutId(): Int = when (option("barrelFooterType")) {
        OptionType.APPLY_TO_ALL_DAYS -> LayoutIds.hoopla_barrel_apply_to_all_days
        OptionType.FOOTER_CHECKBOX -> LayoutIds.hoopla_barrel_footer_check_box
        else -> 0
    }

    /**
     * Both slot types share one row layout; 0 means no header rows.
     */
    fun getHeaderLayoutId(): Int = when (headerType) {
        OptionType.MULTIPLE_TIME_SLOTS, OptionType.SINGLE_TIME_SLOT -> LayoutIds.hoopla_barrel_multiple_time_slots_item
        else -> 0
    }

    fun configureWindow() {
        // Multiple slots take two thirds of the screen; otherwise half of it plus 300 px.
        val height = if (headerType == OptionType.MULTIPLE_TIME_SLOTS) {
            // Example on a 1920 px tall display: 1280 px with multiple slots, otherwise 960 + 300
            // = 1260 px. The height comes from the whole display, not the window.
            Resources.getSystem().displayMetrics.heightPixels * 2 / 3
        } else {
            300 + Resources.getSystem().displayMetrics.heightPixels / 2
        }
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The mask also names FLAG_NOT_FOCUSABLE and FLAG_DIM_BEHIND while the value leaves them
        // out, so those two are cleared while the other two are set.
        if (arguments?.getBoolean("allowOutsideTouch") == true) {
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
        }
    }

    /** A slot that ends at midnight closes the day, so the rows after it go. */
    fun refreshViews(view: View) {
        // Only multiple slots can have rows after the current one to drop.
        if (headerType != OptionType.MULTIPLE_TIME_SLOTS) return
        val container = view.findViewById<LinearLayout>(IdResources.header_container)
        // A plain case-insensitive text comparison: 12:00 am matches, while 00:00 does not.
        if (selectedValues[selectedIndex].endTime.compareTo("12:00 AM", ignoreCase = true) == 0) {
            // The copy is iterated so values can be removed from the live list during the loop.
            ArrayList(selectedValues).forEachIndexed { i, value ->
                if (i > selectedIndex) {
                    selectedValues.remove(value)
                    // Each removed value's row is found by its tag and removed with it.
                    container.removeView(container.findViewWithTag(value))
                }
            }
        }
    }

    /** Posts the selection when every slot is valid; otherwise the dialog stays as it is. */
    fun validateSlots() {
        // all stops at the first invalid slot.
        if (selectedValues.withIndex().all { (index, value) -> isSlotValid(index, value) }) {
            resultData.setValue(HooplaSelectionState().apply {
                selected = true
                values.addAll(selectedValues)
                checked = selectionChecked
            })
        }
    }

    /**
     * Reads the same argument lists as setupViews so indexes line up with the wheels' items.
     */
    fun setWheelSelections(parentView: View) {
        val firstValues = arguments?.getStringArrayList("barrelOneValues")
        val secondValues = arguments?.getStringArrayList("barrelTwoValues")
        val thirdValues = arguments?.getStringArrayList("barrelThreeValues")
        // Past the end right after rows were removed; nothing to show then.
        if (selectedValues.size > selectedIndex) {
            val value = selectedValues[selectedIndex]
            // A value missing from its list gives indexOf -1, which is passed on as is.
            parentView.findViewById<HooplaWheelView>(IdResources.wheel_view_1).setSeletion(firstValues?.indexOf(value.primaryValue) ?: 0)
            parentView.findViewById<HooplaWheelView>(IdResources.wheel_view_2).setSeletion(secondValues?.indexOf(value.secondaryValue) ?: 0)
            parentView.findViewById<HooplaWheelView>(IdResources.wheel_view_3).setSeletion(thirdValues?.indexOf(value.tertiaryValue) ?: 0)
        }
    }

    /** Colours each slot row (focused, or error when invalid) and enables the CTA only when all are valid. */
    fun updateValidationState(parentView: View) {
        if (headerType != OptionType.MULTIPLE_TIME_SLOTS && headerType != OptionType.SINGLE_TIME_SLOT) return
        // With no rows there is nothing to colour and the CTA keeps its state.
        if (selectedValues.size < 1) return
        val headerContainer = parentView.findViewById<LinearLayout>(IdResources.header_container)
        val ctaButton = parentView.findViewById<TextView>(IdResources.cta)
        var isValid = true
        // Rows are matched by position, so the container's children must follow the order of
        // selectedValues.
        selectedValues.forEachIndexed { index, value ->
            headerContainer.getChildAt(index)?.let { childView ->
                val textView = childView.findViewById<TextView>(IdResources.barrel_time_slot_label)
                textView.text = getString(StringRes2.time_slot_label, value.startTime, value.endTime)
                // Focus colour first, then overridden by the error colour when the slot is
                // invalid.
                textView.setTextColor(ContextCompat.getColor(childView.context,
                    if (index == selectedIndex) PatternLibColors.barrel_time_focused_color else PatternLibColors.navigation_item_text_color))
                if (!isSlotValid(index, value)) {
                    textView.setTextColor(ContextCompat.getColor(childView.context, PatternLibColors.barrel_time_error_color))
                    isValid = false
                }
            }
        }
        // The CTA's colour follows its enabled state.
        ctaButton.isEnabled = isValid
        ctaButton.setTextColor(ContextCompat.getColor(ctaButton.context,
            if (ctaButton.isEnabled) PatternLibColors.navigation_item_value_color else PatternLibColors.navigation_item_text_color))
    }

    /** One row of the picker: what each wheel shows. startTime and endTime name the first two in slot mode. */
    class Value : Parcelable {
        /**
         * Written to and read from the parcel with the three entries.
         */
        @JvmField var index: Int = 0
        @JvmField var primaryValue: String = ""
        @JvmField var secondaryValue: String = ""
        @JvmField var tertiaryValue: String = ""

        /**
         * startTime and endTime are aliases; setting one changes the first or second wheel's
         * entry.
         */
        var startTime: String
            get() = primaryValue
            set(value) { primaryValue = value }

        var endTime: String
            get() = secondaryValue
            set(value) { secondaryValue = value }

        /** Same order as ValueCreator reads them back. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Changing this order breaks reading values back from saved arguments.
            parcel.writeInt(index)
            parcel.writeString(primaryValue)
            parcel.writeString(secondaryValue)
            parcel.writeString(tertiaryValue)
        }

        override fun describeContents(): Int = 0

        companion object {
            /**
             * Android finds the parcel reader through this static CREATOR field.
             */
            @JvmField
            val CREATOR = ValueCreator()
        }
    }

    companion object {
        /** Posts whether the first wheel's entry is at or after the second's (the slot runs backwards). */
        @JvmStatic
        fun notifyValueChanged(dialog: HooplaBarrelSelectorDialog) {
            // Both the first and second lists are needed; otherwise nothing is posted.
            val firstValues = dialog.arguments?.getStringArrayList("barrelOneValues")
            val secondValues = dialog.arguments?.getStringArrayList("barrelTwoValues")
            if (firstValues != null && secondValues != null) {
                val value = dialog.selectedValues[dialog.selectedIndex]
                // Compares positions, not text. Example: start at index 5 and end at index 3 posts
                // true. A value absent from its list counts as -1.
                dialog.comparisonResult.postValue(firstValues.indexOf(value.primaryValue) >= secondValues.indexOf(value.secondaryValue))
            }
        }

        /**
         * Opens the picker for a config on the activity's fragment manager. The config's columns
         * fill the wheels, its values the selected rows, its modes the title (navigation), header
         * (time slots) and footer types, its barrel type the wheel count.
         */
        @JvmStatic
        fun show(activity: FragmentActivity, owner: LifecycleOwner, config: DialogConfig): HooplaBarrelSelectorDialog {
            val dialog = HooplaBarrelSelectorDialog()
            // Every key set here is read back by the option, date and arguments lookups above.
            dialog.arguments = Bundle().apply {
                putString("title", config.title)
                putString("cta", config.doneLabel)
                // The config's mode, defaultMode and secondaryMode become the title, header and
                // footer types.
                putSerializable("titleType", config.mode)
                putSerializable("barrelHeaderType", config.defaultMode)
                putSerializable("barrelFooterType", config.secondaryMode)
                putSerializable("mode", config.barrelType)
                putStringArrayList("barrelOneValues", config.firstColumn)
                putStringArrayList("barrelTwoValues", config.secondColumn)
                putStringArrayList("barrelThreeValues", config.thirdColumn)
                @Suppress("UNCHECKED_CAST")
                putParcelableArrayList("barrelSelectedValues", config.fourthColumn as ArrayList<Value>)
                // The column count becomes the most slot rows bindValue allows.
                putInt("barrelValuesSize", config.columnCount)
                // The times are converted to Date in the device's default time zone.
                config.startTime?.let { putSerializable("barrelOneDate", Date.from(it.atZone(ZoneId.systemDefault()).toInstant())) }
                config.endTime?.let { putSerializable("barrelTwoDate", Date.from(it.atZone(ZoneId.systemDefault()).toInstant())) }
            }
            // The class's simple name is the fragment tag.
            dialog.show(activity.supportFragmentManager, HooplaBarrelSelectorDialog::class.java.simpleName)
            return dialog
        }
    }
}
