/*
 * Handles clicks for several kinds of attribute row through one listener, whose kind value picks
 * the branch and tells onClick how to cast its six untyped slots. Kinds 0, 2 and 3 open a barrel
 * or time picker dialog and observe its results and navigation state, with the page as lifecycle
 * owner. Kind 1 records the selected date and reports a range change, and kinds 4 and 5 update
 * list selections or open an add popover. Every other kind moves a pill slider's highlight. The
 * secondary constructors fix the slot order for kinds 1 and 3; callers of the primary constructor
 * must put each object in the slot its branch expects, or the cast throws ClassCastException.
 */
package app.attribute2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import app.attributes.AttributeAddPopover
import app.base.BaseActivity
import app.capture.FunctionObserver
import app.ui.resources.ChoiceItem
import app.ui.resources.StyleRes
import callbacks.ListPillClickListener
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.hoopla.DescriptiveButton
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueDate
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem
import com.drarivia.sdk.models.AttributeValueWeeklyCalendar
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay
import kotlin.jvm.internal.Ref
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * Slots are stored as Any? and cast only when a click arrives, so a wrong slot order shows up at
 * click time, not at construction.
 */
class NavigationClickListener(
    @JvmField val slotOne: Any?,
    @JvmField val slotTwo: Any?,
    @JvmField val slotThree: Any?,
    @JvmField val slotFour: Any?,
    @JvmField val slotFive: Any?,
    @JvmField val slotSix: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Kind 1 slot order: itemLayout, sectionGroupParent, page, date, attribute, mode.
     */
    constructor(
        page: AttributePageFragment,
        itemLayout: LinearLayout,
        sectionGroupParent: LinearLayout,
        date: AttributeValueDate,
        attribute: Attribute,
        mode: AttributeMode
    ) : this(itemLayout, sectionGroupParent, page, date, attribute, mode, 1)

    /**
     * Kind 3 slot order: timesRowLayout first and weeklyCalendarAttribute second, then page,
     * sectionGroupParent, calendar and day.
     */
    constructor(
        weeklyCalendarAttribute: WeeklyCalendarAttribute,
        page: AttributePageFragment,
        sectionGroupParent: ViewGroup,
        timesRowLayout: Ref.ObjectRef<*>,
        calendar: AttributeValueWeeklyCalendar,
        day: AttributeValueWeeklyCalendarDay
    ) : this(timesRowLayout, weeklyCalendarAttribute, page, sectionGroupParent, calendar, day, 3)

    // kind selects which attribute row created this listener
    @Suppress("UNCHECKED_CAST")
    public override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The ref is shared with the observers attached below, so they read whichever
                // dialog it holds at the moment they fire.
                val barrelSelectorDialog = slotOne as Ref.ObjectRef<BarrelSelectorDialog?>
                val dateTimeHandler = slotTwo as DateTimeAttributeHandler
                val page = slotThree as AttributePageFragment
                val dateTimeRange = slotFour as AttributeValueDateTimeRange
                val navigationItem = slotFive as NavigationItem
                val textView = slotSix as CustomTextView
                // A null dialog is still stored in the ref, and every safe call below then skips
                // observing and the navigation button update.
                val rangeTimeDialog = DateTimeAttributeHandler.buildTimeBarrelDialog(page, dateTimeRange, true)
                barrelSelectorDialog.element = rangeTimeDialog
                rangeTimeDialog?.resultData?.observe(page, DateTimeRangeObserver(dateTimeRange, navigationItem, 0))
                barrelSelectorDialog.element?.navigationState?.observe(page, BarrelValueObserver(page, barrelSelectorDialog, 0))
                barrelSelectorDialog.element?.comparisonResult?.observe(
                    page,
                    DateRangeToggleObserver(barrelSelectorDialog, dateTimeHandler, dateTimeRange, textView, 0)
                )
                // The value 100 is passed only when the page has no activity; an activity that is
                // not a BaseActivity makes the cast throw instead.
                val activity = page.activity as BaseActivity?
                barrelSelectorDialog.element?.updateNavigationButtons(
                    if (activity != null) activity.updateKeyboardNavigation(navigationItem) else 100
                )
            }
            1 -> {
                val itemLayout = slotOne as LinearLayout
                val sectionGroupParent = slotTwo as ViewGroup
                val page = slotThree as AttributePageFragment
                val date = slotFour as AttributeValueDate
                val attribute = slotFive as Attribute
                val mode = slotSix as AttributeMode
                val liveData = page.getPrimaryLiveData()
                // Each click registers another observer on the page's primary live data, and every
                // one of them is bound to the page lifecycle.
                liveData.observe(page, AttributeUpdateObserver2(itemLayout, date, liveData, page))
                // These ids come from the view tags, so the item layout's tag must be an
                // AttributeValueDate and the parent's tag an AttributeSectionGroup.
                page.selectedDateId = (itemLayout.getTag() as AttributeValueDate).mId
                page.selectedGroupId = (sectionGroupParent.getTag() as AttributeSectionGroup).mGroupId
                page.selectedSectionId = (itemLayout.getTag() as AttributeValueDate).mSectionId
                // The range runs from the date value's minimum to its maximum date, each taken at
                // start of day.
                page.onDateTimeRangeChanged(date.mMinValue.atStartOfDay(), date.mMaxValue.atStartOfDay())
                page.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
            }
            2 -> {
                val barrelDialog = slotOne as Ref.ObjectRef<BarrelSelectorDialog?>
                val page = slotThree as AttributePageFragment
                val attributeInteger = slotFour as AttributeValueInteger
                val navigationItem = slotFive as NavigationItem
                val mode = slotSix as AttributeMode
                // Follows the same flow as kind 0 for integers: the dialog goes into the shared
                // ref before its result and navigation observers are attached.
                val dialog = IntegerAttributeRow.createBarrelSelectorDialog(page, attributeInteger)
                barrelDialog.element = dialog
                dialog?.resultData?.observe(page, AttributeUpdateObserver(navigationItem, page, mode, 1))
                barrelDialog.element?.navigationState?.observe(page, BarrelValueObserver(page, barrelDialog, 5))
                val activity = page.activity as BaseActivity?
                barrelDialog.element?.updateNavigationButtons(
                    if (activity != null) activity.updateKeyboardNavigation(navigationItem) else 100
                )
            }
            3 -> {
                val weeklyCalendarAttribute = slotTwo as WeeklyCalendarAttribute
                val page = slotThree as AttributePageFragment
                val sectionGroupParent = slotFour as ViewGroup
                val timesRowLayout = slotOne as Ref.ObjectRef<*>
                val calendar = slotFive as AttributeValueWeeklyCalendar
                val day = slotSix as AttributeValueWeeklyCalendarDay
                // The ref is read when the click arrives, so its element must already be a
                // LinearLayout by then.
                val numberPickerLayout = timesRowLayout.element as LinearLayout
                val dialog = WeeklyCalendarAttribute.createTimePickerDialog(page, calendar, day)
                // With no dialog, nothing is observed and the navigation buttons are not updated.
                if (dialog != null) {
                    val observer = DateRangeObserver(calendar, sectionGroupParent, weeklyCalendarAttribute, page, day, numberPickerLayout, 1)
                    dialog.resultData.observe(page, observer)
                }
                if (dialog != null) {
                    dialog.navigationState?.observe(page, ActivityStepObserver(page, dialog, 1))
                }
                val activity = page.activity as BaseActivity?
                dialog?.updateNavigationButtons(
                    if (activity != null) activity.updateKeyboardNavigation(numberPickerLayout) else 100
                )
            }
            4 -> {
                val attributeList = slotOne as AttributeValueList
                val actionButtonContainer = slotTwo as LinearLayout
                val page = slotThree as AttributePageFragment
                val mode = slotFour as AttributeMode
                val listItem = slotFive as AttributeValueListItem
                val button = slotSix as DescriptiveButton
                // Multi-select flips only the clicked item's value and leaves the others as they
                // are. For example, A=true and B=false with B clicked gives A=true and B=true.
                if (attributeList.mMultiSelect) {
                    val selectedItem = attributeList.mValues.firstOrNull { it.mId == listItem.mId }
                    if (selectedItem != null) {
                        val currentItem = attributeList.mValues.firstOrNull { it.mId == listItem.mId }
                        selectedItem.mValue = !(currentItem?.mValue ?: false)
                    }
                } else {
                    // Single-select clears every value first, so afterwards at most the matching
                    // item is true. For example, A=true and B=false with B clicked gives A=false
                    // and B=true.
                    attributeList.mValues.forEach { item -> item.mValue = false }
                    // Every child of the container is cast to DescriptiveButton. Each button other
                    // than the clicked one is deselected and has its header and body set again so
                    // that it redraws.
                    for (child in actionButtonContainer.children) {
                        val childButton = child as DescriptiveButton
                        if (childButton.id != button.id) {
                            childButton.isSelected = false
                            childButton.setHeaderAndBody(childButton.mHeader, childButton.mBody)
                        }
                    }
                    attributeList.mValues.firstOrNull { it.mId == listItem.mId }?.mValue = true
                }
                // The page is told of the update before a single-select action is dispatched;
                // multi-select dispatches no action at all.
                page.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
                if (!attributeList.mMultiSelect) {
                    page.dispatchAction(listItem, listItem.mAction, mode)
                }
                // The clicked view is redrawn last, which requires v to be a DescriptiveButton.
                val clickedButton = v as DescriptiveButton
                clickedButton.setHeaderAndBody(clickedButton.mHeader, clickedButton.mBody)
            }
            5 -> {
                val attributeList = slotOne as AttributeValueList
                val allItems = slotTwo as List<AttributeValueListItem>
                val page = slotThree as AttributePageFragment
                val selectionPillContainer = slotFour as SelectionPillsLayout
                val mode = slotFive as AttributeMode
                val attribute = slotSix as Attribute
                // Each choice starts from the item's current value, and every click shows a new
                // popover under the same fragment tag.
                val popover = AttributeAddPopover(attributeList.mLabel, attributeList.mSubLabel, attributeList.mHintLabel, allItems.map { ChoiceItem(it.mId, it.mLabel, it.mValue) }, false)
                popover.show(page.parentFragmentManager, "addButtonPopover")
                val selectedItems = popover.itemsLiveData
                val listener = ListPillClickListener(attributeList, selectionPillContainer, allItems, page, mode, attribute, 5)
                // Selections made in the popover reach the list pill listener through this
                // observer, which is bound to the page lifecycle.
                selectedItems.observe(page, FunctionObserver(listener, 8))
            }
            else -> {
                val parentView = slotOne as ConstraintLayout
                val itemView = slotTwo as TextView
                val transition = slotThree as AutoTransition
                val slider = slotFour as PillSlider
                val item = slotFive as String
                val pillItemBackground = slotSix as ImageView
                // Every TextView child whose tag differs from the clicked view's tag gets the
                // unselected style; children of other types are left alone.
                val childCount = parentView.childCount
                for (index in 0..childCount) {
                    val child = parentView.getChildAt(index)
                    if (child is TextView) {
                        if (child.tag != v.tag) {
                            child.setTextAppearance(StyleRes.hoopla_pill_button_unselected)
                            child.isSelected = false
                        }
                    }
                }
                itemView.setTextAppearance(StyleRes.hoopla_pill_button_selected)
                itemView.isSelected = true
                // The background image is pinned to all four edges of the selected item with zero
                // margins, so it takes on that item's bounds.
                val constraints = ConstraintSet()
                constraints.clone(parentView)
                constraints.connect(pillItemBackground.id, ConstraintSet.TOP, itemView.id, ConstraintSet.TOP, 0)
                constraints.connect(pillItemBackground.id, ConstraintSet.BOTTOM, itemView.id, ConstraintSet.BOTTOM, 0)
                constraints.connect(pillItemBackground.id, ConstraintSet.LEFT, itemView.id, ConstraintSet.LEFT, 0)
                constraints.connect(pillItemBackground.id, ConstraintSet.RIGHT, itemView.id, ConstraintSet.RIGHT, 0)
                constraints.applyTo(parentView)
                TransitionManager.beginDelayedTransition(parentView, transition)
                // The clicked view's tag must be an Int, used here as the slider's selected index.
                // The item string is then set on the live data with setValue, which LiveData
                // allows only on the main thread, where click callbacks run.
                slider.selectedIndex = v.tag as Int
                slider.itemSelected.setValue(item)
            }
        }
    }
}
