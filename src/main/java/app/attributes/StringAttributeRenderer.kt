/*
 * Builds the view for one string attribute and appends it to the page's container. addToLayout
 * picks one of three forms: a read-only text row in VIEW mode, an auto-complete input when the
 * attribute asks for one, or a text input whose layout and validator follow the presentation's
 * pattern type. Each form is bound, added, reported to the fragment as ATTRIBUTE_ADDED and
 * counted. The running count, which starts from the fragment's viewCount, is returned.
 * configureInput adds name validation to the generic inputs.
 */
package app.attributes

import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.attribute2.AttributeItem
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.attribute2.AttributeTextWatcher
import app.attribute2.AttributeUpdateObserver2
import app.core.FontUtils
import app.datemask.CreditCardValidator
import app.datemask.NameValidator
import app.datemask.TypedInputValidator
import app.layout.LayoutSizes as DensityUtil
import app.res.DismissAnimationListener as Layout2
import app.res.ViewIds
import app.ui.resources.Drawables
import c9.RecordingTimer as DimenRes
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueString
import com.drarivia.sdk.models.IconType
import com.drarivia.sdk.models.PatternLibType
import com.drarivia.sdk.models.Validation

class StringAttributeRenderer(attribute: Attribute) : AttributeItem(attribute) {

