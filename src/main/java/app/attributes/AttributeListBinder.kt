/*
 * Builds the views for a list attribute on an attribute page, choosing the widget from the
 * presentation's pattern type. The choices are pills with an add button, tick rows, a pill slider,
 * a dot slider, descriptive buttons, a drop-down, action buttons or plain selection pills. It
 * first finds the attribute's section and group positions, which pick a view id for pill layouts,
 * and adds a title unless the type is ADD_BUTTON. Most branches attach a listener carrying the
 * list model, call updateEnabledState with ATTRIBUTE_ADDED and bump count, which starts from the
 * fragment's viewCount and is returned. Companion helpers open a barrel selector for a list and
 * map positions to pill ids.
 */
package app.attributes

import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import app.attribute2.AttributeItem
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.attribute2.NavigationClickListener
import app.core.FontUtils
import app.layout.LayoutSizes
import app.res.DimenIds as HooplaDimens
import app.res.ViewIds as Ids
import app.res.DismissAnimationListener
import app.res.StringResources
import app.res.StyleResources
import app.resources.DrawableIds
import app.ui.AttributeActionClickListener
import app.ui.listeners.PillSliderListener
import app.ui.resources.ChoiceItem
import c9.RecordingTimer
import app.ui.resources.Drawables
import app.ui.resources.ViewIds
import app.util.compose.PillChoiceListener
import com.drarivia.patternlib.BarrelMode
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.DimenIds
import com.drarivia.patternlib.IdResources
import com.drarivia.patternlib.SchedulePattern
import com.drarivia.patternlib.SchedulePatternOption
import com.drarivia.patternlib.hoopla.AddButton
import com.drarivia.patternlib.hoopla.DescriptiveButton
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import com.drarivia.patternlib.hoopla.slider.CareDotSlider
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueListItem
import com.drarivia.sdk.models.IconType
import com.drarivia.sdk.models.LayoutType
import com.drarivia.sdk.models.PatternLibType
import io.sentry.hints.BarrelDialogFactory

class AttributeListBinder(attribute: Attribute) : AttributeItem(attribute) {

