/*
 * Handles clicks for several attribute-page and time-slot widgets through one listener, where an
 * integer mode picks the branch. The constructor stores four untyped references plus the mode.
 * onClick casts those references to the types the chosen branch expects, packs them into a small
 * private holder class, and calls its choose method to do the work. Most branches report back to
 * an AttributePageFragment, either directly or by observing LiveData from a dialog or popover they
 * open. Callers must pass references in the positions the mode expects, because each branch casts
 * by position and a mismatch throws ClassCastException.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.attribute2.AttributeStringHolder
import app.attribute2.AttributeValueObserver
import app.attribute2.DateRangeObserver
import app.attribute2.EditTextObserver
import app.attributes.DropDownPopoverFragment
import app.attributes.ZipCodePopover
import app.capture.FunctionObserver
import app.ui.resources.ViewIds
import calendar.TimeSlotsAdapter
import callbacks.ListObserverCallback
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.NavigationItem
import app.ui.resources.OptionType
import com.drarivia.patternlib.hoopla.AddButton
import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeValueBoolean
import com.drarivia.sdk.models.AttributeValueDateTimeRange
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.AttributeValueZipCode
import app.ui3.Resource

class AttributeActionClickListener(target: Any, any: Any, extra: Any, owner: Any, flags: Int) :
    View.OnClickListener {

    /**
     * Branch selector read by onClick: 0 through 7 pick a specific holder, and any other value
     * falls to the time-slot branch.
     */
    val mode: Int
    /**
     * These four references have no fixed meaning; which one is the page, view, value or dialog
     * changes per mode, as the casts in onClick show.
     */
    val target: Any
    val any: Any
    val extra: Any
    val owner: Any

    init {
        this.mode = flags
        this.target = target
        this.any = any
        this.extra = extra
        this.owner = owner
    }

    /**
     * Holds the text and container handed back to a MultilineEditDialog once the soft keyboard is
     * gone; the EditText is nullable and only supplies the window token.
     */
    private data class Args0(val layout: RelativeLayout, val s: String, val any: EditText?) {
        fun choose(multilineEditDialog: MultilineEditDialog) {
            val view = any
            // Hiding is skipped when the dialog has no context or there is no EditText, but the
            // delayed callback below is still posted.
            if (multilineEditDialog.context != null && view != null) {
                val imm =
                    multilineEditDialog.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            // give the keyboard time to close before continuing
            Handler().postDelayed({ multilineEditDialog.onKeyboardHidden(s, layout) }, 200)
            return
        }
    }

    private data class Args1(
        val dateTimeRange: AttributeValueDateTimeRange,
        val mode: AttributeMode,
        val customTextView: CustomTextView
    ) {
        /**
         * Registers a DateRangeObserver on the page's primary LiveData, records which range is
         * selected, pushes its bounds to the page, then re-evaluates enabled state. The clicked
         * view must be a NavigationItem.
         */
        fun choose(page: AttributePageFragment, view: View) {
            val primaryLiveData = page.getPrimaryLiveData()
            val navigationItem = view as NavigationItem
            primaryLiveData.observe(
                page,
                DateRangeObserver(dateTimeRange, navigationItem, primaryLiveData, page, mode, customTextView, 0)
            )
            // The id gets a "_date" suffix, so an id "a1" is stored as "a1_date".
            page.selectedDateTimeRangeId = dateTimeRange.mId + "_date"
            page.selectedDateTimeRangeGroupId = dateTimeRange.mGroupId
            page.selectedDateTimeRangeSectionId = dateTimeRange.mSectionId
            // Missing bounds are passed as null; present ones become midnight at the start of that
            // day.
            page.onDateTimeRangeChanged(
                dateTimeRange.mMinDate?.atStartOfDay(),
                dateTimeRange.mMaxDate?.atStartOfDay()
            )
            page.updateEnabledState(
                AttributePageEvent.ATTRIBUTE_UPDATED,
                this.mode
            )
        }
    }

    private data class Args2(val attribute: Attribute, val attributeValue: AttributeValueString, val mode: AttributeMode) {
        /**
         * Opens the auto-complete dialog for this attribute, and does nothing if none is returned.
         * The edit text's own tag seeds the fallback holder, while the observer writes results
         * through attributeValue.
         */
        fun choose(page: AttributePageFragment, careEditText: CareEditText) {
            val tag = careEditText.tag as AttributeValueString
            val textProcessor = page.getTextProcessor(attribute)
            val textDialog = Resource.showAutoCompleteDialog(page.activity, textProcessor)

            if (textDialog != null) {
                textDialog.fallbackDialog = AttributeStringHolder(page, tag, 0)
                val liveData = textDialog.result
                // The result LiveData may be null, in which case no observer is attached.
                liveData?.let {
                    it.observe(
                        page,
                        EditTextObserver(careEditText, page, attributeValue, mode, 0)
                    )
                }
            }
        }
    }

    private data class Args3(
        val attributeValueBoolean: AttributeValueBoolean, private val flags: AttributeMode
    ) {
        /**
         * Flips targetView's selected state and stores the new state in the boolean held by the
         * clicked view's tag, keeping the two in step; for example, an unselected view becomes
         * selected and mValue becomes true.
         */
        fun choose(
            targetPage: AttributePageFragment,
            targetView: TextView,
            clickedView: View
        ) {
            targetView.isSelected = !targetView.isSelected
            val booleanValue = clickedView.tag as AttributeValueBoolean
            booleanValue.mValue = targetView.isSelected
            // Enabled state is re-evaluated after every toggle.
            targetPage.updateEnabledState(
                AttributePageEvent.ATTRIBUTE_UPDATED,
                flags
            )
            return
        }
    }

    private data class Args4(val customTextView: TextView, val mode: AttributeMode, val label: AttributeValueList) {
        /**
         * A fresh MutableLiveData is created per click and handed to the popover as selectedLabel;
         * its observer chain (FunctionObserver wrapping ListObserverCallback) is tied to the
         * page's lifecycle.
         */
        fun choose(page: AttributePageFragment, editText: View) {
            page.hideKeyboard(editText)
            val gross = MutableLiveData<Any?>()
            val callback = ListObserverCallback(customTextView, label, page, mode, 5)
            gross.observe(page, FunctionObserver(callback, 8))
            val valueList = DropDownPopoverFragment()
            valueList.selectedLabel = gross
            valueList.choiceItems = emptyList<Any>()
            // Title and choices are first reset, then overwritten with the list's label and
            // values.
            valueList.title = ""
            valueList.title = label.mLabel
            val v = label.mValues
            valueList.choiceItems = v
            valueList.isCancelable = true
            valueList.show(page.parentFragmentManager, "dropDownPopOver")
            return
        }
    }

    private data class Args5(val careAutoCompleteTextInput: CareAutoCompleteTextInput, val zipcode: AttributeValueZipCode, val mode: AttributeMode) {
        /**
         * The popover itself is passed to the observer along with the input and value, and
         * observation is bound to the page's lifecycle before the popover is shown.
         */
        fun choose(page: AttributePageFragment) {
            ZipCodePopover(page).apply{
                this.resultLiveData.observe(
                    page,
                    AttributeValueObserver(
                        careAutoCompleteTextInput,
                        zipcode,
                        this,
                        page,
                        mode
                    )
                )
            }.apply{
                this.isCancelable = true
                this.show(page.parentFragmentManager, "zipcode_popover")
            }

        }
    }

    private data class Args6(
        val dialog: BarrelSelectorDialog,
        val headerContainer: LinearLayout,
        val rootView: View
    ) {
        /**
         * Removes the tapped header, whose tag holds its value, from both the dialog's selection
         * and the header row, then selects the new last entry. For example, three values minus one
         * leaves two and selectedIndex 1.
         */
        fun choose(any: View) {
            val shared = any.tag as BarrelSelectorDialog.Value
            dialog.selectedValues.remove(shared)
            headerContainer.removeView(any)
            (dialog.selectedIndex) = dialog.selectedValues.size - 1
            // Requires at least one remaining header, since the index would otherwise be -1; the
            // add-slot label is looked up inside the newly selected header.
            val take = headerContainer.getChildAt((dialog.selectedIndex)).findViewById<CustomTextView>(IdResources.barrel_add_time_slot)
            val transformer: OptionType? =
                dialog.arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("barrelHeaderType", OptionType::class.java)
                    } else {
                        it.getSerializable("barrelHeaderType") as? OptionType
                    }
                }
            // selectedIndex was just set to size - 1, so the index check holds and the label shows
            // only for the multiple-time-slots header type.
            val t = if (transformer == OptionType.MULTIPLE_TIME_SLOTS &&
                dialog.selectedIndex < dialog.selectedValues.size
            ) {
                 View.VISIBLE
                } else {
                 View.GONE
                }
            take.visibility = t
            // Wheels are synced and validation refreshed after the header change, so the root view
            // reflects the new selection.
            dialog.syncWheelSelections(rootView)
            dialog.updateSlotValidationState(rootView)
        }
    }

    private data class Args7(
        val dialog: HooplaBarrelSelectorDialog,
        val headerContainer: LinearLayout,
        val rootView: View
    ) {
        /**
         * Same removal and reselection as the plain barrel dialog, but the header type is read
         * directly from the dialog and the label is a TextView under a different id.
         */
        fun choose(any: View) {
            val shared = any.tag as HooplaBarrelSelectorDialog.Value
            dialog.selectedValues.remove(shared)
            headerContainer.removeView(any)
            (dialog.selectedIndex) = dialog.selectedValues.size - 1
            val take = headerContainer.getChildAt((dialog.selectedIndex)).findViewById<TextView>(ViewIds.barrel_add_time_slot)
            val t = if (dialog.headerType == OptionType.MULTIPLE_TIME_SLOTS &&
                dialog.selectedIndex < dialog.selectedValues.size
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
            take.visibility = t
            dialog.setWheelSelections(rootView)
            dialog.updateValidationState(rootView)
        }
    }

    private data class Args8(
        val smartWorkoutSelector: TimeSlotSelectorLite,
        val timeSlotsAdapter: TimeSlotsAdapter,
        val rvTimeSlots: RecyclerView,
        val addTimeSlot: AddButton,
    ) {
        /**
         * Appends one slot to the selector's time-slot list in place. An empty list gets the
         * default slot; otherwise the new slot starts at the last slot's start and lasts 30
         * minutes. For example, a last slot starting at 09:00 gives a new pair from 09:00 to
         * 09:30.
         */
        fun choose() {
            val timeSlots = smartWorkoutSelector.timeSlots.value
            // A null list skips the adapter and button updates, but validation below still runs.
            timeSlots?.run {
                if (this.isEmpty()) {
                    add(smartWorkoutSelector.defaultTimeSlot)
                } else {
                    val startTime = this.last().first
                    val endTime = startTime.plusMinutes(30)
                    add(Pair(startTime, endTime))
                }
                // The insert is reported at the inserted index, and row 0 is
                // refreshed as well.
                timeSlotsAdapter.notifyItemInserted(timeSlots.size - 1)
                timeSlotsAdapter.notifyItemChanged(0)
                rvTimeSlots.smoothScrollToPosition(timeSlots.size)

                //  scroll to bottom and show the add button unless it reaches the last element
                addTimeSlot.visibility = if (timeSlots.size == 3) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            }

            // re-check the time slots validation
            smartWorkoutSelector.hasValidSlots.value =
                smartWorkoutSelector.areSlotsValid()
            return
        }
    }

    /**
     * Dispatches on mode, and each branch casts the stored references by position. The clicked
     * view v is used only by modes 1 through 4.
     */
    override fun onClick(v: View) {
        when (this.mode) {
            0 -> {
                val args = Args0(
                    owner as RelativeLayout,
                    extra as String,
                    any as EditText?
                )
                args.choose(target as MultilineEditDialog)
            }
            1 -> {
                val args = Args1(
                    any as AttributeValueDateTimeRange,
                    extra as AttributeMode,
                    owner as CustomTextView,
                )
                args.choose(
                    target as AttributePageFragment,
                    v
                )
            }
            2 -> {
                val args = Args2(
                    any as Attribute,
                    extra as AttributeValueString,
                    owner as AttributeMode
                )
                // Here the clicked view itself must be a CareEditText.
                args.choose(
                    target as AttributePageFragment,
                    v as CareEditText
                )

            }
            // Unlike the other page branches, mode 3 takes the page from any and the toggled
            // TextView from target.
            3 -> Args3(
                extra as AttributeValueBoolean,
                owner as AttributeMode
            ).choose(
                    any as AttributePageFragment,
                    target as TextView,
                    v
                )
            4 -> {
                val args = Args4(
                    any as TextView,
                    owner as AttributeMode,
                    extra as AttributeValueList
                )
                args.choose(
                    target as AttributePageFragment,
                    v
                )
            }
            5 -> {
                val args = Args5(
                    any as CareAutoCompleteTextInput,
                    extra as AttributeValueZipCode,
                    owner as AttributeMode
                )
                args.choose(target as AttributePageFragment)
            }
            6 -> {
                // The removable header view comes from target, not from the clicked view; mode 7
                // does the same.
                val args = Args6(any as BarrelSelectorDialog, extra as LinearLayout, owner as View)
                args.choose(target as View)
            }
            7 -> {
                val args = Args7(any as HooplaBarrelSelectorDialog, extra as LinearLayout, owner as View)
                args.choose(target as View)
            }
            else -> {
                // Any mode outside 0 to 7 lands here, so an unexpected mode is treated as the
                // add-time-slot action.
                val args = Args8(
                    target as TimeSlotSelectorLite,
                    any as TimeSlotsAdapter,
                    extra as RecyclerView,
                    owner as AddButton
                )
                args.choose()
            }
        }
    }
}
