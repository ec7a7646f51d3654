/*
 * Stacks an auto-complete text field, held in a CareTextInputLayout, above a footer TextView that
 * shows error or helper text. Construction reads the hint and input type from XML, inflates both
 * parts, tunes the suggestion drop-down, and wires the adapter, focus listener, item-click handler
 * and text listener, each given this view. The hasError flag, set by setError and cleared by
 * setHelperText, drives updateBackground. That method picks the field's background and text
 * appearance by priority: disabled, then error, then focus, then default. Because focus clears the
 * field's hint, the stored hint is kept so the default state can restore it.
 */
package com.drarivia.patternlib.hoopla.textinput

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.MutableLiveData
import com.drarivia.patternlib.AutoCompleteAdapter
import com.drarivia.patternlib.ItemClickHandler
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import footer.FooterBinding
import app.datemask.InputHolder
import app.db.AppComponentHolder
import app.common.AppContextHolder
import app.attribute2.ZipFocusListener
import app.ui.resources.ColorIds
import app.ui.resources.Drawables
import app.ui.resources.LayoutIds
import app.ui.resources.StyleRes
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds
import app.util.compose.ComposeUtils

open class CareAutoCompleteTextInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Kept apart from the field's own hint so updateBackground can put it back after focus has
     * blanked it.
     */
    private var hint: String

    private val inputLayout: CareTextInputLayout
    private val footerView: TextView
    @JvmField val editText: MaterialAutoCompleteTextView

    @JvmField var callback: AppContextHolder? = null
    @JvmField val textLiveData = MutableLiveData<InputHolder>()

    /** Told of each change of the typed text. */
    var textListener: AutoCompleteTextListener? = null
    /**
     * A constant that updateBackground does not read; it checks View.isEnabled instead.
     */
    @JvmField val enabled = true

    /**
     * True only after setError gets a non-empty message, and reset by setHelperText.
     */
    private var hasError = false

    @JvmField var noMatchesText = SpannableString("Oops. No match found")
    @JvmField val suggestionText = SpannableString("Did you mean:")

    /**
     * Color resource ids, resolved to colors each time the footer is styled.
     */
    companion object {
        private val ERROR_COLOR = ColorIds.care_error
        private val HELPER_COLOR = ColorIds.care_helper
    }

    init {
        orientation = VERTICAL

        // Parse XML attributes
        val attributes = context.obtainStyledAttributes(attrs, StyleableIds.CareAutoCompleteTextInput)
        // Falls back to "" when no hint is given, and inputType falls back to 0.
        hint = attributes.getString(StyleableIds.CareAutoCompleteTextInput_android_hint) ?: ""
        val inputTypeAttr = attributes.getInt(StyleableIds.CareAutoCompleteTextInput_android_inputType, 0)
        // Recycled right after the two reads, before any inflation.
        attributes.recycle()

        // Inflate contents
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.care_auto_complete_text_input, null, false
        )
        // Throws with the missing resource name if the inflated layout lacks the field.
        val autoCompleteView = ComposeUtils.findViewByIdRecursive(ViewIds.textInputEditText, view) as MaterialAutoCompleteTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.textInputEditText)
            )
        // The inflated root itself must be a CareTextInputLayout, or this cast throws.
        inputLayout = view as CareTextInputLayout
        footerView = FooterBinding.inflate(LayoutInflater.from(context), null).root
        editText = autoCompleteView

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Both children share one params object: full width, height wrapping content.
        addView(inputLayout, params)
        addView(footerView, params)

        // Styling for AutoCompleteEditText
        editText.run {
            // Suggestions start after a single typed character.
            threshold = 1
            inputType = inputTypeAttr
            isVerticalFadingEdgeEnabled = false
            isVerticalScrollBarEnabled = false
            // 16 dp converted with the system display metrics, for example 32 px at density 2.0.
            dropDownVerticalOffset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
            ).toInt()
            isHorizontalFadingEdgeEnabled = false
            isHorizontalScrollBarEnabled = false
            dropDownHorizontalOffset = 0
            setDropDownBackgroundResource(Drawables.transparent)
        }

        // Adapter for the suggestion drop-down
        editText.setAdapter(AutoCompleteAdapter(this))

        editText.onFocusChangeListener = ZipFocusListener(this, 1)

        // Set hint of parent
        inputLayout.setHint(hint)

        editText.onItemClickListener = ItemClickHandler(this, 1)

        // Fires after every change and passes "" when the Editable is null.
        editText.doAfterTextChanged { textListener?.onTextChanged(it?.toString() ?: "") }

    }

    /**
     * Goes through the field, so the text listener hears this change too.
     */
    fun setText(value: String) {
        editText.setText(value)
    }

    /**
     * An id of 0 clears the end icon and hides it; any other id is resolved and shown.
     */
    open fun setEndIconDrawable(@DrawableRes iconId: Int) {
        inputLayout.run {
            if (iconId != 0) {
                val resolvedDrawable = AppComponentHolder.getDrawable(this@CareAutoCompleteTextInput.context, iconId)
                setEndIconDrawable(resolvedDrawable)
                isEndIconVisible = true
            } else {
                endIconDrawable = null
                isEndIconVisible = false
            }
        }

    }

    /**
     * Open so subclasses can supply other views to the styling code.
     */
    open val textInputEditText: MaterialAutoCompleteTextView get() = editText
    open val textInputLayout: TextInputLayout get() = inputLayout

    /**
     * An empty or null message clears hasError, yet the footer is still shown, empty, in error
     * color.
     */
    open fun setError(error: CharSequence?) {
        hasError = !TextUtils.isEmpty(error)
        updateBackground(textInputEditText, textInputEditText.isFocused)
        footerView.apply {
            text = error
            setTextColor(this@CareAutoCompleteTextInput.resources.getColor(ERROR_COLOR))
            visibility = View.VISIBLE
        }
    }

    /**
     * Sets the default background directly instead of calling updateBackground, so the text
     * appearance stays as last set.
     */
    open fun setHelperText(helperText: CharSequence?) {
        hasError = false
        inputLayout.setBackgroundResource(Drawables.text_auto_complete_input_bg)
        footerView.apply {
            text = helperText
            setTextColor(this@CareAutoCompleteTextInput.resources.getColor(HELPER_COLOR))
            visibility = View.VISIBLE
        }
    }

    /**
     * Updates error and focus edit text appearance
     */
    fun updateBackground(view: View, hasFocus: Boolean) {

        val parent = inputLayout
        val child = editText

        // The first matching branch wins, so a disabled field with an error still gets the
        // disabled background.
        when {

            // Disabled
            !isEnabled -> {
                parent.setBackgroundResource(Drawables.text_input_disabled_bg)
                TextViewCompat.setTextAppearance(child, StyleRes.hoopla_body_1)
            }

            // Error
            hasError -> {
                parent.setBackgroundResource(Drawables.text_input_error_bg)
                TextViewCompat.setTextAppearance(child, StyleRes.hoopla_headline_3)
            }

            // Focused - blue background, hint cleared
            hasFocus -> {
                child.hint = ""
                parent.setBackgroundResource(Drawables.text_input_focused_blue_bg)
                TextViewCompat.setTextAppearance(child, StyleRes.hoopla_headline_3)
            }

            // Default (not focused, no error)
            else -> {
                // Restores the stored hint only when focus blanked it, leaving any other hint in
                // place.
                if (child.hint == "")
                // If hint is still empty, uses stored hint
                    child.hint = hint
                parent.setBackgroundResource(Drawables.text_auto_complete_input_bg)
                TextViewCompat.setTextAppearance(child, StyleRes.hoopla_headline_3)
            }

        }

    }

    /**
     * Updates the stored copy too, so a later loss of focus restores the new hint.
     */
    fun setHint(hint: String) {
        this.hint = hint
        inputLayout.hint = hint
    }

    fun setNoMatchesString(value: String) {
        this.noMatchesText = SpannableString(value)
    }

}
