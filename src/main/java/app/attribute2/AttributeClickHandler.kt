/*
 * Routes clicks from attribute editor views to one of several actions, chosen by an integer kind
 * fixed at construction. The actions are opening a barrel selector or date range picker dialog,
 * recording a selected date time range on the page fragment, or toggling the selected state of
 * list value buttons. Each constructor stores its arguments into four untyped slots (target, list,
 * extra, mode) and sets the kind, and onClick casts those slots back to the types its branch
 * expects. Dialog results return through LiveData observers registered against the fragment, and
 * several branches end by asking the fragment to refresh its enabled state.
 */
package app.attribute2

import app.attributes.AttributeListBinder as AttributeValueListRenderer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.attributes.DateRangeAttributeRenderer
import app.attributes.DateRangePopover as DateRangePickerDialog
import app.attributes.DateTimeRangeAttributeItem as DateTimeRangeAttributeRenderer
import app.base.BaseActivity
import app.capture.FunctionObserver
import app.member.SessionState
import app.ui.resources.Drawables
import analytics3.EventTracker
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.StyleResources
import com.drarivia.patternlib.hoopla.calendar.TwoInputView
import com.drarivia.sdk.models.AttributeValueDateRange
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem
import com.drarivia.sdk.models.PatternLibType
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import org.apmem.tools.layouts.FlowLayout

/**
 * Click listener shared by the attribute renderers; [kind] selects which attribute editor it drives.
 */
internal class AttributeClickHandler : View.OnClickListener {

    /**
     * Branch selector for onClick; it is set only by the constructors, so it never changes after
     * construction.
     */
    private val kind: Int
    /**
     * The four Any slots hold different objects per kind, so a constructor and its onClick branch
     * must agree on which slot holds what, or the casts in that branch throw ClassCastException.
     */
    private val target: Any
    private val list: Any
    private val extra: Any?
    private val fragment: AttributePageFragment
    private val mode: Any

    /**
     * Takes the kind directly, and is the only constructor that can produce kinds other than 1, 2,
     * 3 and 6; the caller must pass slot values that match that kind's branch.
     */
    constructor(
        target: Any,
        list: Any,
        fragment: AttributePageFragment,
        extra: Any,
        mode: Any,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.list = list
        this.fragment = fragment
        this.extra = extra
        this.mode = mode
    }

    /**
     * Kind 2: the navigation item goes into mode and the attribute mode into extra, which is the
     * order branch 2 reads them back in.
     */
    constructor(
        renderer: AttributeValueListRenderer,
        fragment: AttributePageFragment,
        list: AttributeValueList,
        pageHelper: NavigationItem,
        mode: AttributeMode
    ) {
        this.kind = 2
        target = renderer
        this.fragment = fragment
        this.list = list
        this.mode = pageHelper
        extra = mode
    }

    /**
     * Kind 3: the flow layout holding the value buttons goes into extra; it may be null, in which
     * case branch 3 loops over zero children.
     */
    constructor(
        target: CustomTextView,
        list: AttributeValueList,
        container: FlowLayout?,
        fragment: AttributePageFragment,
        mode: AttributeMode
    ) {
        kind = 3
        this.target = target
        this.list = list
        extra = container
        this.fragment = fragment
        this.mode = mode
    }

    /**
     * Kind 6, handled by the else branch: the renderer goes into target, the two input view into
     * list and the range value into extra.
     */
    constructor(
        mode: AttributeMode,
        fragment: AttributePageFragment,
        renderer: DateTimeRangeAttributeRenderer,
        view: TwoInputView,
        value: AttributeValueDateTimeRange
    ) {
        kind = 6
        this.extra = value
        this.fragment = fragment
        target = renderer
        this.list = view
        this.mode = mode
    }

    /**
     * Kind 1: the source string goes into list and the holder into target; branch 1 reads the
     * holder back as holding a LocalDate.
     */
    constructor(
        fragment: AttributePageFragment,
        value: AttributeValueDateTimeRange,
        source: String,
        mode: AttributeMode,
        holder: Ref.ObjectRef<*>
    ) {
        kind = 1
        this.fragment = fragment
        this.extra = value
        this.list = source
        this.mode = mode
        target = holder
    }


