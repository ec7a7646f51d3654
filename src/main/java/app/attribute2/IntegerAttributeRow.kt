/*
 * Builds the row for one integer attribute, appends it to parent, and returns a view count that
 * starts from fragment.viewCount. In EDIT mode the presentation's pattern type picks the widget,
 * and every unmatched type falls back to a numeric text field. VIEW mode adds a read-only label
 * and value row, and any other mode adds nothing. Each widget carries the attribute as its tag
 * plus a listener that writes changes back. Each add is followed by an ATTRIBUTE_ADDED notice to
 * the fragment. The companion builds a single-barrel selector dialog listing the allowed values
 * between minimum and maximum.
 */
package app.attribute2

import android.text.InputFilter
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.res.DismissAnimationListener as Layout2
import app.res.StyleResources
import app.resources.StringResources
import app.ui.resources.ViewIds
import com.drarivia.patternlib.BarrelMode
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.DimenIds
import com.drarivia.patternlib.DrawableIds
import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.SchedulePattern
import com.drarivia.patternlib.SchedulePatternOption
import com.drarivia.patternlib.StyleResources as StyleIds
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.PatternLibType
import com.custom.rangebarlib.RangeBar

/**
 * Renders an integer attribute as a stepper, slider, barrel selector or text field.
 */

class IntegerAttributeRow(attr: Attribute) : AttributeItem(attr) {

