/*
 * Builds and reads back a vertical list of attribute rows inside a caller-supplied LinearLayout,
 * in one of three modes: read-only display, editable form, or collection of the values the user
 * entered. updateAttributesList is the entry point. It runs the group pass for integer groups,
 * then the non-group pass, then the group pass for boolean groups and then for integer ranges. It
 * threads an insertion index through every helper so that each new view lands right after the
 * previous one. The views are tagged with the attribute or option id, and collect mode finds them
 * again by that tag. Collect mode therefore only works on a layout that an earlier edit-mode pass
 * filled, and it writes the results into the given AttributeMap.
 */
package com.drarivia.member.view.profile

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.drarivia.patternlib.CareCheckBox
import app.ui.ids.ColorRes
import com.drarivia.patternlib.CustomTextView
import c9.RecordingTimer as DimenRes
import com.drarivia.patternlib.DrawableIds as DrawableRes
import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.StyleResources as StyleRes
import app.base.BaseActivity
import com.drarivia.sdk.careui.common.FragmentActivityCreatedNotifier
import com.custom.rangebarlib.RangeBar
import attributes.Attribute2
import attributes.AttributeMap
import attributes.AttributeType2 as AttributeType
import attributes.ListAttribute as BooleanGroupAttribute
import attributes.IntegerAttribute as IntegerGroupAttribute
import no.ImageLoader
import app.res.DimenIds
import sh.LayoutIds
import app.resources.DrawableIds as PawIconResources
import java.util.Collections
import java.util.Locale

open class AttributesFragment : Fragment() {

    /**
     * Optional listener that onActivityCreated tells once the host activity exists; it stays null
     * until registerFragmentActivityCreatedNotifier sets it.
     */
    var mFragmentActivityCreatedNotifier: FragmentActivityCreatedNotifier? = null

    /**
     * Selects what the update methods do with each attribute. VIEW_MODE and EDIT_MODE add views to
     * the parent. COLLECT_MODE adds nothing and reads values back from views found by tag.
     */
    enum class Mode(val value: Int) {
        //used to view the attributes
        VIEW_MODE(0),

        //used to display the attributes with editing capabilities
        EDIT_MODE(1),

        //used to colect values entered by the user in the fields
        COLLECT_MODE(2);

        companion object {
            /**
             * Maps 0, 1 and 2 to the modes by array position, so it matches each constant's value
             * field; any other number throws ArrayIndexOutOfBoundsException.
             */
            fun getMode(value: Int): Mode {
                return arrayOf(VIEW_MODE, EDIT_MODE, COLLECT_MODE)[value]
            }
        }
    }

    /**
     * Calls the super method first, then forwards the event to the registered notifier, if any.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mFragmentActivityCreatedNotifier?.onFragmentActivityCreated(this)
    }

    fun registerFragmentActivityCreatedNotifier(notifier: FragmentActivityCreatedNotifier?) {
        mFragmentActivityCreatedNotifier = notifier
    }

    /**
     * Returns the index just past the last view added. A null or empty list, or collect mode
     * (which adds no views), returns index unchanged. The four passes run in a fixed order, so
     * integer groups appear first, then the plain attributes under one section title, then boolean
     * groups, then ranges.
     */
    fun updateAttributesList(parent: LinearLayout,
                             attributeList: List<Attribute2>?, sectionTitleId: Int,
                             mode: Mode, index: Int, updatedAttributes: AttributeMap?): Int {
        var loc = index

        if (attributeList != null && attributeList.size > 0) {

            loc = updateGroupAttributes(parent, attributeList, AttributeType.INTEGER_GROUP, mode, loc, updatedAttributes)
            loc = updateNonGroupAttributes(parent, attributeList, sectionTitleId, mode, loc, updatedAttributes)
            loc = updateGroupAttributes(parent, attributeList, AttributeType.BOOLEAN_GROUP, mode, loc, updatedAttributes)

            loc = updateGroupAttributes(parent, attributeList, AttributeType.RANGE_INTEGER, mode, loc, updatedAttributes)
        }

        return loc
    }