    override fun addToLayout(
        fragment: AttributePageFragment,
        attribute: Attribute,
        mode: AttributeMode,
        attributeSectionGroup: AttributeSectionGroup?,
        layout: LinearLayout,
        location: AttributeLocation
    ): Int {
        // The cast throws ClassCastException unless the attribute is an AttributeValueList. count
        // restarts from the fragment's viewCount, and every added view raises it by one.
        val list = attribute as AttributeValueList
        count = fragment.viewCount
        // The layout must already sit inside a ViewGroup, otherwise this cast throws. The parent
        // hosts horizontal titles and gives layoutIndex.
        val layoutParentContainer = layout.getParent() as ViewGroup
        var groupIndex = -1
        val activeAttribute: Attribute = attribute

        // This is -1 when no section has the attribute's section id. pillItemId then falls back to
        // the shared pill id.
        val sectionIndex = fragment.mAttributePage.mAttributeSections.indexOfFirst {
            it.mSectionId == activeAttribute.mSectionId
        }

        // The group index is taken from the first matching section that contains the attribute's group
        sectionLoop@ for (a in fragment.mAttributePage.mAttributeSections) {
            if (a.mSectionId == activeAttribute.mSectionId) {
                // index counts groups within the matching section only, so the third group of that
                // section gives groupIndex 2.
                var index = 0
                for (group in a.mAttributeSectionGroups) {
                    if (group.mGroupId == activeAttribute.mGroupId) {
                        groupIndex = index
                        // The labelled break leaves both loops at the first match. If nothing
                        // matches, groupIndex stays -1.
                        break@sectionLoop
                    }
                    index++
                }
            }
        }
        // This is the layout's position among its siblings, passed to addTitleView together with
        // the parent container.
        val layoutIndex = layoutParentContainer.indexOfChild(layout)

        // A title is added only for a non-empty label and never for ADD_BUTTON. Its id is the
        // attribute id plus "-label", and it counts as one view.
        if (!TextUtils.isEmpty(list.mLabel) && list.mPresentation.mPatternLibType != PatternLibType.ADD_BUTTON) {

            // Horizontal groups get the title in the layout's parent. A null group, or any other
            // layout type, puts it inside the layout itself.
            if (attributeSectionGroup?.mLayoutType == LayoutType.HORIZONTAL) {
                fragment.addTitleView(
                    list.mLabel,
                    layoutParentContainer,
                    list.mId + "-label",
                    layoutIndex
                )
            } else {
                fragment.addTitleDefault(list.mLabel, layout, list.mId + "-label")
            }
            count++
        }

        when (list.mPresentation.mPatternLibType) {
            PatternLibType.ADD_BUTTON -> {
                val pillLayout: SelectionPillsLayout
                val buttonsLayout = LinearLayout(fragment.context)
                buttonsLayout.orientation = LinearLayout.VERTICAL
                val layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                buttonsLayout.layoutParams = layoutParams
                // The id comes from the section and group positions. For example, section 0 and
                // group 1 give multi_choice_section_one_group_one_pill_item_id.
                pillLayout = SelectionPillsLayout(fragment.context, pillItemId(sectionIndex, groupIndex))
                pillLayout.setSingleChoiceMode(false)
                // Every value is converted, and any value that is not an AttributeValueListItem
                // throws. coreItems keeps the full list, while uiItems holds only the pills to
                // show.
                val coreItems = list.mValues.map {
                    val item = it as AttributeValueListItem
                    ChoiceItem(
                        item.mId,
                        item.mLabel,
                        item.mValue
                    )
                }
                var uiItems = mutableListOf<ChoiceItem>()
                //TODO - need to implement a better solution here
                for (item in coreItems) {
                    if (attribute.mId == "attr-sitter.languagesSpoken") {
                        if (coreItems.indexOf(item) < 5 || item.isSelected) {
                            uiItems.add(item)
                        }
                    } else {
                        if (coreItems.indexOf(item) < 11 || item.isSelected) {
                            uiItems.add(item)
                        }
                    }
                }
                pillLayout.setItems(uiItems)

                //TODO - need to implement a better solution here
                if (attribute.mId == "attr-sitter.languagesSpoken") {
                    uiItems = mutableListOf()
                    for (item in coreItems) {
                        if (coreItems.indexOf(item) < 5 || item.isSelected) {
                            uiItems.add(item)
                        }
                    }
                    pillLayout.setItems(uiItems)
                } else {
                    uiItems = mutableListOf()
                    for (item in coreItems) {
                        if (coreItems.indexOf(item) < 11 || item.isSelected) {
                            uiItems.add(item)
                        }
                    }
                    pillLayout.setItems(uiItems)
                }
                // The choice listener gets the full coreItems list, not the trimmed uiItems, along
                // with the list model and mode.
                pillLayout.setChoiceListener(PillChoiceListener(list, coreItems, fragment, mode, 3))
                val addButton =
                    AddButton(fragment.requireContext())
                // The top padding, read from a dimension resource, spaces the add button below the
                // pills.
                val params = addButton.resources.getDimensionPixelSize(RecordingTimer.add_button_margin_top)
                addButton.setPadding(0, params, 0, 0)
                addButton.setLabelText(list.mAddButtonLabel)
                // The add button's listener receives both the full item list and the pill layout
                // it sits under.
                addButton.setOnClickListener(
                    NavigationClickListener(
                        list,
                        coreItems,
                        fragment,
                        pillLayout,
                        mode,
                        attribute,
                        5
                    )
                )
                // The order of these two calls puts the pills above the add button in the vertical
                // container.
                buttonsLayout.addView(pillLayout)
                buttonsLayout.addView(addButton)
                val buttonParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val findParams =
                    fragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
                buttonParams.topMargin = findParams
                layout.addView(buttonsLayout, buttonParams)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                count++
            }
            // Left-aligned lists are drawn only in VIEW mode. Any other mode returns at once with
            // just the title counted, if one was added.
            PatternLibType.LIST_LEFT_ALLIGNED -> when (mode) {
                AttributeMode.VIEW -> {
                    for (item in list.mValues) {
                        val listValue = item as AttributeValueListItem
                        // A row is added only for an item whose mValue is true, and each row adds
                        // one to count. So 3 selected items out of 7 add 3 views.
                        if (listValue.mValue) {
                            // The view is inflated with no root, so its params come only from the
                            // lp passed to addView.
                            val view: View = LayoutInflater.from(fragment.context).inflate(
                                DismissAnimationListener.hoopla_attribute_boolean_view,
                                null
                            )
                            val rowView = view as RelativeLayout
                            val imageView = rowView.findViewById<View>(Ids.attributeItemImage) as ImageView
                            val textView = rowView.findViewById<View>(Ids.attributeItemText) as TextView
                            // The item's own icon is used unless its type is NONE, in which case
                            // the tick drawable is shown.
                            if (listValue.mIconType != IconType.NONE) {
                                imageView.setImageResource(listValue.mIconType.iconId)
                            } else {
                                imageView.setImageResource(DrawableIds.ic_hoopla_tick)
                            }
                            textView.text = listValue.mLabel
                            val lp = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // A 16dp top margin is converted to pixels for the current screen
                            // density.
                            val pixels = LayoutSizes.dpConverter.toPixels(16f)
                            lp.topMargin = pixels

                            bindView(rowView)
                            layout.addView(rowView, lp)
                            fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                            count++
                        }
                    }
                }
                else -> {
                    return count
                }
            }
            PatternLibType.PILL_SLIDER -> {

                // The `!!` throws if the fragment has no context, so this branch needs an attached
                // fragment.
                val psl = PillSlider(fragment.context!!, null, 0)
                val list2 = list.mValues.map {
                    (it as AttributeValueListItem).mLabel
                }
                // This finds the first item with mValue true. Its label is the preselected one, or
                // null when nothing is selected.
                val selectLabel = list.mValues.find {
                    it is AttributeValueListItem && it.mValue
                } as? AttributeValueListItem
                psl.populateItems(selectLabel?.mLabel, ArrayList(list2))
                // The tag holds the list model, next to the listener that receives the slider and
                // the mode.
                psl.tag = list

                psl.observeItemSelected(fragment, PillSliderListener(psl, fragment, mode,1))

                val plp =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                val pad =
                    fragment.resources.getDimensionPixelSize(HooplaDimens.hoopla_pill_slider_top_margin)
                plp.topMargin = pad
                bindView(psl)
                layout.addView(psl, plp)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                count++
            }
            PatternLibType.MINIMUM_DOT_SLIDER, PatternLibType.MAXIMUM_DOT_SLIDER -> {
                // The pattern type picks between the min and max dot slider layouts. Either
                // inflated root must be a CareDotSlider or the cast throws.
                val layoutId =
                    if (list.mPresentation.mPatternLibType ==
                        PatternLibType.MINIMUM_DOT_SLIDER
                    ) {
                        DismissAnimationListener.attribute_page_min_dot_slider
                    } else {
                        DismissAnimationListener.attribute_page_max_dot_slider
                    }

                val dotSlider = LayoutInflater.from(fragment.context)
                    .inflate(layoutId, null) as CareDotSlider

                // Prepare the list of labels from list.mValues
                val allLabels = ArrayList<String>()
                list.mValues.forEach { value ->
                    allLabels.add(value.mLabel)
                }

                // This is the label of the first selected item, or an empty string when none has
                // mValue true. The find casts every item it checks.
                val selectLabel = list.mValues.find {
                    (it as AttributeValueListItem).mValue
                }?.mLabel ?: ""

                dotSlider.setItems(selectLabel, allLabels)
                // Changes to the inner slider go to SliderValueListener, which is given the
                // fragment and the list model.
                dotSlider.getSliderView().addOnChangeListener(SliderValueListener(fragment, list))

                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val padding =
                    fragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
                // Equal top and bottom margins come from the navigation item padding dimension.
                params.bottomMargin = padding
                params.topMargin = padding
                bindView(dotSlider)
                layout.addView(dotSlider, params)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                count++
            }
            PatternLibType.DESCRIPTIVE_BUTTON -> {
                val buttonsLayout = LinearLayout(fragment.context)
                buttonsLayout.orientation = LinearLayout.VERTICAL
                var lp =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                buttonsLayout.layoutParams = lp
                val textStyle =
                    FontUtils.getTextStyleResId(list.mPresentation.mPatternLibType.value)
                val wrapper = ContextThemeWrapper(fragment.context, textStyle)
                val buttonLayoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                val descButtonMargin =
                    fragment.resources.getDimensionPixelSize(HooplaDimens.hoopla_description_button_bottom_margin)
                buttonLayoutParams.bottomMargin = descButtonMargin
                buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                for (item in list.mValues) {
                    val listValue = item as AttributeValueListItem
                    val descButton = DescriptiveButton(wrapper, null, 0)
                    // Each button gets a generated unique id because several are added. The item
                    // id goes into contentDescription and the item model into the tag.
                    descButton.setId(View.generateViewId())
                    descButton.contentDescription = listValue.mId
                    descButton.tag = listValue
                    descButton.setHeaderAndBody(listValue.mLabel, listValue.mSubLabel)
                    // Multi-select lists use checkbox mode. Any list with more than one value also
                    // makes every button a selectable radio button, so both can apply.
                    if (list.mMultiSelect) {
                        descButton.enableCheckBoxMode()
                    }
                    if (list.mValues.size > 1) {
                        descButton.isRadioButton = true
                        descButton.selectable = true
                    }
                    // This looks the button's own item up again by id in mValues. If that item's
                    // mValue is true, the button is marked selected and its header and body are
                    // set again afterwards.
                    val isOptionSelected = list.mValues.find {
                        item.mId == it.mId
                    }
                    val selectItem = isOptionSelected as? AttributeValueListItem
                    if (selectItem?.mValue == true) {
                        descButton.setSelected(true)
                        descButton.setHeaderAndBody(descButton.mHeader, descButton.mBody)
                    }
                    // Each button's listener gets the shared container, its own item and the
                    // button itself.
                    descButton.setOnClickListener(
                        NavigationClickListener(
                            list,
                            buttonsLayout,
                            fragment,
                            mode,
                            listValue,
                            descButton,
                            4
                        )
                    )
                    bindView(descButton)
                    buttonsLayout.addView(descButton, buttonLayoutParams)
                    // updateEnabledState runs once per button, but count rises only once for the
                    // whole group at 419.
                    fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                }
                // These params replace the ones set on the container at 363 when it is added, and
                // they center it horizontally.
                lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.CENTER_HORIZONTAL
                layout.addView(buttonsLayout, lp)
                count++
            }
            PatternLibType.DROP_DOWN -> {

                // The drop-down style is used both as the theme overlay and as the TextView's
                // third constructor argument.
                val ctw = ContextThemeWrapper(fragment.context, StyleResources.hoopla_drop_down)
                val plp2 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                plp2.gravity = Gravity.CENTER_HORIZONTAL
                val dropDown: TextView = TextView(ctw, null, StyleResources.hoopla_drop_down)
                dropDown.compoundDrawablePadding =
                   fragment.resources.getDimensionPixelSize(HooplaDimens.hoopl_drop_down_drawable_padding)
                dropDown.setCompoundDrawablesWithIntrinsicBounds(0, 0, Drawables.ic_select_chevron, 0)
                // The text always starts as the select_an_option string, whatever item is already
                // selected. The chevron drawable sits at the end.
                dropDown.text =fragment.getString(StringResources.select_an_option)
                dropDown.setOnClickListener(
                    AttributeActionClickListener(
                        fragment,
                        dropDown,
                        list,
                        mode,
                        4
                    )
                )

                bindView(dropDown)
                layout.addView(dropDown, plp2)
                fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                count++
            }
            else -> {
                // All remaining pattern types are sorted again here: action-button types, pill
                // buttons, and everything else, which adds nothing.
                when (list.mPresentation.mPatternLibType) {
                    PatternLibType.PRIMARY_CTA_1, PatternLibType.PRIMARY_CTA_2, PatternLibType.SECONDARY_CTA_1, PatternLibType.SECONDARY_CTA_2, PatternLibType.DISABLED_BUTTON -> {
                        val buttonsLayout = LinearLayout(fragment.context)
                        buttonsLayout.orientation = LinearLayout.VERTICAL
                        val layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        buttonsLayout.layoutParams = layoutParams
                        val textStyle =
                            FontUtils.getTextStyleResId(list.mPresentation.mPatternLibType.value)
                        val wrapper = ContextThemeWrapper(fragment.context, textStyle)
                        val buttonLayoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        val padding =
                            fragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
                        buttonLayoutParams.topMargin = padding
                        buttonLayoutParams.bottomMargin = padding
                        buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL

                        for (item in list.mValues) {
                            val listValue = item as AttributeValueListItem
                            // The style resource is used both as the theme wrapper and as the
                            // Button's third constructor argument.
                            val button = Button(wrapper, null, textStyle)
                            // Every button in this group gets the same id, IdResources.btnAction.
                            // The item id goes into contentDescription and the item model into the
                            // tag.
                            button.id = IdResources.btnAction
                            button.contentDescription = listValue.mId
                            button.tag = listValue
                            button.text = listValue.mLabel
                            button.gravity = Gravity.CENTER
                            // Each button's SelectorClickListener gets the fragment, that button's
                            // item and the mode.
                            button.setOnClickListener(
                                SelectorClickListener(
                                    fragment,
                                    listValue,
                                    mode,
                                    0
                                )
                            )

                            bindView(button)
                            buttonsLayout.addView(button, buttonLayoutParams)
                            fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)

                        }
                        val lp =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        // addView keeps the params object it is given, so all buttons share
                        // buttonLayoutParams. Changing it here updates their side margins and
                        // gravity at the next layout pass.
                        buttonLayoutParams.leftMargin = padding
                        buttonLayoutParams.rightMargin = padding
                        buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                        layout.addView(buttonsLayout, lp)
                        count++
                    }
                    // Pill buttons are drawn only in VIEW and EDIT modes. These branches return
                    // count directly instead of reaching the final return.
                    PatternLibType.PILL_BUTTON -> when (mode) {
                        AttributeMode.VIEW, AttributeMode.EDIT -> {
                            val plp =
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            val pad =
                                fragment.resources.getDimensionPixelSize(HooplaDimens.hoopla_pill_slider_top_margin)
                            plp.topMargin = pad
                            // Unlike ADD_BUTTON, every item becomes a pill here, with no limit on
                            // how many are shown. The layout id again comes from the section and
                            // group positions.
                            val psl = SelectionPillsLayout(fragment.context, pillItemId(sectionIndex, groupIndex))
                            psl.setSingleChoiceMode(false)
                            val uiItems = list.mValues.map {
                                val item = it as AttributeValueListItem
                                ChoiceItem(item.mId, item.mLabel, item.mValue)
                            }
                            psl.setItems(uiItems)
                            psl.setChoiceListener(
                                PillChoiceListener(list, psl, fragment, mode, 2))
                            bindView(psl)
                            layout.addView(psl, plp)
                            fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
                            count++
                            return count

                        }
                        else -> {
                            return count
                        }
                    }
                    else -> {
                        return count
                    }
                }
            }
        }
        // This is reached by the ADD_BUTTON, slider, descriptive, drop-down, action-button and
        // VIEW-mode left-aligned branches.
        return count
    }

    companion object {
        /**
         * Opens the barrel selector over the page for a list attribute: one barrel of the items'
         * labels, starting at the selected item (the first when none is). Callers observe the
         * dialog's result; null when the page has no activity to show it in.
         */
        @JvmStatic
        fun showBarrelSelector(fragment: AttributePageFragment, list: AttributeValueList): BarrelSelectorDialog? {
            // A fragment not attached to an activity returns null before any dialog state is
            // built.
            val activity = fragment.activity ?: return null
            val labels = ArrayList<String>()
            for (item in list.mValues) {
                labels.add(item.mLabel)
            }
            val start = BarrelSelectorDialog.Value()
            // The start value is the selected item's label, or the first label, or an empty string
            // when the list has no values.
            start.startTime = list.mValues.find { it.mValue }?.mLabel ?: labels.firstOrNull() ?: ""
            val pattern = SchedulePattern()
            pattern.type = SchedulePatternOption.NAVIGATION
            pattern.title = list.mLabel
            pattern.doneLabel = fragment.getString(app.resources.StringResources.action_done)
            pattern.defaultType = SchedulePatternOption.NONE
            // The item labels fill timeSlots as the barrel's entries. The start value goes in
            // footerOptions, with one repeat in single-barrel style.
            pattern.timeSlots.addAll(labels)
            pattern.footerOptions.add(start)
            pattern.repeatCount = 1
            pattern.selectedOption = SchedulePatternOption.NONE
            pattern.layoutStyle = BarrelMode.SINGLE_BARREL
            return BarrelDialogFactory.create(activity, fragment, pattern)
        }

        /**
         * Sections 0 and 1 each map groups 0 to 2 to their own ids. Any other pair, including -1
         * from a failed lookup, gets multi_choice_pill_item_id; for example (1, 2) gives
         * multi_choice_section_two_group_two_pill_item_id.
         */
        @IdRes
        @JvmStatic
        fun pillItemId(sectionIndex: Int, groupIndex: Int): Int {
            return when (sectionIndex) {
                0 -> when (groupIndex) {
                    0 -> ViewIds.multi_choice_section_one_group_zero_pill_item_id
                    1 -> ViewIds.multi_choice_section_one_group_one_pill_item_id
                    2 -> ViewIds.multi_choice_section_one_group_two_pill_item_id
                    else -> ViewIds.multi_choice_pill_item_id
                }

                1 -> when (groupIndex) {
                    0 -> ViewIds.multi_choice_section_two_group_zero_pill_item_id
                    1 -> ViewIds.multi_choice_section_two_group_one_pill_item_id
                    2 -> ViewIds.multi_choice_section_two_group_two_pill_item_id
                    else -> ViewIds.multi_choice_pill_item_id
                }

                else -> ViewIds.multi_choice_pill_item_id
            }
        }
    }
}
