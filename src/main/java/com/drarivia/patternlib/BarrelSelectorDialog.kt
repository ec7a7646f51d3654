/*
 * Shows a bottom-anchored dialog with up to three scrolling wheels whose items come from argument
 * lists, and keeps an ordered list of Value entries that the wheels edit one at a time, at
 * selectedIndex. Everything the dialog shows is read from its arguments bundle: the header,
 * footer, title and barrel modes, the wheel items, the labels and the starting values.
 * onCreateView loads selectedValues and calls setupViews, which builds one header row per time
 * slot through addTimeSlotRow; each row addition trims later slots after a midnight end (for the
 * multiple-slot header), moves the wheels and revalidates every row. validateAndSubmit checks each
 * slot with isSlotValid and, only if all pass, emits a DaySelectionState on resultData, which
 * valueSelected, selectionEvent and the alias properties expose again. The companion builds the
 * arguments for a date-style picker and holds compareTimeSlots, which turns a time pair plus
 * optional dates into a millisecond comparison.
 */
package com.drarivia.patternlib

import app.ui.AttributeActionClickListener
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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import app.layout.TextSizes
import app.ui.resources.StringRes2
import helpers.PreferencesHelper
import app.capture.MultiActionClickListener
import app.capture.TouchFeedbackListener
import app.attributes.SelectorClickListener
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * State is kept in public fields, which the click and wheel listeners can reach because they are
 * all given this dialog. selectedValues and selectedIndex must stay consistent, since several
 * methods index the list with selectedIndex without a bounds check.
 */
class BarrelSelectorDialog : DialogFragment() {
    /**
     * Set by the first dismiss call and never cleared in this class, so later dismiss calls do
     * nothing.
     */
    @JvmField var exitStarted = false
    /**
     * The row being edited. setupViews leaves it at the last slot it adds. setupViews,
     * removeSubsequentSlots and updateComparisonResult all index selectedValues with it unchecked,
     * so it must point inside the list.
     */
    @JvmField var selectedIndex = INITIAL_INDEX
    /**
     * Replaced from the barrelSelectedValues argument in onCreateView. Header rows are matched to
     * entries both by their object tag and by position in the container, so the list order must
     * follow the row order.
     */
    @JvmField var selectedValues: ArrayList<Value> = ArrayList()
    /**
     * This class only reads it, in validateAndSubmit, where it becomes the submitted state's
     * expanded flag.
     */
    @JvmField var applyToAll: Boolean = false
    /**
     * Starts from the footerCheckBoxState argument when the footer is the checkbox type, and the
     * checkbox's selected state is set from it.
     */
    @JvmField var footerCheckBoxChecked: Boolean = false
    /**
     * Receives one state per successful validateAndSubmit. valueSelected, selectionEvent,
     * dismissed and the alias properties all observe or return this one source.
     */
    @JvmField val resultData = SingleLiveEvent<DaySelectionState>()
    /**
     * Set to 0 by setupViews when the title type is NAVIGATION, the only write to it in this
     * class.
     */
    @JvmField val navigationState = SingleLiveEvent<Int>()
    /**
     * Posted by updateComparisonResult: true when the start item's position in the first list is
     * not before the end item's position in the second.
     */
    @JvmField val comparisonResult = SingleLiveEvent<Boolean>()