    /**
     * Handles only attributes whose type equals the type argument; the others are skipped, so
     * callers run one pass per group type. nonGroupAttributesCount here counts the attributes of
     * that type. Together with groupsLoopCount, it decides which read-only row is the last one, so
     * that row is drawn without a divider.
     */
    fun updateGroupAttributes(parent: LinearLayout, attributeList: List<Attribute2>, type: AttributeType,
                              mode: Mode, index: Int, updatedAttributes: AttributeMap?): Int {

        val context = activity

        var loc = index
        var nonGroupAttributesCount = 0
        for (newAttribute in attributeList) {
            if (newAttribute.attributeType == type) {
                nonGroupAttributesCount++
            }
        }
        var groupsLoopCount = 0
        for (newAttribute in attributeList) {

            //BooleanGroup
            if (newAttribute.attributeType == AttributeType.BOOLEAN_GROUP && type == AttributeType.BOOLEAN_GROUP) {
                val booleanGroupAttribute = newAttribute as BooleanGroupAttribute

                // Edit mode lists every option of the group as an enabled checkbox. drawDivider is
                // false only for the last option; with three options, counts 0 and 1 get dividers
                // and count 2 does not.
                if (mode == Mode.EDIT_MODE) {
                    loc = addViewsListHeader(context, parent, booleanGroupAttribute.attributeName, loc)
                    var optionsLoopCount = 0
                    val groupValues = booleanGroupAttribute.groupValues
                    for (listValue in groupValues) {
                        loc = addViewsAttributeBoolean(context, parent, listValue!!, true,
                                loc, optionsLoopCount < groupValues.size - 1)
                        optionsLoopCount++
                    }
                } else if (mode == Mode.VIEW_MODE) {

                    // View mode shows only the options returned in persisted-list form. The header
                    // is added lazily before the first one, so an empty list adds no header at
                    // all.
                    val groupValuesList = booleanGroupAttribute.getAttributesToBePersistedInListFormat()
                    var overallCount = 0
                    var listHeaderAdded = false
                    for (listValue in groupValuesList) {
                        if (!listHeaderAdded) {
                            // add the header before the first item
                            loc = addViewsListHeader(context, parent, booleanGroupAttribute.attributeName, loc)
                            listHeaderAdded = true
                        }
                        loc = addViewsAttributeBoolean(context, parent, listValue!!, false,
                                loc, overallCount < groupValuesList.size - 1)
                        overallCount++
                    }

                } else if (mode == Mode.COLLECT_MODE) {
                    val checkBoxesStatesList = ArrayList<Boolean>()
                    val groupValues = booleanGroupAttribute.groupValues
                    for (listValue in groupValues) {
                        val checkBox = parent.findViewWithTag<View>(listValue.id) as CareCheckBox
                        checkBoxesStatesList.add(checkBox.getState())
                    }
                    if (groupValues.size != checkBoxesStatesList.size) {
                        throw RuntimeException("mGroupValues.size() must equal newValues.size()")
                    }
                    // The group's old values are cleared first, so only the currently checked
                    // option ids remain, added in option order.
                    updatedAttributes!!.clearValues(booleanGroupAttribute.id)
                    var index = 0
                    var atLeastOneSelected = false
                    for (listValue in groupValues) {
                        if (checkBoxesStatesList[index]) {
                            updatedAttributes.addValue(booleanGroupAttribute.id, listValue.id)
                            atLeastOneSelected = true
                        }
                        index++
                    }

                    // When nothing is checked, one empty-string value is stored, so the group id
                    // still carries an entry after its values were cleared.
                    if (!atLeastOneSelected) {
                        updatedAttributes.addValue(booleanGroupAttribute.id, "")
                    }

                }


            } else if (newAttribute.attributeType == AttributeType.INTEGER_GROUP && type == AttributeType.INTEGER_GROUP) {
                val integerGroupAttribute: IntegerGroupAttribute = newAttribute as IntegerGroupAttribute


                // Uses the attribute name as the header text when no section name is set or it is
                // empty.
                var sectionName = integerGroupAttribute.mAttributeSectionName
                if (sectionName == null || sectionName.equals("")) {
                    sectionName = integerGroupAttribute.attributeName
                }

                if (mode == Mode.EDIT_MODE) {
                    //add the views
                    loc = addViewsListHeader(context, parent, sectionName, loc)
                    loc = addIncrementalSelector(context, parent, integerGroupAttribute, loc)
                } else if (mode == Mode.VIEW_MODE) {
                    loc = addViewsListHeader(context, parent, sectionName, loc)
                    loc = addViewsAttributeString(context as BaseActivity?, parent, integerGroupAttribute, false, loc, groupsLoopCount < nonGroupAttributesCount - 1)
                } else if (mode == Mode.COLLECT_MODE) {

                    // Reads the selector that addIncrementalSelector tagged with the attribute id
                    // and stores its number as a string.
                    val selector = parent.findViewWithTag<View>(integerGroupAttribute.id) as IncrementalSelector
                    val enteredValue = selector.getValue().toString()
                    integerGroupAttribute.setAttributeValue(updatedAttributes, enteredValue)
                }

                groupsLoopCount++
            } else if (newAttribute.attributeType == AttributeType.RANGE_INTEGER && type == AttributeType.RANGE_INTEGER) {

                val integerGroupAttribute = newAttribute as IntegerGroupAttribute


                var sectionName = integerGroupAttribute.mAttributeSectionName
                if (sectionName == null || sectionName.equals("")) {
                    sectionName = integerGroupAttribute.attributeName
                }

                // As in the integer group branch, the header is added only outside collect
                // mode.
                if (mode != Mode.COLLECT_MODE) loc = addViewsListHeader(context, parent, sectionName, loc)
                if (mode == Mode.EDIT_MODE) {
                    loc = addRangeBar(context, parent, integerGroupAttribute, loc)
                } else if (mode == Mode.VIEW_MODE) {
                    // In view mode a range is shown as a plain read-only text row with the
                    // attribute's current value.
                    loc = addViewsAttributeString(context as BaseActivity?, parent, integerGroupAttribute, false, loc, groupsLoopCount < nonGroupAttributesCount - 1)
                } else if (mode == Mode.COLLECT_MODE) {

                    // Reads the RangeBar that addRangeBar tagged with the attribute id; leftValue
                    // and rightValue are the labels under the two thumbs.
                    val tag = parent.findViewWithTag<View>(integerGroupAttribute.id) as RangeBar
                    val minTag = tag.leftValue
                    val maxTag = tag.rightValue
                    // Removes the + that addRangeBar appends to the last label when plusAtMax is
                    // set, so a right label of 10+ is stored as 10.
                    var rangeString = maxTag.replace("+", "")
                    if (integerGroupAttribute.attributeType == AttributeType.INTEGER_GROUP) {
                        integerGroupAttribute.setAttributeValue(updatedAttributes, rangeString)
                    } else {
                        // A range is stored as min,max; for example, a left label of 2 and a right
                        // label of 10+ give 2,10.
                        rangeString = String.format("%s,%s", minTag, rangeString)
                        integerGroupAttribute.setAttributeValue(updatedAttributes, rangeString)
                    }
                }
                groupsLoopCount++
            }

        }
        return loc
    }