    override fun addToLayout(
        fragment: AttributePageFragment,
        attribute: Attribute,
        editMode: AttributeMode,
        attributeSectionGroup: AttributeSectionGroup,
        parent: LinearLayout,
        location: AttributeLocation
    ): Int {
        val myAttribute = attribute as AttributeValueInteger
        // count gains 1 for each label and each widget added below, so the caller receives the new
        // running total.
        count = fragment.viewCount

        // Int.MAX_VALUE marks an attribute with no value. It shows as an empty string in the text
        // field and the view row; any other value shows as its decimal text.
        var mValue = ""

        if (myAttribute.mValue != Int.MAX_VALUE)
            mValue = myAttribute.mValue.toString()

        if (editMode == AttributeMode.EDIT) {

            if (myAttribute.mPresentation.mPatternLibType == PatternLibType.STEPPER) {

                val itemParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                //Render Attribute Title
                if (myAttribute.mPresentation.mShowLabel) {
                    fragment.addSubTitleDefault(myAttribute.mLabel, parent, myAttribute.mId)
                    count++
                }

                val stepper = IncrementalSelector(
                    ContextThemeWrapper(
                        fragment.getContext(),
                        StyleResources.Stepper
                    )
                )

                stepper.setPadding(
                    fragment.getResources().getDimensionPixelSize(DimenIds.padding_sixty),
                    fragment.getResources().getDimensionPixelSize(DimenIds.padding_ten),
                    fragment.getResources().getDimensionPixelSize(DimenIds.padding_sixty),
                    fragment.getResources().getDimensionPixelSize(DimenIds.padding_ten)
                )

                // A missing interval or minimum becomes 0 here; a missing maximum means unbounded
                // (Int.MAX_VALUE).
                stepper.setValueIncrement(myAttribute.mInterval ?: 0)
                stepper.setValueMinimum(myAttribute.mMinValue ?: 0)
                stepper.setValueMaximum(myAttribute.mMaxValue ?: Int.MAX_VALUE)
                // The Int.MAX_VALUE "no value" marker starts the stepper at its minimum.
                stepper.setValue(if (myAttribute.mValue == Int.MAX_VALUE) (myAttribute.mMinValue ?: 0) else myAttribute.mValue)
                stepper.setLabel(myAttribute.mLabel)
                stepper.setTag(myAttribute)
                stepper.setValueChangeListener(AttributeRangeListener(fragment, editMode, 0))

                val standardPadding =
                    fragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding)
                itemParams.topMargin = standardPadding
                itemParams.bottomMargin = standardPadding

                bindView(stepper)
                parent.addView(stepper, itemParams)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, editMode)
                count++

            } else if (myAttribute.mPresentation.mPatternLibType == PatternLibType.SLIDER) {

                //Render Attribute Title
                if (myAttribute.mPresentation.mShowLabel) {
                    fragment.addSubTitleDefault(myAttribute.mLabel, parent, myAttribute.mId)
                    count++
                }

                val startValue =
                    if (myAttribute.mValue == Int.MAX_VALUE) "" else myAttribute.mValue.toString()

                // The labels are the allowed values as strings, and startValue is matched against
                // them as text. A missing value ("") or an off-step value yields -1; for example,
                // a stored 7 with labels "0","5","10" gives -1, so the thumb starts on "0".
                val list = com.bumptech.glide.e_2.valuesInSteps(
                    myAttribute.mMinValue,
                    myAttribute.mMaxValue,
                    myAttribute.mInterval
                )

                val startIndex = list.indexOf(startValue)

                val rangeBar = RangeBar(fragment.getContext())

                rangeBar.setLabelArray(list.toTypedArray<String>())

                rangeBar.setLabelPadding(
                    fragment.getResources().getDimensionPixelSize(DimenIds.padding_ten)
                )

                // Single-thumb bar: only the second index carries the selected position; -1 falls
                // back to the first label.
                rangeBar.setThumbIndices(0, if (startIndex < 0) 0 else startIndex)
                rangeBar.setSingleThumbBar(true)
                rangeBar.setTag(myAttribute)
                rangeBar.setOnRangeChangeListenerString(AttributeRangeListener(fragment, editMode, 1))

                val itemParams: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                val standardPadding = fragment.getResources().getDimensionPixelSize(
                    DimenIds.navigation_item_padding
                )

                itemParams.setMargins(
                    standardPadding, standardPadding,
                    standardPadding, standardPadding
                )

                bindView(rangeBar)
                parent.addView(rangeBar, itemParams)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, editMode)
                count++

            } else if (myAttribute.mPresentation.mPatternLibType == PatternLibType.STEPPER_INLINE || myAttribute.mPresentation.mPatternLibType == PatternLibType.STEPPER_INLINE_LARGE) {

                // The layout is inflated without a parent, so its root layout params are not
                // applied; addView2 places the stepper instead.
                val inflater = LayoutInflater.from(fragment.getContext())
                val stepper =
                    inflater.inflate(
                        Layout2.attribute_integer_inline_stepper,
                        null,
                        false
                    ) as IncrementalSelector

                stepper.setTag(myAttribute)
                stepper.setLabel(myAttribute.mLabel)
                stepper.setValue(if (myAttribute.mValue == Int.MAX_VALUE) (myAttribute.mMinValue ?: 0) else myAttribute.mValue)

                // As with the plain stepper, a missing maximum here means unbounded (Int.MAX_VALUE);
                // unlike it, a missing interval means 1.
                stepper.setValueMinimum(myAttribute.mMinValue ?: 0)

                stepper.setValueMaximum(myAttribute.mMaxValue ?: Int.MAX_VALUE)

                stepper.setValueIncrement(
                    myAttribute.mInterval ?: 1
                )

                // The value text is disabled while the value is 0. For example, with no value and
                // no minimum, the stepper is set to 0 and so starts disabled.
                stepper.valueView.setEnabled(stepper.getValue() != 0)

                stepper.setValueChangeListener(
                    IncrementalValueListener(
                        stepper,
                        fragment,
                        editMode,
                        0
                    )
                )

                bindView(stepper)

                AttributePageFragment.addView2(parent, stepper)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, editMode)
                count++

            } else if (myAttribute.mPresentation.mPatternLibType == PatternLibType.BARREL_SELECTOR) {

                val navigationItemContextWrapper = ContextThemeWrapper(
                    fragment.getActivity(),
                    StyleIds.NavigationItem
                )
                val editRow = NavigationItem(navigationItemContextWrapper)
                editRow.setTag(myAttribute)
                editRow.setDivider(false)
                editRow.setRightResource(DrawableIds.push_chevron, 0)
                editRow.setLeftText(
                    StyleIds.NavigationItemText_TwoLine_Dark,
                    myAttribute.mLabel
                )

                // Being focusable in touch mode lets a tap give the row focus, so the focus
                // listener, not just the click listener, can react.
                editRow.isFocusable = true
                editRow.isFocusableInTouchMode = true
                editRow.isClickable = true

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                editRow.setTag(ViewIds.keyboard_type, "BARREL")

                // Dialog shared by the click and focus listeners
                val barrelSelectorDialog = kotlin.jvm.internal.Ref.ObjectRef<BarrelSelectorDialog?>()

                editRow.setOnClickListener(NavigationClickListener(barrelSelectorDialog, null, fragment, myAttribute, editRow, editMode, 2))

                editRow.setOnFocusChangeListener(BarrelFocusListener2(barrelSelectorDialog, this, fragment, myAttribute, editRow, editMode, 1))

                parent.addView(editRow, params)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, editMode)
                count++

            } else {

                // Every pattern type not matched above ends up here as a plain numeric text field.
                val integerEditText = LayoutInflater.from(fragment.getContext())
                    .inflate(Layout2.attribute_page_care_edit_text, null, false) as CareEditText

                integerEditText.setTag(myAttribute)
                integerEditText.setHint(myAttribute.mLabel)
                integerEditText.setFloatingLabelText(myAttribute.mLabel)
                integerEditText.setText(mValue)
                integerEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
                // Done is shown when the presentation asks for it; otherwise the keyboard offers
                // Next to move on.
                integerEditText.setImeOptions(if(myAttribute.mPresentation.mShowDone) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT)
                integerEditText.setSingleLine()
                // TYPE_CLASS_NUMBER allows digits only, and the 7-character cap limits input to
                // 9,999,999, well inside Int range.
                val lengthFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
                integerEditText.setFilters(lengthFilters)
                integerEditText.addTextChangedListener(AttributeTextWatcher(integerEditText, fragment, editMode, 0))


                val itemParams: LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                val standardPadding =
                    fragment.getResources().getDimensionPixelSize(DimenIds.navigation_item_padding)
                itemParams.topMargin = standardPadding
                itemParams.bottomMargin = standardPadding

                bindView(integerEditText)
                parent.addView(integerEditText, itemParams)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, editMode)
                count++

            }
        } else if (editMode == AttributeMode.VIEW) {

            val navigationItemContextWrapper = ContextThemeWrapper(
                fragment.getContext(),
                StyleIds.NavigationItem
            )

            val viewRow = NavigationItem(navigationItemContextWrapper)
            viewRow.setTag(myAttribute)
            viewRow.setDivider(false)
            viewRow.setLeftText(
                StyleIds.NavigationItemText,
                myAttribute.mLabel
            )
            // The right-hand text is empty when the attribute holds the no-value marker.
            viewRow.setRightText(StyleIds.NavigationItemText_Dark, mValue)

            bindView(viewRow)

            parent.addView(
                viewRow, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )

            fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, editMode)
            count++
        }
        return count
    }

    companion object {

        @JvmStatic
        fun createBarrelSelectorDialog(
            attributePageFragment: AttributePageFragment,
            attributeInteger: AttributeValueInteger
        ): BarrelSelectorDialog {
            val mList: ArrayList<String> = ArrayList<String>()
            val startValue = attributeInteger.mMinValue
            val mStartValue: Int = if (startValue != null) startValue else 0
            val mEndValue = attributeInteger.mMaxValue
            // A missing maximum makes the end equal the start, so the list then holds only the
            // start value.
            var j: Int = if (mEndValue != null) mEndValue else mStartValue
            val mTemp =
                attributeInteger.mInterval
            // A missing interval falls back to the start value; for example, min 3, max 9 and no
            // interval give "3","6","9".
            val mTemp2: Int = if (mTemp != null) mTemp else mStartValue
            var tmpStart = mStartValue
            // The start value is listed first, then each further step of the interval (1 when it is
            // 0) up to max inclusive. For example, min 1, max 5, interval 2 gives "1","3","5".
            val step = if (mTemp2 > 0) mTemp2 else 1
            mList.add("$tmpStart")
            // Stepping only while one more step stays within the end keeps the list from passing
            // the maximum; for example, min 1, max 6, interval 2 gives "1","3","5".
            while (tmpStart <= j - step) {
                tmpStart += step
                mList.add("" + tmpStart)
            }


            val schedulePattern = SchedulePattern()
            val startValueObj: BarrelSelectorDialog.Value = BarrelSelectorDialog.Value()
            // The preselected entry is the current value as text, or the first list entry when
            // there is no value. A value that is not on the list is passed through as text
            // unchanged.
            startValueObj.startTime = if (attributeInteger.mValue == Int.MAX_VALUE) mList[0] else attributeInteger.mValue.toString()

            schedulePattern.type = SchedulePatternOption.NAVIGATION
            schedulePattern.title = attributeInteger.mLabel
            schedulePattern.doneLabel = attributePageFragment.getString(StringResources.action_done)
            schedulePattern.defaultType = SchedulePatternOption.NONE
            schedulePattern.timeSlots.addAll(mList)
            schedulePattern.footerOptions.add(startValueObj)
            schedulePattern.repeatCount = 1
            schedulePattern.selectedOption = SchedulePatternOption.NONE
            schedulePattern.layoutStyle = BarrelMode.SINGLE_BARREL
            schedulePattern.multiSelect = true
            return io.sentry.hints.BarrelDialogFactory.create(
                attributePageFragment.getActivity(),
                attributePageFragment,
                schedulePattern
            )

        }
    }
}