    /**
     * Shows the add-slot control in the row tagged with value only when all of these hold: the
     * header is the multiple-slots type, the row is the last one, another row still fits, and the
     * slot passes the size, midnight and start-before-end tests. With barrelValuesSize 3, two
     * slots and selectedIndex 1, index 1 is last and below 2, and size 2 is below 3, so the
     * control shows if the times pass. With three slots at index 2 it hides. The row must already
     * be in the container, because the tag lookup result is used without a null check.
     */
    fun updateAddSlotVisibility(parentView: View, value: Value) {
        val headerType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
            else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
        }
        if (headerType != SchedulePatternOption.MULTIPLE_TIME_SLOTS) return
        val headerContainer = parentView.findViewById<LinearLayout>(IdResources.header_container)
        // The fallback of 1 applies only when there are no arguments. With arguments but no
        // barrelValuesSize key, getInt gives 0, so the size check fails and the control stays
        // hidden.
        val maxBarrelSize = arguments?.getInt("barrelValuesSize") ?: 1
        val addSlotView =
            (headerContainer.findViewWithTag<View>(value)).findViewById<CustomTextView>(IdResources.barrel_add_time_slot)
        // The midnight test below compares this display string with 12:00 AM case-insensitively;
        // it does not use a converted 24-hour value.
        val selectedEndTime = PreferencesHelper.getFromEnd(selectedValues, 1).endTime
        val barrelOneDate = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelOneDate", Date::class.java) else it.getSerializable(
                "barrelOneDate"
            ) as? Date
        }
        val barrelTwoDate = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelTwoDate", Date::class.java) else it.getSerializable(
                "barrelTwoDate"
            ) as? Date
        }
        // With no second date, the slot is compared within the first date, as isSlotValid also
        // does.
        val endDate = barrelTwoDate ?: barrelOneDate
        // All three checks are evaluated, the time comparison included.
        val canAddSlot = (selectedValues.size < maxBarrelSize) and
            (selectedEndTime.compareTo("12:00 AM", ignoreCase = true) != 0) and
            (compareTimeSlots(value.startTime, value.endTime, barrelOneDate, endDate) < 0)
        addSlotView.visibility = if (headerType == SchedulePatternOption.MULTIPLE_TIME_SLOTS && selectedIndex == selectedValues.size - 1 &&
            selectedIndex < maxBarrelSize -1 && canAddSlot
        ) View.VISIBLE else View.GONE
    }


    /**
     * Fills the freshly inflated layout from the arguments. It needs selectedValues loaded first,
     * because it reads the entry at selectedIndex to position all three wheels, so an empty list
     * throws. Each wheel's starting position is the index of the current value's matching field in
     * that wheel's list.
     */
    fun setupViews(view: View) {
        val titleView = view.findViewById<CustomTextView>(IdResources.title)
        val ctaButton = view.findViewById<CustomTextView>(IdResources.cta)
        val scrollView = view.findViewById<NestedScrollView>(IdResources.content_scroll_view)
        val timeHeaderOne = view.findViewById<CustomTextView>(IdResources.wheel_time1_header)
        val wheelOne = view.findViewById<WheelView>(IdResources.wheel_view_1)
        val timeHeaderTwo =
            view.findViewById<CustomTextView>(IdResources.wheel_time2_header)
        val secondBarrel: View = view.findViewById(IdResources.wheel_time2_container)
        val wheelTwo = view.findViewById<WheelView>(IdResources.wheel_view_2)
        val thirdBarrel: View = view.findViewById(IdResources.wheel_time3_container)
        val timeHeaderThree =
            view.findViewById<CustomTextView>(IdResources.wheel_time3_header)
        val wheelThree = view.findViewById<WheelView>(IdResources.wheel_view_3)
        val navigationContainer =
            view.findViewById<LinearLayout>(IdResources.navigation_container)
        val navigateDown = navigationContainer.findViewById<ImageView>(IdResources.navigate_down)
        val navigateUp = navigationContainer.findViewById<ImageView>(IdResources.navigate_up)
        val titleType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                "titleType",
                SchedulePatternOption::class.java
            )
            else it.getSerializable("titleType") as? SchedulePatternOption
        }
        // The up and down buttons are shown and wired only for this title type.
        // updateNavigationButtons later enables or hides them by position.
        if (titleType == SchedulePatternOption.NAVIGATION) {
            navigationContainer.visibility = View.VISIBLE
            navigationState.setValue(0)
            navigateDown.setOnClickListener(DialogClickListener(this, 1))
            navigateUp.setOnClickListener(DialogClickListener(this, 2))
        }
        titleView.text = arguments?.getString("title")
        ctaButton.text = arguments?.getString("cta")
        wheelOne.drawBackground = false
        wheelOne.background = null
        wheelTwo.drawBackground = false
        wheelTwo.background = null
        wheelThree.drawBackground = false
        wheelThree.background = null
        ctaButton.isEnabled = true
        val headerContainer = view.findViewById<LinearLayout>(IdResources.header_container)
        // Emptied before rows are added, so the container holds only the rows built below.
        headerContainer.removeAllViews()
        if (getHeaderLayoutId() != 0) {
            headerContainer.visibility = View.VISIBLE
            val headerType = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
                else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
            }
            if (headerType == SchedulePatternOption.MULTIPLE_TIME_SLOTS || headerType == SchedulePatternOption.SINGLE_TIME_SLOT) {
                // A copy is iterated because addTimeSlotRow calls removeSubsequentSlots, which may
                // delete later entries from selectedValues during the loop; the size check then
                // skips those entries. For slots A, B and C where A ends at 12:00 AM: at i = 0,
                // row A is added and B and C are removed, so i = 1 and i = 2 are skipped and one
                // row remains.
                val sortedTimeSlots =
                    ArrayList(selectedValues)

                sortedTimeSlots.forEachIndexed { i, value ->
                    if (i >= selectedValues.size) return@forEachIndexed
                    // Set before each row is added, because that row's add-slot, trimming,
                    // wheel-sync and colouring steps all read selectedIndex.
                    selectedIndex = i
                    addTimeSlotRow(headerContainer, view, i, value)
                }
            }
        }
        val firstLabel = arguments?.getString("barrelOneHeader")
        // TextUtils.isEmpty treats null as empty, so a missing label hides its header just like an
        // empty one. The second and third headers follow the same rule.
        if (TextUtils.isEmpty(firstLabel)) timeHeaderOne.visibility =
            View.GONE else {
            timeHeaderOne.text = firstLabel
            timeHeaderOne.visibility = View.VISIBLE
        }
        val secondLabel = arguments?.getString("barrelTwoHeader")
        if (TextUtils.isEmpty(secondLabel)) timeHeaderTwo.visibility =
            View.GONE else {
            timeHeaderTwo.text = secondLabel
            timeHeaderTwo.visibility = View.VISIBLE
        }
        val thirdLabel = arguments?.getString("barrelThreeHeader")
        if (TextUtils.isEmpty(thirdLabel)) timeHeaderThree.visibility =
            View.GONE else {
            timeHeaderThree.text = thirdLabel
            timeHeaderThree.visibility = View.VISIBLE
        }
        // After the loop, this is the last remaining slot. For other header types it is the
        // unchanged index, which is INITIAL_INDEX on a new dialog.
        val selectedValue = selectedValues[selectedIndex]
        val firstItems = arguments?.getStringArrayList("barrelOneValues")
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
            else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
        }
        wheelOne.itemOffset = 2
        wheelOne.setDrawableColor("#27E4C4")
        wheelOne.setSelectedColor("#444444")
        wheelOne.setItems(firstItems)
        // indexOf gives -1 when the start time is not in the list, and that -1 is passed on
        // unchanged; 0 is used only when the list argument itself is missing. Wheels two and three
        // follow the same rule with the end time and the third value.
        wheelOne.setSeletion(firstItems?.indexOf(selectedValue.startTime) ?: 0)
        wheelOne.isNestedScrollingEnabled = true
        // Wheels one and two are both given the third wheel along with the dialog and root view;
        // wheel three's listener gets only the dialog and root view.
        wheelOne.setOnWheelViewListener(
            BarrelStartDateListener(
                this,
                view,
                wheelThree
            )
        )
        val secondItems = arguments?.getStringArrayList("barrelTwoValues")
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
            else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
        }
        wheelTwo.itemOffset = 2
        wheelTwo.setDrawableColor("#27E4C4")
        wheelTwo.setSelectedColor("#444444")
        wheelTwo.setItems(secondItems)
        wheelTwo.setSeletion(secondItems?.indexOf(selectedValue.endTime) ?: 0)
        wheelTwo.isNestedScrollingEnabled = true
        wheelTwo.setOnWheelViewListener(
            BarrelEndDateListener(
                this,
                view,
                wheelThree
            )
        )
        val thirdItems = arguments?.getStringArrayList("barrelThreeValues")
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
            else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
        }
        wheelThree.itemOffset = 2
        wheelThree.setDrawableColor("#27E4C4")
        wheelThree.setSelectedColor("#444444")
        wheelThree.setItems(thirdItems)
        wheelThree.setSeletion(thirdItems?.indexOf(selectedValue.thirdValue) ?: 0)
        wheelThree.isNestedScrollingEnabled = true
        wheelThree.setOnWheelViewListener(BarrelValueListener(this, view))
        scrollView.setOnTouchListener(ScrollTouchBlocker(wheelOne, wheelTwo, wheelThree, 0))
        wheelOne.setOnTouchListener(TouchFeedbackListener(3))
        wheelTwo.setOnTouchListener(TouchFeedbackListener(4))
        wheelThree.setOnTouchListener(TouchFeedbackListener(5))
        // A missing mode, or one that is not a BarrelMode, falls back to DOUBLE_BARREL. Traced
        // through the lines below: DOUBLE_BARREL shows wheel two only, THREE_BARRELS and
        // CALENDAR_MODE show wheels two and three, and any other mode hides both, leaving wheel
        // one alone.
        val mode =
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("mode", BarrelMode::class.java)
                else it.getSerializable("mode") as? BarrelMode
            } ?: BarrelMode.DOUBLE_BARREL
        secondBarrel.visibility =
            if (mode == BarrelMode.DOUBLE_BARREL) View.VISIBLE else View.GONE
        val isThreeBarrel = mode == BarrelMode.THREE_BARRELS
        if (isThreeBarrel) {
            secondBarrel.visibility = View.VISIBLE
        }
        thirdBarrel.visibility =
            if (isThreeBarrel) View.VISIBLE else View.GONE
        if (mode == BarrelMode.CALENDAR_MODE) {
            secondBarrel.visibility = View.VISIBLE
            thirdBarrel.visibility = View.VISIBLE
        }
        val footerContainer = view.findViewById<LinearLayout>(IdResources.footer_container)
        footerContainer.removeAllViews()
        if (getFooterLayoutId() != 0) {
            footerContainer.visibility = View.VISIBLE
            // Inflated without a parent, so the footer root's own layout attributes are not used,
            // and addView gives it the container's default layout parameters.
            val footerView = LayoutInflater.from(context).inflate(
                getFooterLayoutId(), null
            )
            footerContainer.addView(footerView)
            val footerType = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelFooterType", SchedulePatternOption::class.java)
                else it.getSerializable("barrelFooterType") as? SchedulePatternOption
            }
            // The footer type picks the same layouts as getFooterLayoutId, so the single_check_box
            // lookups rely on one of those two layouts having been inflated.
            when (footerType) {
                SchedulePatternOption.APPLY_TO_ALL_DAYS -> {
                    val checkBox = footerView.findViewById<CareCheckBox>(IdResources.single_check_box)
                    checkBox.setOnClickListener(
                        ToggleClickListener(
                            checkBox,
                            this,
                            0
                        )
                    )
                }

                SchedulePatternOption.FOOTER_CHECKBOX -> {
                    // The false default covers a missing key, and the elvis covers missing
                    // arguments.
                    footerCheckBoxChecked =
                        arguments?.getBoolean("footerCheckBoxState", false) ?: false
                    val checkBox = footerView.findViewById<CareCheckBox>(IdResources.single_check_box)
                    checkBox.isSelected = footerCheckBoxChecked
                    val labelView =
                        footerView.findViewById<TextView>(IdResources.single_check_box_text)
                    labelView.text = arguments?.getString("footerCheckBoxText")
                    checkBox.setOnClickListener(
                        ToggleClickListener(
                            checkBox,
                            this,
                            1
                        )
                    )
                }

                else -> {}
            }
        }
        ctaButton.setOnClickListener(DialogClickListener(this, 0))
    }

    /**
     * With a view: 400 hides both buttons; 200 shows both with only up enabled; 300 shows both
     * with only down enabled; any other value shows and enables both. Without a view, the value is
     * saved under navigateType for onStart to apply, but only when the dialog already has
     * arguments.
     */
    fun updateNavigationButtons(position: Int) {
        if (view != null) {
            val parentView =
                requireView().findViewById<View>(IdResources.barrel_selector_parent)
            val navigationContainer =
                parentView.findViewById<LinearLayout>(IdResources.navigation_container)
            val navigateDown =
                navigationContainer.findViewById<ImageView>(IdResources.navigate_down)
            val navigateUp =
                navigationContainer.findViewById<ImageView>(IdResources.navigate_up)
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
                    navigateDown.isEnabled = true
                    navigateUp.isEnabled = true
                }
            }
        }
        if (view == null) arguments?.putInt("navigateType", position)
    }

    /**
     * Returns true without any checks when validationRequired is false, when the header is not a
     * slot type, or when there are no arguments. For slot headers, a slot is valid when its start
     * is before its end and, after the first slot, when its start is not before the previous
     * slot's end. So back-to-back slots such as 10:00 to 11:00 and then 11:00 to 12:00 pass,
     * because the second comparison gives 0.
     */
    fun isSlotValid(index: Int, value: Value): Boolean {
        var isValid = true
        var validationRequired = true
        var allow12AMto12AM = false
        var startDate: Date? = null
        var endDate: Date? = null
        arguments?.let {
            validationRequired = it.getBoolean("validationRequired", true)
            allow12AMto12AM = it.getBoolean("allow12AMto12AMSlot", false)
            startDate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("barrelOneDate", Date::class.java)
            } else {
                it.getSerializable("barrelOneDate") as? Date
            }

            val endDateArg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("barrelTwoDate", Date::class.java)
            } else {
                it.getSerializable("barrelTwoDate") as? Date
            }
            endDate = endDateArg ?: startDate
        }
        if (validationRequired) {
            val headerType = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
                else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
            }
            if (headerType == SchedulePatternOption.MULTIPLE_TIME_SLOTS ||
                headerType == SchedulePatternOption.SINGLE_TIME_SLOT
            ) {
                isValid =
                    compareTimeSlots(
                        value.startTime,
                        value.endTime,
                        startDate,
                        endDate
                    ) < 0
                if (index > 0) isValid =
                    compareTimeSlots(
                        value.startTime,
                        selectedValues[index - 1].endTime,
                        startDate,
                        endDate
                    ) >= 0 && isValid
                // Two midnights on the same date compare as equal, because the 24:00 rewrite in
                // compareTimeSlots needs a start other than 00:00, so such a slot fails above.
                // This flag makes it valid, and that result also overrides the previous-slot
                // check.
                if (allow12AMto12AM) {
                    val formattedStartTime = TextSizes.textConverter.formatTime24(
                        value.startTime,
                        Locale.getDefault()
                    )
                    val formattedEndTime = TextSizes.textConverter.formatTime24(
                        value.endTime,
                        Locale.getDefault()
                    )
                    if (formattedStartTime == "00:00" && formattedStartTime.equals(
                            formattedEndTime,
                            ignoreCase = true
                        )
                    ) isValid = true
                }
            }
        }
        return isValid
    }

    /**
     * Starts the exit animation and hands it to DialogAnimationListener together with this dialog;
     * this override does not call the superclass dismiss itself. With no view, no animation
     * starts, yet exitStarted stays set, so later calls still return at once.
     */
    override fun dismiss() {
        if (exitStarted) return
        exitStarted = true
        val exitAnimation: Animation =
            AnimationUtils.loadAnimation(context, AnimationResourceIds.nudge_exit)
        exitAnimation.setAnimationListener(DialogAnimationListener(this, 0))
        if (view != null) requireView().startAnimation(exitAnimation)
    }

    /**
     * A missing allowOutsideTouch counts as false, so by default a touch outside cancels the
     * dialog. When it is set, cancelling on outside touch is off, and configureWindow also lets
     * those touches reach the window behind.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = SelectorDialogWrapper(this)
        val allowOutsideTouch = arguments?.getBoolean("allowOutsideTouch") ?: false
        dialog.setCanceledOnTouchOutside(!allowOutsideTouch)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which this callback does.
        setStyle(2, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Loaded before setupViews, which needs it. Each view creation replaces the field with the
        // list read from barrelSelectedValues, or with an empty list when there is none.
        selectedValues = arguments?.let {
            BundleCompat.getParcelableArrayList(it, "barrelSelectedValues", Value::class.java)
        } ?: ArrayList()
        if (dialog != null) dialog!!.window?.requestFeature(1)
        val view = inflater.inflate(
            LayoutIds.barrel_selector_dialog,
            container, false
        )
        setupViews(view)
        return view
    }

    /**
     * Skipped when the fragment has no dialog. The stored navigateType is applied here, so a value
     * set through setNavigation before showing takes effect. With arguments present but no key,
     * getInt returns 0, which enables both buttons; 100 is used only when there are no arguments.
     */
    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        configureWindow()
        updateNavigationButtons(arguments?.getInt("navigateType") ?: 100)
        view?.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AnimationResourceIds.nudge_enter
            )
        )
    }

    /**
     * Builds one header row for value at index, then in this order: sets its add-slot visibility,
     * trims later slots after a midnight end, wires its controls, moves the wheels to the current
     * slot and recolours all rows. The row is tagged with value itself and its label with index.
     * updateAddSlotVisibility and removeSubsequentSlots find the row by that value tag, and since
     * Value keeps the default equality, only the same object matches.
     */
    fun addTimeSlotRow(
        container: LinearLayout,
        parentView: View,
        index: Int,
        value: Value
    ) {
        val headerView = LayoutInflater.from(context)
            .inflate(getHeaderLayoutId(), null)
        headerView.tag = value
        container.addView(headerView)
        headerView.findViewById<CustomTextView>(IdResources.barrel_time_slot_label).text =
            getString(
                StringRes2.time_slot_label,
                value.startTime, value.endTime
            )
        val labelView =
            headerView.findViewById<CustomTextView>(IdResources.barrel_time_slot_label).apply {
                tag = index
            }
        val removeView =
            headerView.findViewById<ImageView>(IdResources.barrel_time_slot_close)
        val addSlotView =
            headerView.findViewById<CustomTextView>(IdResources.barrel_add_time_slot)

        // INVISIBLE, unlike GONE, keeps the first row's close control taking up space, so that row
        // keeps the same layout as the others.
        removeView.visibility = if (index > 0) View.VISIBLE else View.INVISIBLE
        updateAddSlotVisibility(parentView, value)
        // Runs after the visibility update and before the listeners. When the current slot ends at
        // 12:00 AM, it removes the later values and any of their rows already added.
        removeSubsequentSlots(parentView)
        labelView.setOnClickListener(MultiActionClickListener(this, 6, parentView))
        removeView.setOnClickListener(
            AttributeActionClickListener(
                headerView,
                this,
                container,
                parentView,
                6
            )
        )
        addSlotView.setOnClickListener(SelectorClickListener(this, container, parentView, 1))
        syncWheelSelections(parentView)
        updateSlotValidationState(parentView)
    }

    /**
     * Returns 0 when there are no arguments or for any footer type other than the two listed;
     * setupViews treats 0 as no footer.
     */
    fun getFooterLayoutId(): Int {
        return arguments?.let {
            val footerType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("barrelFooterType", SchedulePatternOption::class.java)
            } else {
                it.getSerializable("barrelFooterType") as? SchedulePatternOption
            }
            when (footerType) {
                SchedulePatternOption.APPLY_TO_ALL_DAYS -> LayoutIds.barrel_apply_to_all_days

                SchedulePatternOption.FOOTER_CHECKBOX -> LayoutIds.barrel_footer_check_box

                else -> 0
            }
        } ?: 0
    }


    /**
     * Both slot header types share one row layout. For 0, setupViews builds no rows and leaves the
     * container's visibility as the layout sets it.
     */
    fun getHeaderLayoutId(): Int {
        return arguments?.let {
            val headerType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
            } else {
                it.getSerializable("barrelHeaderType") as? SchedulePatternOption
            }
            when (headerType) {
                SchedulePatternOption.MULTIPLE_TIME_SLOTS,
                SchedulePatternOption.SINGLE_TIME_SLOT -> LayoutIds.barrel_multiple_time_slots_item

                else -> 0
            }
        } ?: 0
    }

    /**
     * Sizes the window from the system display height: two thirds for MULTIPLE_TIME_SLOTS,
     * otherwise half plus 300 pixels. On a 2400-pixel display that is 1600 against 1500; the
     * multiplication is done before the integer division.
     */
    fun configureWindow() {
        val headerType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
            else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
        }
        val horizontalHeight = if (headerType == SchedulePatternOption.MULTIPLE_TIME_SLOTS) {
            Resources.getSystem().displayMetrics.heightPixels * 2 / 3
        } else {
            300 + (Resources.getSystem().displayMetrics.heightPixels / 2)
        }
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            horizontalHeight
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // setFlags sets each bit in the mask to its value in the first argument. Layout-in-screen
        // and not-touch-modal are turned on, while not-focusable and dim-behind are turned off.
        if (arguments?.getBoolean("allowOutsideTouch") == true) {
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
        }
    }

    /**
     * Acts only for MULTIPLE_TIME_SLOTS. With four slots and the slot at selectedIndex 1 ending at
     * 12:00 AM, the entries at 2 and 3 are removed from the list and their tagged rows from the
     * container, leaving two. A copy is walked because selectedValues shrinks during the loop, and
     * remove uses Value's default equality, so each call removes that exact object.
     */
    fun removeSubsequentSlots(view: View) {
        val headerType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
            else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
        }
        if (headerType == SchedulePatternOption.MULTIPLE_TIME_SLOTS) {
            val container = view.findViewById<LinearLayout>(IdResources.header_container)
            // A slot ending at midnight closes the day, so later slots are dropped.
            if (selectedValues[selectedIndex].endTime.compareTo("12:00 AM", ignoreCase = true) == 0) {
                val toRemove = ArrayList(selectedValues)
                toRemove.forEachIndexed { i, value ->
                    if (i > selectedIndex) {
                        selectedValues.remove(value)
                        container.removeView(container.findViewWithTag(value))
                    }
                }
            }
        }
    }

    /**
     * Submits only when every slot passes isSlotValid; otherwise nothing is emitted. An empty list
     * passes all, so a state with no items is emitted, which valueSelected ignores and
     * selectionEvent reports as -1.
     */
    fun validateAndSubmit() {
        if (selectedValues.withIndex().all { (index, value) -> isSlotValid(index, value) }) {
            resultData.setValue(
                DaySelectionState().apply {
                    selected = true
                    items.addAll(selectedValues)
                    expanded = applyToAll
                })
        }
    }

    /**
     * Moves each wheel to the index of the current slot's matching field in that wheel's list. An
     * index past the end of selectedValues skips the update, and a field missing from a list
     * yields -1, as in setupViews.
     */
    fun syncWheelSelections(parentView: View) {
        val firstValues = arguments?.getStringArrayList("barrelOneValues")
        val secondValues = arguments?.getStringArrayList("barrelTwoValues")
        val thirdValues = arguments?.getStringArrayList("barrelThreeValues")
        val firstWheel = parentView.findViewById<WheelView>(IdResources.wheel_view_1)
        val secondWheel = parentView.findViewById<WheelView>(IdResources.wheel_view_2)
        val thirdWheel = parentView.findViewById<WheelView>(IdResources.wheel_view_3)
        if (selectedValues.size > selectedIndex) {
            selectedValues[selectedIndex].let { time ->
                var startPosition = firstValues?.indexOf(time.startTime) ?: 0
                var endPosition = secondValues?.indexOf(time.endTime) ?: 0
                var position = thirdValues?.indexOf(time.thirdValue) ?: 0
                firstWheel.setSeletion(startPosition)
                secondWheel.setSeletion(endPosition)
                thirdWheel.setSeletion(position)
            }
        }
    }

    /**
     * Recolours each slot row: the focused colour for selectedIndex, the normal colour otherwise,
     * and the error colour, which wins, for any slot that fails isSlotValid. The CTA is enabled
     * only when no checked row fails, and its text colour follows that state. Rows are matched to
     * values by position, so a value without a row at its index is neither recoloured nor checked.
     * An empty list returns before the CTA is touched.
     */
    fun updateSlotValidationState(parentView: View) {
        val headerType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("barrelHeaderType", SchedulePatternOption::class.java)
            else it.getSerializable("barrelHeaderType") as? SchedulePatternOption
        }
        if (headerType == SchedulePatternOption.MULTIPLE_TIME_SLOTS ||
            headerType == SchedulePatternOption.SINGLE_TIME_SLOT
        ) {
            if (selectedValues.size < 1) return
            val headerContainer = parentView.findViewById<LinearLayout>(IdResources.header_container)
            var isValid = true
            val ctaButton = parentView.findViewById<CustomTextView>(IdResources.cta)
            selectedValues.forEachIndexed { index, value ->
                headerContainer.getChildAt(index)?.let { childView ->
                    val textView =
                        childView.findViewById<CustomTextView>(IdResources.barrel_time_slot_label)
                    textView.text = getString(
                        StringRes2.time_slot_label,
                        value.startTime, value.endTime
                    )
                    textView.setTextColor(
                        ContextCompat.getColor(
                            childView.context,
                            if (index == selectedIndex) PatternLibColors.barrel_time_focused_color else PatternLibColors.navigation_item_text_color
                        )
                    )
                    if (!isSlotValid(index, value)) {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                childView.context,
                                PatternLibColors.barrel_time_error_color
                            )
                        )
                        isValid = false
                    }
                }
            }
            ctaButton.isEnabled = isValid
            ctaButton.setTextColor(
                ContextCompat.getColor(
                    ctaButton.context,
                    if (ctaButton.isEnabled) PatternLibColors.navigation_item_value_color else PatternLibColors.navigation_item_text_color
                )
            )
        }
    }

    /**
     * One slot or picker choice: startTime, endTime and thirdValue hold the three wheels' strings.
     * first, year and label all read and write startTime, so setting any one of them changes the
     * others; month and day are separate fields.
     */
    class Value : Parcelable {
        @JvmField
        var id: Int = 0
        @JvmField
        var startTime: String = ""
        @JvmField
        var endTime: String = ""
        @JvmField
        var thirdValue: String = ""

        /**
         * Writes id, startTime, endTime and thirdValue in that order, and the CREATOR's reader
         * must use the same order. month and day are not written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(startTime)
            parcel.writeString(endTime)
            parcel.writeString(thirdValue)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = ValueCreator()
        }

        /** The three columns' values as a calendar picker names them (year, month, day). */
        var first: String
            get() = startTime
            set(value) { startTime = value }
        /**
         * Reads and writes endTime, the second wheel's value.
         */
        var second: String
            get() = endTime
            set(value) { endTime = value }
        /**
         * Reads and writes thirdValue, the third wheel's value.
         */
        var third: String
            get() = thirdValue
            set(value) { thirdValue = value }

        /**
         * Same as assigning first, so it sets startTime.
         */
        fun updateFirst(value: String) {
            first = value
        }

        /** A calendar picker's year, as the identity form sets it (the first column). */
        var year: String
            get() = startTime
            set(value) { startTime = value }

        /** A calendar picker's month and day as the identity form sets them; BarrelDialogFactory shows them as the second and third columns. */
        @JvmField
        var month: String = ""
        /**
         * Like month, it is not part of the parcel.
         */
        @JvmField
        var day: String = ""

        /** A single barrel's choice (the first column), as the availability pricing preselects and reads it. */
        var label: String
            get() = startTime
            set(value) { startTime = value }

        /**
         * Sets startTime directly, the same field that label, first and year use.
         */
        fun selectLabel(value: String) {
            startTime = value
        }
    }

    companion object {
        /**
         * The starting row for a new dialog, before setupViews moves it.
         */
        const val INITIAL_INDEX = 0

        /**
         * Compares list positions, not times. With the start at position 4 of the first list and
         * the end at 4 of the second, it posts true; at 4 and 5, it posts false. A value missing
         * from its list has position -1. Nothing is posted when either list argument is missing,
         * and postValue delivers the result to observers later, on the main thread.
         */
        @JvmStatic
        fun updateComparisonResult(dialog: BarrelSelectorDialog) {
            val firstValues = dialog.arguments?.getStringArrayList("barrelOneValues")
            val secondValues = dialog.arguments?.getStringArrayList("barrelTwoValues")
            if (firstValues != null && secondValues != null) {
                val startPosition =
                    firstValues.indexOf(dialog.selectedValues[dialog.selectedIndex].startTime)
                val endPosition =
                    secondValues.indexOf(dialog.selectedValues[dialog.selectedIndex].endTime)
                if (startPosition >= endPosition) dialog.comparisonResult.postValue(true)
                else dialog.comparisonResult.postValue(false)
            }
        }

        /**
         * Returns -1, 0 or 1 as the start moment is before, equal to or after the end moment. Each
         * time is converted with formatTime24, split at the colon into hour and minute, and placed
         * on its date, or on the current day when the date is null. A converted string without a
         * colon, or with a non-numeric part, throws. Example: converted 09:30 and 00:00 on the
         * same date make the end 24:00, which the lenient GregorianCalendar rolls to 00:00 of the
         * next day, so the result is -1.
         */
        fun compareTimeSlots(
            startTime: String,
            endTime: String,
            barrelOneDate: Date?,
            barrelTwoDate: Date?
        ): Int {

            val context = Locale.getDefault()
            var convertedStartTime = TextSizes.textConverter.formatTime24(
                startTime,
                context
            )
            var convertedEndTime = TextSizes.textConverter.formatTime24(
                endTime,
                context
            )
            val startCalendar = GregorianCalendar()
            val endCalendar = GregorianCalendar()
            if (barrelOneDate != null) startCalendar.setTime(barrelOneDate)
            if (barrelTwoDate != null) endCalendar.setTime(barrelTwoDate)
            val startDay = startCalendar.get(Calendar.DAY_OF_MONTH)
            val endDay = endCalendar.get(Calendar.DAY_OF_MONTH)
            // Day and month are compared here and the year in the condition below; together they
            // only decide whether the midnight rewrite applies.
            val isSameDay = startDay == endDay && startCalendar.get(Calendar.MONTH) == endCalendar.get(
                Calendar.MONTH
            )
            // On the same day, an end at midnight counts as the end of that day.
            if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                && isSameDay && convertedStartTime.compareTo(
                    "00:00",
                    ignoreCase = true
                ) != 0 && convertedEndTime.compareTo(
                    "00:00",
                    ignoreCase = true
                ) == 0
            ) {
                convertedEndTime = "24:00"
            }
            // A new calendar starts at the current moment, so a null date keeps today's date with
            // the parsed hour and minute.
            val startWithDate = GregorianCalendar()
            val endWithDate = GregorianCalendar()
            var startTimeParts: List<String> =
                convertedStartTime.trim().split(":")
            val startHour = startTimeParts[0].toInt()
            val startMinute = startTimeParts[1].toInt()
            if (barrelOneDate != null) startWithDate.setTime(barrelOneDate)
            startWithDate[Calendar.HOUR_OF_DAY] = startHour
            startWithDate[Calendar.MINUTE] = startMinute
            startWithDate[Calendar.SECOND] = 0
            startWithDate[Calendar.MILLISECOND] = 0
            var endTimeParts: List<String> =
                convertedEndTime.trim().split(":")
            val endHour = endTimeParts[0].toInt()
            val endMinute = endTimeParts[1].toInt()
            if (barrelTwoDate != null) endWithDate.setTime(barrelTwoDate)
            endWithDate[Calendar.HOUR_OF_DAY] = endHour
            endWithDate[Calendar.MINUTE] = endMinute
            endWithDate[Calendar.SECOND] = 0
            endWithDate[Calendar.MILLISECOND] = 0
            // Comparing epoch milliseconds includes the date, so a start on an earlier date is
            // before an end on a later date even when its clock time is later.
            val startTime = startWithDate.time.time
            val endTime = endWithDate.time.time
            return if (startTime < endTime) -1 else if (startTime == endTime) 0 else 1
        }

        /** Opens the picker as the account form asks for it: BarrelDialogFactory's, which shows a value's month and day. */
        @JvmStatic
        fun create(activity: androidx.fragment.app.FragmentActivity, owner: androidx.lifecycle.LifecycleOwner, params: BarrelSelectorParams): BarrelSelectorDialog? =
            dialogs.BarrelDialogFactory.create(activity, owner, params)

        /**
         * Shows the dialog over the activity for a picker's params: the title, the done label, the mode, the three
         * columns' choices and the values shown first. Observers of valueSelected get the chosen value.
         */
        @JvmStatic
        fun show(activity: androidx.fragment.app.FragmentActivity, owner: androidx.lifecycle.LifecycleOwner, params: BarrelSelectorParams): BarrelSelectorDialog? {
            // Builds arguments with no header or footer type, so no slot rows are built and both
            // layout getters return 0. params.values must hold at least one entry, because
            // setupViews reads the one at INITIAL_INDEX. allowOutsideTouch is not set, so outside
            // touches cancel the dialog.
            val args = Bundle()
            args.putString("title", params.title)
            args.putString("cta", params.doneText)
            // A null mode falls back to DOUBLE_BARREL in setupViews.
            args.putSerializable("mode", params.mode)
            args.putStringArrayList("barrelOneValues", ArrayList(params.firstColumn()))
            args.putStringArrayList("barrelTwoValues", ArrayList(params.secondColumn()))
            args.putStringArrayList("barrelThreeValues", ArrayList(params.thirdColumn()))
            args.putParcelableArrayList("barrelSelectedValues", ArrayList(params.values))
            // A date is no time slot: there is no start and end to check against each other.
            args.putBoolean("validationRequired", false)
            args.putString("barrelOneHeader", params.firstColumnLabel)
            args.putString("barrelTwoHeader", params.secondColumnLabel)
            args.putString("barrelThreeHeader", params.thirdColumnLabel)
            // Only the NAVIGATION style adds a title type; without it, the navigation buttons are
            // not wired.
            if (params.style == BarrelStyle.NAVIGATION) args.putSerializable("titleType", SchedulePatternOption.NAVIGATION)
            val dialog = BarrelSelectorDialog()
            dialog.arguments = args
            // show commits the fragment transaction asynchronously, so the view and wheels are
            // built after this returns, and callers can observe the returned dialog's LiveData
            // first.
            dialog.show(activity.supportFragmentManager, "BarrelSelectorDialog")
            return dialog
        }
    }

    /** The value chosen when the selection is submitted (a plain dismissal chooses none). */
    val valueSelected: androidx.lifecycle.LiveData<Value>
        get() = androidx.lifecycle.MediatorLiveData<Value>().apply {
            // Each read of valueSelected builds a new mediator, so a caller needs to keep the one
            // it observes. It forwards only the first item of a submitted state, and only if that
            // item is a Value.
            addSource(resultData) { state -> (state.items.firstOrNull() as? Value)?.let { value = it } }
        }

    /** Fires when the selection is submitted, after which the picker closes. */
    val dismissed: androidx.lifecycle.LiveData<DaySelectionState>
        get() = resultData

    /** The previous / next field buttons the picker shows (the keyboard navigation state of its field). */
    fun setNavigation(navigateType: Int) {
        (arguments ?: Bundle().also { arguments = it }).putInt("navigateType", navigateType)
    }

    /** The identity form's names for valueSelected, dismissed and setNavigation. */
    @JvmField val selection: androidx.lifecycle.LiveData<Value> = valueSelected
    /**
     * dismissEvent is the same object as resultData. selection, declared just above, was built
     * once at construction, unlike valueSelected and doneLiveData, which give a new mediator on
     * each read.
     */
    @JvmField val dismissEvent: androidx.lifecycle.LiveData<DaySelectionState> = resultData

    fun display(navigateType: Int) = setNavigation(navigateType)

    /** The account form's names for valueSelected and dismissed, and for setNavigation as a property. */
    val doneLiveData: androidx.lifecycle.LiveData<Value>
        get() = valueSelected
    val cancelLiveData: androidx.lifecycle.LiveData<DaySelectionState>
        get() = resultData
    /**
     * Reads 0 both when there are no arguments and when navigateType was never set.
     */
    var navigation: Int
        get() = arguments?.getInt("navigateType") ?: 0
        /**
         * The JVM name keeps this setter from compiling to the same setNavigation(int) signature
         * as the function of that name.
         */
        @JvmName("applyNavigation") set(value) = setNavigation(value)

    /** The picker's params as the account form builds them: the year, month and day labels under its column names, the style and mode under Style and Mode. */
    class Builder : BarrelSelectorParams() {
        // Each column name reads and writes a label property of the params: firstColumn is
        // yearLabel, secondColumn is monthLabel and thirdColumn is dayLabel.
        var firstColumn: String?
            get() = yearLabel
            set(value) { yearLabel = value }
        var secondColumn: String?
            get() = monthLabel
            set(value) { monthLabel = value }
        var thirdColumn: String?
            get() = dayLabel
            set(value) { dayLabel = value }

        // Nested so callers can write Builder.Style.NAVIGATION; it holds the same value as
        // BarrelStyle.NAVIGATION.
        object Style {
            @JvmField val NAVIGATION = BarrelStyle.NAVIGATION
        }

        object Mode {
            @JvmField val CALENDAR_MODE = BarrelMode.CALENDAR_MODE
        }
    }

    /**
     * A single barrel's choice as the availability pricing hears it: selectionEvent gets the index of the item chosen
     * (-1 for none), cancelEvent 1 when the picker closes without a choice (as it also does once a choice is taken).
     */
    val selectionEvent: androidx.lifecycle.LiveData<Int>
        get() = androidx.lifecycle.MediatorLiveData<Int>().apply {
            // Like valueSelected, this is a new mediator on each read. A selected state gives the
            // position of the first value's startTime in the first wheel's list, or -1 when there
            // is no first Value or it is not found. cancelEvent receives 1 only for a state whose
            // selected flag is false, which validateAndSubmit never produces.
            addSource(resultData) { state ->
                val items = arguments?.getStringArrayList("barrelOneValues") ?: arrayListOf()
                if (state.selected) value = items.indexOf((state.items.firstOrNull() as? Value)?.startTime)
                else cancelEvent.value = 1
            }
        }

    /**
     * Written by the selectionEvent mediator. It is declared after that mediator, but it is only
     * read inside the mediator's observer, after construction has finished.
     */
    @JvmField val cancelEvent = SingleLiveEvent<Int>()

    /** The delay (ms) the availability pricing asks of the picker before its barrel turns; this picker turns it at once. */
    fun setDelay(delay: Int) {
    }
}