    override fun addToLayout(
        attributePageFragment: AttributePageFragment,
        attribute: Attribute,
        mode: AttributeMode,
        attributeSectionGroup: AttributeSectionGroup?,
        container: LinearLayout,
        position: AttributeLocation
    ): Int {
        // The cast throws ClassCastException if the attribute passed in is not an
        // AttributeValueString.
        val item = attribute as AttributeValueString
        // count starts at the fragment's current view count, so the returned value is that count
        // plus the one view added here.
        count = attributePageFragment.viewCount

        // VIEW mode shows the value as plain text whether or not mAutoComplete is set; the pattern
        // type only picks a text style.
        if (mode == AttributeMode.VIEW) {
            val layout =
                LayoutInflater.from(attributePageFragment.context).inflate(
                    Layout2.hoopla_attribute_string_view,
                    null
                ) as RelativeLayout

            val attIcon = layout.findViewById<ImageView>(ViewIds.attributeItemImage)
            val attText = layout.findViewById<TextView>(ViewIds.attributeItemText)
            // With no icon, the image is set to GONE, so it takes no space and the text takes its
            // place.
            if (item.mPresentation.mIconType !== IconType.NONE) {
                attIcon.setImageResource(item.mPresentation.mIconType.iconId)
            } else {
                attIcon.visibility = View.GONE
            }
            if (item.mPresentation.mPatternLibType !== PatternLibType.NONE) {
                val stYleID: Int = FontUtils.getTextStyleResId(item.mPresentation.mPatternLibType
                    .value)
                // A result of -1 is skipped, and the text keeps the layout's own appearance.
                if (stYleID != -1) {
                    attText.setTextAppearance(stYleID)
                }
            }
            attText.text = item.mValue

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = DensityUtil.dpToPx(16f)
            bindView(layout)
            container.addView(layout, params)
            // Every branch notifies the fragment only after addView, then increments count.
            attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
            count++
        } else if (item.mAutoComplete) {
            val pickerLayout =
                LayoutInflater.from(attributePageFragment.context).inflate(
                    Layout2.attribute_page_auto_complete_text_input,
                    null
                ) as CareAutoCompleteTextInput
            pickerLayout.callback = AttributeConstraintProvider(attributePageFragment, item, 0)

            // The observer is tied to the fragment's lifecycle, so it stops receiving text updates
            // once the fragment is destroyed.
            pickerLayout.textLiveData.observe(attributePageFragment,
                AttributeUpdateObserver2(item, pickerLayout, attributePageFragment, mode))
            // The label is the hint unless it is empty. TextUtils.isEmpty also treats null as
            // empty, so a null label falls back to the placeholder.
            pickerLayout.editText.setHint(
                    if (TextUtils.isEmpty(item.mLabel))
                        item.mPresentation.mPlaceHolder
                    else
                        item.mLabel)
            pickerLayout.setEndIconDrawable(if (item.mPresentation.mIconType !== IconType.NONE) item.mPresentation.mIconType.iconId else 0)
            pickerLayout.isEnabled = item.mPresentation.mEnabled
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The same padding dimension is used on all four sides, unlike the typed text inputs
            // below, which get no margins.
            val dim =
                attributePageFragment.resources.getDimensionPixelSize(DimenRes.navigation_item_padding)
            layoutParams.topMargin = dim
            layoutParams.bottomMargin = dim
            layoutParams.leftMargin = dim
            layoutParams.rightMargin = dim
            bindView(pickerLayout)
            container.addView(pickerLayout, layoutParams)
            attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
            // Focus and the keyboard are requested after addView, so the input is already in the
            // container when it takes focus.
            if (item.mAutoFocus) {
                pickerLayout.requestFocus()
                attributePageFragment.showKeyboard(pickerLayout)
            }
            count++
        } else {
            // Each pattern type chooses its layout and validator. Only EDIT_TEXT, SEARCH and the
            // fallback branch call configureInput, so NAME validation has no effect on phone,
            // card, email, password, date and SSN inputs.
            val inputLater: CareTextInput = when (item.mPresentation.mPatternLibType) {
                PatternLibType.EDIT_TEXT_PHONE -> {
                    val editText =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_phone,
                            null
                        ) as CareTextInput
                    editText.setValidator(TypedInputValidator(4))
                    editText
                }
                PatternLibType.CREDIT_CARD -> {
                    val callback =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_cc,
                            null
                        ) as CareTextInput
                    callback.setValidator(CreditCardValidator())
                    callback
                }
                PatternLibType.EDIT_TEXT -> {
                    val callback =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_generic,
                            null
                        ) as CareTextInput
                    // EDIT_TEXT is the only type here that allows multiple lines; the other types
                    // built on the generic layout force a single line.
                    callback.textInputEditText.isSingleLine = false
                    configureInput(item, callback)
                    callback
                }
                PatternLibType.EMAIL -> {
                    val editText =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_generic,
                            null
                        ) as CareTextInput
                    editText.textInputEditText.isSingleLine = true
                    // Email reuses the generic layout and gets its own validator and email input
                    // type here.
                    editText.setValidator(TypedInputValidator(2))
                    // Sets the text class with the email variation and replaces any input type set by the layout.
                    editText.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    editText
                }
                PatternLibType.PASSWORD -> {
                    val editText =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_password,
                            null
                        ) as CareTextInput
                    editText.setValidator(TypedInputValidator(3))
                    editText
                }
                PatternLibType.DATE_DDMMYYYY -> {
                    val editText =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_date,
                            null
                        ) as CareTextInput
                    editText.setValidator(TypedInputValidator(1))
                    editText
                }
                PatternLibType.SSN -> {
                    val editText =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_ssn,
                            null
                        ) as CareTextInput
                    editText.setValidator(TypedInputValidator(5))
                    editText
                }
                PatternLibType.SEARCH -> {
                    val editText =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_generic,
                            null
                        ) as CareTextInput
                    // Search differs from the fallback only by its end icon.
                    editText.setEndIconDrawable(Drawables.ic_search_selected)
                    editText.textInputEditText.isSingleLine = true
                    configureInput(item, editText)
                    editText
                }
                else -> {
                    val editText =
                        LayoutInflater.from(attributePageFragment.context).inflate(
                            Layout2.attribute_page_text_input_generic,
                            null
                        ) as CareTextInput
                    editText.textInputEditText.isSingleLine = true
                    configureInput(item, editText)
                    editText
                }
            }
            // Every typed input reports edits through this watcher, while the auto-complete branch
            // uses the LiveData observer instead.
            val textChangeListener = AttributeTextWatcher(item, attributePageFragment, mode, 1)
            inputLater.editText.addTextChangedListener(textChangeListener)
            // Here the hint goes on the wrapping text input layout, whereas the auto-complete
            // branch sets it on its edit text.
            inputLater.textInputLayout.hint = if (TextUtils.isEmpty(item.mLabel)) item.mPresentation.mPlaceHolder else item.mLabel
            inputLater.isEnabled = item.mPresentation.mEnabled
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            bindView(inputLater)
            container.addView(inputLater, params)
            attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_ADDED, mode)
            if (item.mAutoFocus) {
                inputLater.requestFocus()
                attributePageFragment.showKeyboard(inputLater)
            }
            count++
        }
        // Whichever branch ran, this is the fragment's starting view count plus one.
        return count
    }

    companion object {
        @JvmStatic
        fun configureInput(item: AttributeValueString, textInput: CareTextInput) {
            when (item.mValidation) {
                Validation.NAME -> {
                    textInput.setValidator(NameValidator())
                    // Overwrites the input type with the text class and capitalization
                    // flags.
                    textInput.textInputEditText.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
                else -> {
                }
            }
        }
    }
}