    /**
     * Reads only the slots that belong to the current kind; the clicked view itself is used only
     * by branches 1 and 4.
     */
    override fun onClick(view: View?) {

        // Any kind without its own branch, including 6, falls through to the else branch.
        when(kind) {
            0 -> {
                // The holder is shared with BarrelValueObserver, so the dialog must be stored in
                // it before that observer is registered.
                val dialogHolder = target as Ref.ObjectRef<BarrelSelectorDialog?>
                val fragment = this.fragment
                val pageHelper = list as DateTimeAttributeHandler
                val dateTimeAttributeValueRange = extra as AttributeValueDateTimeRange
                val navigationItem = this.mode as NavigationItem

                val dialog = DateTimeAttributeHandler.buildTimeBarrelDialog(
                    fragment, dateTimeAttributeValueRange, false)
                dialogHolder.element = dialog

                dialog?.resultData?.observe(fragment,
                    DateTimeRangeObserver(dateTimeAttributeValueRange, navigationItem, 1)
                )

                // Reads the dialog back from the holder rather than from the local, so the
                // observer and the button update act on whatever dialog the holder has at that
                // moment.
                val dialog1 = dialogHolder.element
                dialog1?.navigationState?.observe(fragment,
                    BarrelValueObserver(fragment, dialogHolder, 1))

                val viewLifecycleOwner = fragment
                val activity0 = viewLifecycleOwner.activity as BaseActivity?
                val dialog2 = dialogHolder.element
                // Falls back to 100 when the fragment has no BaseActivity or
                // updateKeyboardNavigation returns null.
                dialog2?.updateNavigationButtons(activity0?.updateKeyboardNavigation(navigationItem)?:100)
            }
            1 -> {
                val dateTimeAttributeValueRange = extra as AttributeValueDateTimeRange
                val  source = list as String
                val mode = mode as AttributeMode
                val dateHolder = target as Ref.ObjectRef<LocalDate?>
                val viewLifecycleOwner = fragment.getPrimaryLiveData()
                val mode0 = view as NavigationItem
                // Bundles everything the later date change needs; FunctionObserver with selector 4
                // passes it each new value from the fragment's primary LiveData.
                val holder = DateRangeHolder(
                    dateHolder, dateTimeAttributeValueRange, mode0,
                    viewLifecycleOwner, fragment, source, mode
                )
                viewLifecycleOwner.observe(fragment,
                    FunctionObserver(holder, 4)
                )

                // The stored id is the range id with the source appended, for example mId "range"
                // and source "Start" give "rangeStart", which keeps two inputs of the same range
                // apart.
                fragment.selectedDateTimeRangeId = dateTimeAttributeValueRange.mId + source
                fragment.selectedDateTimeRangeGroupId = dateTimeAttributeValueRange.mGroupId
                fragment.selectedDateTimeRangeSectionId = dateTimeAttributeValueRange.mSectionId
                // Both bounds become LocalDateTime values at midnight; a null bound stays null.
                fragment.onDateTimeRangeChanged(
                    dateTimeAttributeValueRange.mMinDate?.atStartOfDay(),
                    dateTimeAttributeValueRange.mMaxDate?.atStartOfDay()
                )
                fragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_UPDATED, mode
                )
            }
            2 -> {
                val renderer = target as AttributeValueListRenderer
                val fragment = fragment
                val list = list as AttributeValueList
                val navigationItem = this.mode as NavigationItem
                val mode = extra as AttributeMode

                // The dialog may be null; every later call on it is guarded with ?., so in that
                // case nothing is observed.
                val dialog = AttributeValueListRenderer.showBarrelSelector(fragment, list)

                // Selection results go to AttributeUpdateObserver with selector 3, and navigation
                // state changes go to ActivityStepObserver with selector 0.
                dialog?.resultData?.observe(fragment,
                    AttributeUpdateObserver(
                        navigationItem, fragment, mode,
                        3
                    )
                )
                dialog?.navigationState?.observe(fragment,
                    ActivityStepObserver(fragment, dialog, 0)
                )
                val viewLifecycleOwner = fragment
                val activity = viewLifecycleOwner.activity as BaseActivity?
                dialog?.updateNavigationButtons(activity?.updateKeyboardNavigation(navigationItem)?:100)

            }
            3 -> {
                val listText = target as CustomTextView
                val values = list as AttributeValueList
                val scaleRenderer = extra as FlowLayout?
                val mode = mode as AttributeMode

                // The clicked button's tag holds its list item; each child of the flow layout is
                // expected to be a LinearLayout whose first child is a tagged CustomTextView.
                val values0 = listText.tag as AttributeValueListItem
                // In multi select, only the button whose text equals the clicked item's label
                // changes; all other buttons keep their state.
                if (values.mMultiSelect) {
                    val childCount0 = scaleRenderer?.childCount ?: 0

                    for (i in 0 until childCount0) {
                        val txtValue = scaleRenderer?.getChildAt(i) as LinearLayout
                        val selectedStyle = txtValue.getChildAt(0) as CustomTextView
                        val attr0 = selectedStyle.tag as AttributeValueListItem

                        // Matching is by label text, not identity; values0 is flipped once per
                        // matching child, so if two children share a label it ends unchanged.
                        if (values0.mLabel == selectedStyle.text) {

                            // The toggled value sets both the tagged item's value and the button
                            // style: selected uses the grey primary style, unselected the
                            // transparent secondary one.
                            values0.mValue = !values0.mValue
                            if (values0.mValue) {
                                attr0.mValue = true
                                selectedStyle.setTextAppearance(fragment.context, StyleResources.PrimaryButton_Small_Grey)
                                selectedStyle.setBackgroundResource(Drawables.primary_button_grey)
                                selectedStyle.isSelected = true
                            } else {
                                attr0.mValue = false
                                selectedStyle.setTextAppearance(fragment.context, StyleResources.SecondaryButton_Small_Grey)
                                selectedStyle.setBackgroundResource(Drawables.primary_button_transparent)
                                selectedStyle.isSelected = false
                            }
                        }
                    }
                } else {
                    // In single select, the matching button toggles and every other button is
                    // cleared, so at most one item stays selected.
                    val childCount1 = scaleRenderer?.childCount ?: 0

                    for (i in 0 until childCount1) {
                        val txtValue = scaleRenderer?.getChildAt(i) as LinearLayout
                        val btn = txtValue.getChildAt(0) as CustomTextView
                        val attr1 = btn.tag as AttributeValueListItem

                        if (values0.mLabel == btn.text) {

                            values0.mValue = !values0.mValue

                            if (values0.mValue) {
                                attr1.mValue = true
                                btn.setTextAppearance(fragment.context, StyleResources.PrimaryButton_Small_Grey)
                                btn.setBackgroundResource(Drawables.primary_button_grey)
                                btn.isSelected = true
                            } else {
                                attr1.mValue = false
                                btn.setTextAppearance(fragment.context, StyleResources.SecondaryButton_Small_Grey)
                                btn.setBackgroundResource(Drawables.primary_button_transparent)
                                btn.isSelected = false
                            }
                        } else {
                            // Every non-matching button is reset, which also clears any earlier
                            // selection.
                            attr1.mValue = false
                            btn.setTextAppearance(fragment.context, StyleResources.SecondaryButton_Small_Grey)
                            btn.setBackgroundResource(Drawables.primary_button_transparent)
                            btn.isSelected = false
                        }
                    }
                }
                // Runs after every click, even when no child matched.
                fragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_UPDATED, mode
                )
            }
            // Uses the same toggling rules as kind 3, but restyles the clicked view itself and
            // finds the other buttons by tag inside extra.
            4 -> {
                val viewListItem = target as CustomTextView
                val list = list as AttributeValueList
                val mText = extra as ViewGroup

                val values1 = viewListItem.tag as AttributeValueListItem
                val txtItem = view as CustomTextView
                val mode = mode as AttributeMode

                // In multi select, only the clicked view is restyled, and only when its text
                // equals the label of the item tagged on target.
                if (list.mMultiSelect) {
                    if (values1.mLabel == txtItem.text) {
                        values1.mValue = !values1.mValue

                        if (values1.mValue) {
                            txtItem.setTextAppearance(fragment.context, StyleResources.PrimaryButton_Small_Grey)
                            txtItem.setBackgroundResource(Drawables.primary_button_grey)
                            txtItem.isSelected = true
                        } else {
                            txtItem.setTextAppearance(fragment.context, StyleResources.SecondaryButton_Small_Grey)
                            txtItem.setBackgroundResource(Drawables.primary_button_transparent)
                            txtItem.isSelected = false
                        }
                    }
                } else {
                    // findViewWithTag matches tags with equals, so each item in mValues is
                    // expected to be the tag of a CustomTextView under the group.
                    for (values2 in list.mValues) {
                        val item = mText.findViewWithTag<CustomTextView>(values2)
                        if (values1.mLabel == item.text) {
                            // The matching item's value is copied from the toggled values1, and
                            // every non-matching item is set to false.
                            values1.mValue = !values1.mValue

                            if (values1.mValue) {
                                values2.mValue = true
                                item.setTextAppearance(fragment.context, StyleResources.PrimaryButton_Small_Grey)
                                item.setBackgroundResource(Drawables.primary_button_grey)
                                item.isSelected = true
                            } else {
                                values2.mValue = false
                                item.setTextAppearance(fragment.context, StyleResources.SecondaryButton_Small_Grey)
                                item.setBackgroundResource(Drawables.primary_button_transparent)
                                item.isSelected = false
                            }
                        } else {
                            item.setTextAppearance(fragment.context, StyleResources.SecondaryButton_Small_Grey)
                            item.setBackgroundResource(Drawables.primary_button_transparent)
                            item.isSelected = false
                            values2.mValue = false
                        }
                    }
                }
                fragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_UPDATED, mode
                )
            }
            // Converts the stored start and end dates to LocalDate by formatting them with the
            // renderer's dateFormat and parsing with its dateTimeFormatter, so the text the first
            // produces must parse under the second; a null date stays null.
            5 -> {
                val string = target as AttributeValueDateRange
                val mNodeId = list as DateRangeAttributeRenderer
                // The local name shadows the property: here fragment is the TwoInputView, while
                // this.fragment is the page fragment.
                val fragment = extra as TwoInputView
                val mode = mode as AttributeMode

                val label = string.mLabel

                val mStartAt = string.mStartDate
                val dateTimeFormatter = mNodeId.dateTimeFormatter
                val dateFormat = mNodeId.dateFormat

                val startDate = if (mStartAt != null) {
                    LocalDate.parse(dateFormat.format(
                        mStartAt), dateTimeFormatter)
                } else {
                    null
                }
                val mEndAt = string.mEndDate
                val endDate = if (mEndAt != null) {
                    LocalDate.parse(dateFormat.format(
                        mEndAt), dateTimeFormatter)
                } else {
                    null
                }

                // Always opens the picker in range mode, never single day.
                val dateRangePickerDialog = DateRangePickerDialog(label, startDate, endDate, false)
                dateRangePickerDialog.show(this.fragment.parentFragmentManager, "addButtonPopover")
                // Observed on the view lifecycle owner, so the result is dropped once the
                // fragment's view is destroyed.
                dateRangePickerDialog.resultLiveData.observe(
                    this.fragment.viewLifecycleOwner,
                    AttributeValueObserver(
                        string, mNodeId, fragment, this.fragment, mode
                    )
                )

                // The enrollment event is sent only when both checks hold.
                if (com.bumptech.glide.e_2.isSeekerApp() && (SessionState.getInstance() as SessionState).isEnrolling()) {
                    EventTracker.getInstance().trackSeekerEnrolled(
                        "seeker-enrollment-apps", "seeker-enrollment-apps-hoopla",
                        "Date Entry", "", false
                    )
                }
            }
            else -> {
                // Unlike kind 5, the start and end dates are passed to the picker as they are,
                // without reformatting.
                val latestValue = extra as AttributeValueDateTimeRange
                val fragment0 = target as DateTimeRangeAttributeRenderer
                val dateView = list as TwoInputView
                val mode = mode as AttributeMode

                val str = latestValue.mLabel
                val mStartAt = latestValue.mStartDate
                val mEndAt = latestValue.mEndDate
                // Single day mode comes from the value's presentation: only the
                // DATE_TIME_PICKER_SINGLE_DAY_RANGE type opens the picker for one day.
                val singleDay =
                    latestValue.mPresentation.mPatternLibType == PatternLibType.DATE_TIME_PICKER_SINGLE_DAY_RANGE

                val liveDat = DateRangePickerDialog(str, mStartAt, mEndAt, singleDay)
                liveDat.show(fragment.parentFragmentManager, "addButtonPopover")
                // Passes 0 as the last argument to app.attributes.DateTimeRangeObserver, a
                // different class from the unqualified DateTimeRangeObserver used in branch 0.
                liveDat.resultLiveData.observe(fragment.viewLifecycleOwner,
                    app.attributes.DateTimeRangeObserver(latestValue, fragment0, dateView,
                        fragment, mode, 0) )

                // Uses the same condition and event as branch 5.
                if (com.bumptech.glide.e_2.isSeekerApp() && (SessionState.getInstance() as SessionState).isEnrolling()) {
                    EventTracker.getInstance().trackSeekerEnrolled(
                        "seeker-enrollment-apps", "seeker-enrollment-apps-hoopla",
                        "Date Entry", "", false
                    )
                }
            }
        }
    }
}
