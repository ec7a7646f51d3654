/*
 * Adds a zip-code field to a page layout. When the presentation type is ZIP_POPOVER, the field
 * accepts no typing, is drawn bold, and hands clicks to AttributeActionClickListener; it shows the
 * city/state and zip if a city/state is known. Otherwise it gets an AttributeConstraintProvider
 * callback and a hint taken from the label or, failing that, the placeholder. Both paths then
 * apply the enabled flag and margins, bind and add the view, report ATTRIBUTE_ADDED and return
 * count plus one.
 */
package app.attributes

import android.graphics.Typeface
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.attribute2.AttributeItem
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import com.drarivia.patternlib.DimenIds
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueZipCode
import com.drarivia.sdk.models.PatternLibType
import app.ui.AttributeActionClickListener
import app.res.DismissAnimationListener

open class ZipCodeAttributeView : AttributeItem {

    constructor(attribute: Attribute) : super(attribute) {}

    override fun addToLayout(
        attributePageFragment: AttributePageFragment,
        attribute: Attribute,
        mode: AttributeMode,
        sectionGroup: AttributeSectionGroup,
        layout: LinearLayout,
        location: AttributeLocation
    ): Int {
        // Throws if the attribute is not a zip-code value.
        val attributeValueZipCode = attribute as AttributeValueZipCode
        count = attributePageFragment.viewCount

        // Inflated with no parent, so the layout params are supplied later by addView.
        val edit = LayoutInflater.from(attributePageFragment.context)
                .inflate(DismissAnimationListener.attribute_page_auto_complete_text_input, null)
                as CareAutoCompleteTextInput

        if (attributeValueZipCode.mPresentation.mPatternLibType == PatternLibType.ZIP_POPOVER) {
            edit.editText.hint = attributeValueZipCode.mLabel
            // Not focusable and TYPE_NULL, so no keyboard appears and a tap reaches only the click
            // listener.
            edit.editText.isFocusable = false
            edit.editText.inputType = InputType.TYPE_NULL
            edit.editText.setTypeface(edit.editText.typeface, Typeface.BOLD)
            edit.editText.setOnClickListener(
                AttributeActionClickListener(
                    attributePageFragment,
                    edit,
                    attributeValueZipCode,
                    mode,
                    5
                )
            )

            val mCityState = attributeValueZipCode.mCityState
            // The text is filled only when city/state is non-null and not blank; it is city/state,
            // a space, then the zip.
            if (mCityState != null && !mCityState.isBlank()) {
                edit.editText.setText(
                    attributeValueZipCode.mCityState
                            + " "
                            + attributeValueZipCode.mZipCode
                )
            }
            // In the popover path ATTRIBUTE_UPDATED is reported before ATTRIBUTE_ADDED, even
            // though the user has not acted yet.
            attributePageFragment.updateEnabledState(
                AttributePageEvent.ATTRIBUTE_UPDATED,
                mode
            )
        } else {
            edit
                .callback = (AttributeConstraintProvider(attributePageFragment, attributeValueZipCode, 1))
            // Falls back to the presentation placeholder when the label is null or empty.
            edit.editText.hint =
                if (TextUtils.isEmpty(attributeValueZipCode.mLabel)
                ) attributeValueZipCode.mPresentation.mPlaceHolder else attributeValueZipCode.mLabel
        }

        // set the enable state
        edit.isEnabled = attributeValueZipCode.mPresentation.mEnabled

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The same padding dimension is used for both the top and bottom margins.
        val spacing = attributePageFragment.resources.getDimensionPixelSize(DimenIds.navigation_item_padding)
        layoutParams.topMargin = spacing
        layoutParams.bottomMargin = spacing

        //bind the view
        bindView(edit)
        layout
            .addView(edit, layoutParams)
        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
        // The field counts as one view.
        count++
        return count
    }
}