    /**
     * Inserts two views at index: a thin full-width separator, then a centered title upper-cased
     * in the default locale. It returns index + 2. A null title leaves the label text null.
     */
    fun addViewsListHeader(activity: Activity?, parent: LinearLayout, title: String?, index: Int): Int {

        val labelView = CustomTextView(ContextThemeWrapper(activity, StyleRes.pl_header_4))
        var localIndex = index

        val deviderView = View(activity)
        val separatorParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(DimenRes.padding_five))
        separatorParams.topMargin = ImageLoader.dpToPx(10f)
        separatorParams.bottomMargin = ImageLoader.dpToPx(5f)
        deviderView.setBackgroundColor(Color.parseColor("#F5F5F5"))

        parent.addView(deviderView, localIndex++, separatorParams)

        val headerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        headerParams.topMargin = ImageLoader.dpToPx(20f)
        headerParams.bottomMargin = ImageLoader.dpToPx(20f)
        labelView.text = title?.uppercase(Locale.getDefault())
        labelView.gravity = Gravity.CENTER
        parent.addView(labelView, localIndex++, headerParams)

        return localIndex
    }

    /**
     * Inserts one NavigationItem at index and returns index + 1. Its right side holds an EditText
     * inflated from attribute_edit_text; the cast requires that layout's root to be an EditText.
     * The item is tagged with the attribute id so that collect mode can find it and read the text
     * back.
     */
    fun addViewsAttributeString(activity: BaseActivity?, parent: LinearLayout, attribute: Attribute2, editable: Boolean, index: Int, drawDivider: Boolean): Int {
        var loc = index
        val view: View
        val navigationItem = NavigationItem(ContextThemeWrapper(activity, StyleRes.NavigationItem))
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Create a View

        val inflater = LayoutInflater.from(activity)
        view = inflater.inflate(LayoutIds.attribute_edit_text, null)

        val editText = view as EditText

        navigationItem.setTag(attribute.id)
        // Derives the view id from the parent id and the insert position; for example, a parent id
        // of 5 at index 3 gives 3005. This is the same scheme the boolean, selector and range-bar
        // helpers use.
        navigationItem.setId(parent.id + index * 1000)
        navigationItem.setEnabled(editable)


        navigationItem.setDrawDivider(drawDivider)
        navigationItem.setLeftText(StyleRes.NavigationItemText, attribute.attributeName)

        // INTEGER attributes get a numeric keyboard; every other type gets plain text input.
        editText.inputType = if (attribute.attributeType == AttributeType.INTEGER)
            InputType.TYPE_CLASS_NUMBER
        else
            InputType.TYPE_CLASS_TEXT

        editText.gravity = Gravity.RIGHT
        editText.setText(attribute.currentValue())
        editText.isEnabled = editable
        navigationItem.setRightView(editText)


        if (editable) {
            // Workaround to show soft keyboard on selection click in EditText View
            navigationItem.setOnClickListener {
                // Delay focusing on post to ensure the EditText is fully ready
                Handler().post {
                    editText.requestFocus()
                    if (!TextUtils.isEmpty(attribute.currentValue())
                            && !TextUtils.isEmpty(editText.text.toString())) {
                        editText.setSelection(editText.text.length)
                    }
                    activity?.showKeyboard(editText)
                }
            }
        }

        parent.addView(navigationItem, loc++, layoutParams)

        return loc
    }

    /**
     * Inserts one CareCheckBox at index and returns index + 1. The value counts as checked only
     * when currentValue parses as true (ignoring case); null or any other text counts as false.
     */
    fun addViewsAttributeBoolean(activity: Activity?, parent: LinearLayout, attribute: Attribute2, editable: Boolean, index: Int, drawDivider: Boolean): Int {

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val valueSet = java.lang.Boolean.parseBoolean(attribute.currentValue())

        // Editable boxes get no icon (0). Read-only rows show a checked or unchecked image, and
        // checked rows use the dark text style.
        val checkUncheckIcon = if (editable) 0 else if (valueSet) DrawableRes.ic_list_item_checked else PawIconResources.views_views_attribute_boolean_false

        val navigationItem = ContextThemeWrapper(activity, StyleRes.NavigationItem)

        val checkBox = if (editable) CareCheckBox(activity, attribute.attributeName, valueSet, checkUncheckIcon) else
            if (valueSet)
                CareCheckBox(activity, attribute.attributeName, valueSet, checkUncheckIcon
                        , StyleRes.NavigationItemText_Dark)
            else
                CareCheckBox(activity, attribute.attributeName, valueSet, checkUncheckIcon
                        , StyleRes.NavigationItemText)

        // Tagging with the attribute id lets collect mode look the checkbox up and read its state.
        checkBox.tag = attribute.id
        checkBox.id = parent.id + index * 1000
        checkBox.isEnabled = editable
        checkBox.setDrawDivider(drawDivider)

        if (!editable)
            checkBox.setRightImage(checkUncheckIcon, StyleRes.NavigationItemImage_Medium)

        var localIndex = index

        parent.addView(checkBox, localIndex++, params)

        return localIndex
    }

    /**
     * Inserts a plus/minus number selector bounded by the attribute's minimum, maximum and
     * increment, and returns index + 1. currentValue must parse as an integer, or parseInt throws
     * NumberFormatException.
     */
    fun addIncrementalSelector(activity: Activity?, parent: LinearLayout, attributeIntegerGroup: IntegerGroupAttribute, index: Int): Int {
        var localIndex = index


        val markerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val selector = IncrementalSelector(ContextThemeWrapper(activity, StyleRes.IncrementalSelector))
        selector.setupMinusButton(StyleRes.IsImageStyle_Minus, 0)
        selector.setupPlusButton(StyleRes.IsImageStyle_Plus, 0)

        val i = Integer.parseInt(attributeIntegerGroup.currentValue())
        selector.setTag(attributeIntegerGroup.id)
        selector.setId(parent.id + index * 1000)
        selector.setValueIncrement(attributeIntegerGroup.valueIncrement)
        selector.setValueMinimum(attributeIntegerGroup.valueMinimum)
        val maxIncremenatbleValue = attributeIntegerGroup.valueMaximum
        selector.setValueMaximum(maxIncremenatbleValue)
        // The label is CHILD only for exactly 1; 0 and any other number read CHILDREN.
        var text = "CHILDREN"
        if (i == 1) {
            text = "CHILD"
        }
        val label = text
        selector.setLabel(label)
        val plusAtMax = attributeIntegerGroup.plusAtMax
        // When plusAtMax is set and the value equals the maximum, + is appended; for example, with
        // a maximum of 5 a value of 5 shows as 5+.
        val appendString = if (i == maxIncremenatbleValue && plusAtMax) "+" else ""
        selector.setAppendString(appendString)
        selector.setValue(i)

        // Recomputes the label and the + suffix on every change, using the same rules as the
        // initial setup.
        selector.setValueChangeListener { sender, oldValue, newValue ->
            var textNew = "CHILDREN"
            if (newValue == 1) {
                textNew = "CHILD"
            }
            val labelLocal = textNew
            sender.setLabel(labelLocal)

            val appendStringLocal = if (newValue == maxIncremenatbleValue && plusAtMax) "+" else ""
            sender.setAppendString(appendStringLocal)
            sender.setValue(newValue)
        }
        parent.addView(selector, localIndex++, markerParams)
        return localIndex
    }


    /**
     * Inserts a RangeBar whose labels are the attribute's choices, and returns index + 1. The host
     * activity must be a BaseActivity, since the touch listener calls it.
     */
    fun addRangeBar(activity: Activity?, parent: LinearLayout, attributeIntegerGroup: IntegerGroupAttribute, index: Int): Int {
        var localIndex = index


        val markerParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val rangeBar = RangeBar(activity)

        val choices = arrayOfNulls<String>(Collections.unmodifiableList(attributeIntegerGroup.choices).size)


        val baseActivity = this.activity as BaseActivity?
        rangeBar.setTouchListener { event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Disable slide actions when the user touches down on the RangeBar
                    baseActivity!!.stopSlideActions()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Enable slide actions when the user lifts their finger or the touch event is canceled
                    baseActivity!!.enableSlideActions()
                }
            }
        }

        var count = 0
        for (s in Collections.unmodifiableList(attributeIntegerGroup.choices)) {
            choices[count++] = s.toString()
        }
        // Marks the last choice label with +; this needs at least one choice, because count - 1 is
        // used as the array index.
        if (attributeIntegerGroup.plusAtMax) {
            choices[count - 1] = choices.get(count - 1) + '+'.toString()
        }

        // A range minimum or maximum of 0 is treated as 1 before being turned into a thumb index.
        var minChoiceValue: Int = attributeIntegerGroup.rangeMinimum
        minChoiceValue = if (minChoiceValue == 0) 1 else minChoiceValue
        var maxChoiceValue = attributeIntegerGroup.rangeMaximum
        maxChoiceValue = if (maxChoiceValue == 0) 1 else maxChoiceValue
        if (attributeIntegerGroup.attributeType == AttributeType.INTEGER_GROUP) {
            // A thumb index is the value divided by the increment, minus 1. For example, a maximum
            // of 10 with an increment of 2 gives index 4, and a minimum of 2 gives index 0. The
            // INTEGER_GROUP case uses a single thumb from 0.
            rangeBar.setThumbIndices(0, maxChoiceValue / attributeIntegerGroup.valueIncrement - 1)
            rangeBar.setSingleThumbBar(true)
        } else {
            rangeBar.setThumbIndices(minChoiceValue / attributeIntegerGroup.valueIncrement - 1, maxChoiceValue / attributeIntegerGroup.valueIncrement - 1)
        }
        rangeBar.setLabelArray(choices)

        rangeBar.tag = attributeIntegerGroup.id
        rangeBar.id = parent.id + index * 1000

        rangeBar.setLabelTextSize(resources.getDimension(DimenIds.range_bar_label_text_size))
        rangeBar.setLabelTextColor(resources.getColor(ColorRes.cc_field_color_dark))

        parent.addView(rangeBar, localIndex++, markerParams)
        return localIndex
    }

    /**
     * Handles the BOOLEAN, STRING and INTEGER attributes under one section header built from
     * sectionTitleId, using an empty title when the id is not positive. It returns the index after
     * the last view added.
     */
    fun updateNonGroupAttributes(parent: LinearLayout, attributeList: List<Attribute2>,
                                 sectionTitleId: Int, mode: Mode, index: Int,
                                 updatedAttributes: AttributeMap?): Int {
        var loc = index
        val context = activity

        // a single section header is shared by the boolean, string and integer attributes
        var sectionHeaderAdded = false


        // Counts the rows this call will show, so the last one can skip its divider. A BOOLEAN
        // counts in edit and collect mode, and in view mode only when true; && binds tighter than
        // ||, so the true test applies to view mode alone. STRING and INTEGER always count.
        var nonGroupAttributesCount = 0
        for (newAttribute in attributeList) {
            if (newAttribute.attributeType == AttributeType.BOOLEAN) {
                if (mode == Mode.EDIT_MODE || mode == Mode.COLLECT_MODE || mode == Mode.VIEW_MODE && java.lang.Boolean.parseBoolean(newAttribute.currentValue())) {
                    nonGroupAttributesCount++
                }
            } else if (newAttribute.attributeType == AttributeType.STRING || newAttribute.attributeType == AttributeType.INTEGER) {
                nonGroupAttributesCount++
            }
        }
        var listLoopCount = 0
        for (attribute in attributeList) {


            if (attribute.attributeType == AttributeType.BOOLEAN) {
                if (mode == Mode.EDIT_MODE) {
                    if (!sectionHeaderAdded) {
                        // add the header before the first item
                        val sectionHeader = if (sectionTitleId > 0) getString(sectionTitleId) else ""
                        loc = addViewsListHeader(context, parent, sectionHeader, loc)
                        sectionHeaderAdded = true
                    }
                    loc = addViewsAttributeBoolean(context, parent, attribute,
                            true, loc, listLoopCount < nonGroupAttributesCount - 1)
                    listLoopCount++
                } else if (mode == Mode.VIEW_MODE) {
                    // View mode hides false booleans entirely, so they take no header, row or loop
                    // count.
                    val boolValue = java.lang.Boolean.parseBoolean(attribute.currentValue())
                    if (boolValue) {
                        if (!sectionHeaderAdded) {
                            // add the header before the first item
                            val sectionHeader = if (sectionTitleId > 0) getString(sectionTitleId) else ""
                            loc = addViewsListHeader(context, parent, sectionHeader, loc)
                            sectionHeaderAdded = true
                        }
                        loc = addViewsAttributeBoolean(context, parent, attribute,
                                false, loc, listLoopCount < nonGroupAttributesCount - 1)
                        listLoopCount++
                    }
                } else if (mode == Mode.COLLECT_MODE) {
                    // Stores the checkbox state as the string true or false.
                    val mCheckbox = parent.findViewWithTag<View>(attribute.id) as CareCheckBox

                    val attributeValue = mCheckbox.getState()
                    attribute.setAttributeValue(updatedAttributes, attributeValue.toString())
                }
            } else if (attribute.attributeType == AttributeType.STRING || attribute.attributeType == AttributeType.INTEGER) {
                // STRING and INTEGER rows are built in both view and edit mode; editability
                // follows the mode.
                if (mode == Mode.VIEW_MODE || mode == Mode.EDIT_MODE) {
                    if (!sectionHeaderAdded) {
                        // add the header before the first item
                        val sectionHeader = if (sectionTitleId > 0) getString(sectionTitleId) else ""

                        loc = addViewsListHeader(context, parent, sectionHeader, loc)
                        sectionHeaderAdded = true
                    }

                    loc = addViewsAttributeString(context as BaseActivity?, parent, attribute, mode == Mode.EDIT_MODE, loc, listLoopCount < nonGroupAttributesCount - 1)
                    listLoopCount++

                } else if (mode == Mode.COLLECT_MODE) {
                    // Finds the NavigationItem by the attribute id and reads the text of its
                    // EditText right view, storing an empty string when the text is null or empty.
                    val mNavigationItem = parent.findViewWithTag<View>(attribute.id) as NavigationItem
                    val mEditText = mNavigationItem.getRightView() as EditText
                    var attributeValue = if (mEditText.text != null) mEditText.text.toString() else ""
                    attributeValue = if (TextUtils.isEmpty(attributeValue)) "" else attributeValue

                    attribute.setAttributeValue(updatedAttributes, attributeValue)
                }
            }
        }
        return loc
    }
}
