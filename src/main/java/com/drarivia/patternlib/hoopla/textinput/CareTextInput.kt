/*
 * Builds a vertical form field from a Material TextInputLayout with an error or helper footer
 * TextView below it. The textInputType attribute is read once in init, and it fixes four things:
 * the layout inflated, the formatting TextWatcher, the characters getValue strips and the
 * validation message. The type's watcher is registered only while the view is attached to a
 * window. The shared errorMode flag, with the enabled and focus state, decides the background and
 * text appearance that updateAppearance applies; setError, setEnabled and setHelperText change
 * that state. The typed text survives re-creation only if the screen calls restoreState after
 * restoration.
 */
package com.drarivia.patternlib.hoopla.textinput

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import app.db.AppComponentHolder
import app.attribute2.ZipFocusListener
import app.capture.TouchDispatcher
import app.datemask.DateMaskWatcher
import app.datemask.DollarFormatter
import app.datemask.ErrorClearWatcher
import app.datemask.InputType
import app.datemask.InputValidator
import app.datemask.PhoneSsnFormatter
import app.datemask.SpacedNumberFormatter
import app.datemask.ValidationResult
import app.ui.resources.ColorIds
import c9.RecordingTimer
import app.ui.resources.Drawables
import app.ui.resources.LayoutIds
import app.ui.resources.ListenerClickAdapter
import app.ui.resources.StringRes2
import app.ui.resources.StyleRes
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import footer.FooterBinding
import java.lang.ref.WeakReference
import org.apache.commons.lang3.StringUtils
import app.util.compose.ComposeUtils

/**
 * Defaults for defStyleAttr and defStyleRes are 0, so styling comes only from the XML attributes
 * and the theme.
 */
open class CareTextInput(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {

    private val inputLayout: TextInputLayout
    private val footerView: TextView
    val editText: TextInputEditText
    /**
     * Fixed at construction; every when over the type in this class depends on it.
     */
    private val inputType: InputType
    /**
     * The phone formatter inserts this delimiter and getValue removes it again, so the two must
     * stay the same string.
     */
    private val phoneDelimiter: String
    private val ssnDelimiter: String
    /**
     * Resource ids for the enabled backgrounds; updateAppearance chooses among them, and disabled
     * uses a fixed drawable instead.
     */
    private val focusedBackgroundRes: Int
    private val backgroundRes: Int
    private val errorBackgroundRes: Int
    private val focusedTextStyle: Int
    private val hintTextStyle: Int
    private val errorTextStyle: Int
    private val filledTextStyle: Int
    /**
     * True after a non-empty setError or setErrorMode(true). It outranks focus in
     * updateAppearance, and it is what makes the error getter return the footer text.
     */
    private var errorMode = false
    /**
     * Stays null for VERIFICATION, which falls to the else branch of the watcher when.
     */
    private var textWatcher: TextWatcher? = null
    private var validator: InputValidator? = null

    /** Sets [text] from any characters; null clears it. */
    fun setText(value: CharSequence?) {
        // Null becomes "", so the text setter always gets a string.
        text = value?.toString().orEmpty()
    }

    open var text: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
            // Only the inner hint is cleared; the layout's floating hint set in init is kept.
            editText.setHint("")

            val s = editText.text
            // Empty text leaves the current appearance unchanged; only non-empty text switches to
            // the filled style.
            if (s != null && s.isNotEmpty()) {
                TextViewCompat.setTextAppearance(editText, filledTextStyle)
            }
        }

    /**
     * Open so subclasses can supply another field; getValue and setError read through this getter,
     * not the field.
     */
    open val textInputEditText: TextInputEditText get() = editText

    open val textInputLayout: TextInputLayout get() = inputLayout

    init {
        orientation = VERTICAL

        // 1. Get Attributes
        val a = context.theme.obtainStyledAttributes(attrs, StyleableIds.CareTextInput, 0, 0)

        val maxLength: Int
        val hint: String
        try {
            // The attribute is an index into the enum's declaration order. The default 0 picks the
            // first constant, and an index outside the enum throws.
            inputType = InputType.values()[a.getInt(StyleableIds.CareTextInput_textInputType, 0)]

            phoneDelimiter = a.getString(StyleableIds.CareTextInput_phoneNumberDelimiter) ?: " "
            ssnDelimiter = a.getString(StyleableIds.CareTextInput_ssnDelimiter) ?: "-"

            // With Int.MAX_VALUE the LengthFilter below puts no practical limit on length.
            maxLength = a.getInt(StyleableIds.CareTextInput_android_maxLength, Int.MAX_VALUE)
            hint = a.getString(StyleableIds.CareTextInput_android_hint) ?: ""

            focusedBackgroundRes = a.getResourceId(
                StyleableIds.CareTextInput_focusedBackground, Drawables.text_input_focused_bg
            )
            backgroundRes = a.getResourceId(
                StyleableIds.CareTextInput_background, Drawables.text_input_bg
            )
            errorBackgroundRes = a.getResourceId(
                StyleableIds.CareTextInput_errorBackground, Drawables.text_input_error_bg
            )

            focusedTextStyle = a.getResourceId(
                StyleableIds.CareTextInput_focusedTextStyle, StyleRes.hoopla_headline_3
            )
            hintTextStyle = a.getResourceId(
                StyleableIds.CareTextInput_hintTextStyle, StyleRes.hoopla_body_2
            )
            errorTextStyle = a.getResourceId(
                StyleableIds.CareTextInput_errorTextStyle, StyleRes.hoopla_headline_3
            )
            filledTextStyle = a.getResourceId(
                StyleableIds.CareTextInput_filledTextStyle, StyleRes.hoopla_headline_3
            )
        } finally {
            // In finally, so the TypedArray is recycled even when reading an attribute throws.
            a.recycle()
        }

        // 2. Inflate the appropriate layout
        inputLayout = when (inputType) {
            InputType.GENERIC -> inflateInputLayout(LayoutIds.care_text_input_generic)
            InputType.PASSWORD -> inflateInputLayout(LayoutIds.care_text_input_password)
            InputType.VERIFICATION -> inflateInputLayout(LayoutIds.care_text_input_verification)
            InputType.DATE -> inflateInputLayout(LayoutIds.care_text_input_date)
            InputType.MONTH_OF_YEAR -> inflateInputLayout(LayoutIds.care_text_input_moy)
            InputType.EXPIRY -> inflateInputLayout(LayoutIds.care_text_input_expiry)
            InputType.CREDIT_CARD -> inflateInputLayout(LayoutIds.care_text_input_cc)
            InputType.PHONE -> inflateInputLayout(LayoutIds.care_text_input_phone)
            InputType.SSN -> inflateInputLayout(LayoutIds.care_text_input_ssn)
            InputType.RATE -> inflateInputLayout(LayoutIds.care_text_input_rate)
        }

        // 3. Create and Inflate Footer View
        val footerBinding = FooterBinding.inflate(LayoutInflater.from(context), null)
        footerView = footerBinding.footerView

        // 5. Bind Views
        editText = inputLayout.findViewById(ViewIds.textInputEditText)

        // 6. Add the inflated views to the LinearLayout
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        addView(inputLayout, layoutParams)
        addView(footerView, layoutParams)
        // The footer stays hidden until setError or setHelperText shows it.
        footerView.setVisibility(View.GONE)

        // 7. Setup Data
        editText.setOnFocusChangeListener(ZipFocusListener(this, 2))
        // Replaces any filters from the layout XML with just the length limit.
        editText.setFilters(arrayOf(InputFilter.LengthFilter(maxLength)))
        inputLayout.setHint(hint)
        // Goes through the override so the layout and edit text match this view's enabled state
        // and get their first background and style; it must run after both are assigned.
        setEnabled(isEnabled)

        // 8. Setup Formatters/TextWatchers
        when (inputType) {
            InputType.GENERIC, InputType.PASSWORD -> {
                textWatcher = ErrorClearWatcher(WeakReference(this))
            }

            InputType.DATE -> {
                // Only DATE also gets a touch listener.
                editText.setOnTouchListener(TouchDispatcher(this, 2))
                // Each date-like type passes a different first argument. getValue strips the
                // letters m, d and y from these fields.
                textWatcher = DateMaskWatcher(2, WeakReference(this))
            }

            InputType.MONTH_OF_YEAR -> {
                textWatcher = DateMaskWatcher(1, WeakReference(this))
            }

            InputType.EXPIRY -> {
                textWatcher = DateMaskWatcher(0, WeakReference(this))
            }

            InputType.CREDIT_CARD -> {
                textWatcher = SpacedNumberFormatter(WeakReference(this))
            }

            InputType.PHONE -> {
                // The last argument differs between phone and SSN; each passes its own configured
                // delimiter.
                textWatcher = PhoneSsnFormatter(
                    WeakReference(this),
                    phoneDelimiter,
                    0
                )
            }

            InputType.SSN -> {
                textWatcher = PhoneSsnFormatter(
                    WeakReference(this),
                    ssnDelimiter,
                    1
                )
            }

            InputType.RATE -> {
                textWatcher = DollarFormatter(WeakReference(this))
            }

            else -> {}
        }
    }

    // Inflates the given layout and makes sure it contains the edit text.
    private fun inflateInputLayout(layoutRes: Int): TextInputLayout {
        // Inflated with no parent, so the returned root is the layout itself, not a wrapper.
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        val id = ViewIds.textInputEditText
        // The search checks the whole inflated tree. A layout without the edit text fails here
        // with a message naming the id rather than later on a null.
        if (ComposeUtils.findViewByIdRecursive(id, view) as TextInputEditText? == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must itself be a TextInputLayout, otherwise the cast throws.
        return view as TextInputLayout
    }

    /**
     * Returns the text with the type's formatting characters removed. Examples: PHONE with
     * delimiter " " turns "(123) 456 7890" into "1234567890"; SSN "123-45-6789" gives "123456789";
     * RATE "$12.50" gives "12.50". DATE removes only m, d and y, so "12/dd/yyyy" becomes "12//".
     */
    open fun getValue(): String {
        return when (inputType) {
            InputType.GENERIC, InputType.PASSWORD, InputType.VERIFICATION -> {
                textInputEditText.text.toString()
            }

            InputType.DATE -> {
                var value: String =
                    StringUtils.replace(textInputEditText.text.toString(), "m", "")
                StringUtils.replace(StringUtils.replace(value, "d", ""), "y", "")
            }

            InputType.MONTH_OF_YEAR, InputType.EXPIRY -> {
                StringUtils.replace(
                    StringUtils.replace(
                        textInputEditText.text.toString(), "m", ""
                    ), "y", ""
                )
            }

            InputType.CREDIT_CARD -> {
                StringUtils.replace(textInputEditText.text.toString(), " ", "")
            }

            InputType.PHONE -> {
                var value: String =
                    StringUtils.replace(textInputEditText.text.toString(), "(", "")
                value = StringUtils.replace(value, ")", "")
                StringUtils.replace(value, phoneDelimiter, "")
            }

            InputType.SSN -> {
                StringUtils.replace(textInputEditText.text.toString(), ssnDelimiter, "")
            }

            InputType.RATE -> {
                StringUtils.replace(textInputEditText.text.toString(), "$", "")
            }
        }
    }

    /**
     * The checks run in order of priority: disabled, then error, then focus, then filled or empty.
     */
    fun updateAppearance(view: View, isFocused: Boolean) {

        val isEnabled: Boolean = isEnabled
        val inputLayout: TextInputLayout = inputLayout
        val editText: TextInputEditText = editText

        if (isEnabled) {
            if (errorMode) {
                inputLayout.setBackgroundResource(errorBackgroundRes)
                TextViewCompat.setTextAppearance(editText, errorTextStyle)
            } else if (isFocused) {
                inputLayout.setBackgroundResource(focusedBackgroundRes)
                TextViewCompat.setTextAppearance(editText, focusedTextStyle)
            } else {
                inputLayout.setBackgroundResource(backgroundRes)

                val s = editText.text
                // An unfocused field shows the hint style when empty and the filled style
                // otherwise.
                if (s != null && s.isNotEmpty()) {
                    TextViewCompat.setTextAppearance(editText, filledTextStyle)
                } else {
                    TextViewCompat.setTextAppearance(editText, hintTextStyle)
                }
            }
        } else {
            // The disabled look uses fixed resources, not the configurable attributes.
            inputLayout.setBackgroundResource(Drawables.text_input_disabled_bg)
            TextViewCompat.setTextAppearance(editText, StyleRes.hoopla_headline_3_disabled)
        }
    }

    fun showValidationError() {
        // The validator receives the stripped value. With no validator the result is NONE, and
        // nothing changes.
        val validationResult = getValidator()?.validate(this, getValue()) ?: ValidationResult.NONE
        // Any other result leaves a current error in place; only SHOW_ERROR calls setError.
        if (validationResult == ValidationResult.SHOW_ERROR) {
            val errorRes: Int? = when (inputType) {
                InputType.GENERIC -> StringRes2.hoopla_text_input_value_error
                InputType.PASSWORD -> StringRes2.hoopla_text_input_password_error
                InputType.EXPIRY -> StringRes2.hoopla_text_input_expiration_date_error
                InputType.DATE -> StringRes2.hoopla_text_input_date_error
                InputType.CREDIT_CARD -> StringRes2.hoopla_text_input_credit_card_error
                InputType.PHONE -> StringRes2.hoopla_text_input_phone_number_error
                InputType.SSN -> StringRes2.hoopla_text_input_ssn_error
                else -> null
            }
            // Types with no message, such as MONTH_OF_YEAR, VERIFICATION and RATE, call setError(null).
            // That clears any error that was showing.
            setError(if (errorRes != null) context.getString(errorRes) else null)
        }
    }

    open fun getValidator(): InputValidator? = validator

    /**
     * Final so subclasses cannot skip the pairing. The watcher is added on each attach and removed
     * on each detach, so it is never registered twice.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textWatcher?.let { editText.addTextChangedListener(it) }
    }

    final override fun onDetachedFromWindow() {
        // Removed before super's detach, the reverse of the order in onAttachedToWindow.
        textWatcher?.let { editText.removeTextChangedListener(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Unlike setHint, this sets only the inner hint, not the layout's floating hint.
     */
    open fun setEditTextHint(hint: String) {
        editText.setHint(hint)
    }

    /**
     * Also called from init. It pushes the state down to the layout and edit text, then restyles
     * using the current focus.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputLayout.setEnabled(enabled)
        editText.setEnabled(enabled)
        updateAppearance(this, editText.isFocused)
    }

    open fun setEndIconClickListener(listener: (View) -> Unit) {
        inputLayout.setEndIconOnClickListener(ListenerClickAdapter(listener, 2))
    }

    /**
     * An id of 0 means no icon: the drawable is cleared and the end icon hidden.
     */
    open fun setEndIconDrawable(@DrawableRes iconRes: Int) {
        inputLayout.let {
            if (iconRes != 0) {
                it.setEndIconDrawable(AppComponentHolder.getDrawable(context, iconRes))
                it.setEndIconVisible(true)
            } else {
                it.setEndIconDrawable(null)
                it.setEndIconVisible(false)
            }
        }
    }

    /**
     * Null or empty clears the error. The flag is set first so that updateAppearance already sees
     * the new state.
     */
    open fun setError(error: CharSequence?) {
        errorMode = !(error == null || error.length == 0)

        updateAppearance(textInputEditText, textInputEditText.isFocused)

        // A LinearLayout.LayoutParams, as given to addView in init.
        val inputLayoutParams = inputLayout.layoutParams as LayoutParams

        inputLayoutParams.bottomMargin =
            if (error != null && error.isNotEmpty()) {
                // With an error showing, the field has no bottom margin, so the footer sits
                // directly under it; clearing restores the margin dimension.
                0
            } else {
                resources.getDimensionPixelSize(RecordingTimer.text_input_bottom_margin)
            }

        // Assigning the params back makes the layout pick up the changed margin.
        inputLayout.layoutParams = inputLayoutParams

        if (error != null && error.isNotEmpty()) {
            with(footerView) {
                text = error
                setTextColor(
                    resources.getColor(
                        errorColor,
                        context.theme
                    )
                )
                visibility = View.VISIBLE
            }
        } else {
            footerView.visibility = View.GONE
        }
    }

    /**
     * Changes only the flag. The look updates at the next updateAppearance, through focus,
     * setEnabled or setError.
     */
    open fun setErrorMode(errorMode: Boolean) {
        this.errorMode = errorMode
    }

    open fun setHelperText(helperText: CharSequence?) {
        // Clears error mode but sets the default background directly, without updateAppearance's
        // focus check or text style.
        errorMode = false

        inputLayout.setBackgroundResource(Drawables.text_input_bg)
        with(footerView) {
            text = helperText
            setTextColor(
                resources.getColor(
                    helperColor,
                    context.theme
                )
            )
            visibility = View.VISIBLE
        }
    }

    open fun setHint(hint: String) {
        editText.setHint(hint)
        inputLayout.setHint(hint)
    }

    /**
     * Routes to the inner edit text, replacing the focus listener installed in init.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        editText.setOnFocusChangeListener(onFocusChangeListener)
    }

    open fun setValidator(careTextInputValidator: InputValidator) {
        validator = careTextInputValidator
    }

    companion object {
        /**
         * A field so Java callers can read the error color as a static.
         */
        @JvmField val errorColor: Int = ColorIds.care_error
        private val helperColor: Int = ColorIds.care_helper

        @JvmStatic
        fun stripChar(editable: Editable, char: Char): String {
            var i = 0
            while (i < editable.length) {
                if (editable[i] == char) {
                    editable.delete(i, i + 1)
                } else {
                    i++
                }
            }
            return editable.toString()
        }

        @JvmStatic
        fun isDeletingDelimiter(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
            delimiter: Char
        ): Boolean {
            // Without a selection both values are -1, which still counts as a collapsed cursor.
            val selectionStart = Selection.getSelectionStart(s)
            val selectionEnd = Selection.getSelectionEnd(s)

            // Meant for beforeTextChanged arguments: one character removed and none added, the
            // removed character is the delimiter, no selected range and more than one character.
            // Example: backspace just after the space in "123 4" gives start 3, count 1, after 0,
            // so it returns true.
            return s.length > 1
                    && count == 1
                    && after == 0
                    && s[start] == delimiter
                    && selectionStart == selectionEnd
        }
    }

    /** Tells the watcher of each change of the field's text. */
    fun addTextWatcher(watcher: TextWatcher) {
        // Added directly and never removed on detach, unlike the type's own watcher.
        editText.addTextChangedListener(watcher)
    }

    /** The text as typed, with its formatting characters. */
    fun getRawValue(): String = editText.text.toString()

    /** The account form's name for addTextWatcher. */
    fun addTextChangeListener(watcher: TextWatcher) = addTextWatcher(watcher)

    /** Tells [listener] the field's text as a string after each change (the booking summary's card fields). */
    fun addTextChangeListener(listener: (String) -> Unit) {
        // A null Editable is passed on as "".
        editText.doAfterTextChanged { listener(it?.toString().orEmpty()) }
    }

    /** Tells [listener] the field's text after each change. */
    fun addOnTextChangedListener(listener: (Editable?) -> Unit) {
        editText.doAfterTextChanged(listener)
    }

    /** Told of each change of the text: where it starts, how many characters went and came, and the text. */
    fun addWatcher(listener: (start: Int, before: Int, count: Int, text: CharSequence?) -> Unit) {
        // Reorders doOnTextChanged's arguments, putting the text last.
        editText.doOnTextChanged { text, start, before, count -> listener(start, before, count, text) }
    }

    /** The job search filters' name for addTextWatcher. */
    fun addTextChangedListener(watcher: TextWatcher) = addTextWatcher(watcher)

    // The fields' inner edit texts share one id, so each field keeps its own text across a re-creation.
    private var restoredText: String? = null

    /**
     * Stores the parent state and the text together in one Bundle under two keys.
     */
    override fun onSaveInstanceState(): Parcelable =
        Bundle().apply { putParcelable("superState", super.onSaveInstanceState()); putString("text", text) }

    /**
     * State that is not a Bundle goes to super unchanged. A restored text is only held;
     * restoreState applies it.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            restoredText = state.getString("text")
            @Suppress("DEPRECATION")
            super.onRestoreInstanceState(state.getParcelable<Parcelable>("superState"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /** Puts back the text the field held before the screen was re-created. */
    fun restoreState() {
        // Does nothing when no text was restored. It goes through the text setter, so the inner
        // hint is cleared and the filled style applied.
        restoredText?.let { text = it }
    }

    /** The error shown under the field, in the property form that screens clear it by ([setError]); null when none shows. */
    var error: CharSequence?
        get() = if (errorMode) footerView.text else null
        /**
         * Renamed for the JVM, because a plain property setter would clash with the open
         * setError(CharSequence?) method.
         */
        @JvmName("assignError") set(value) = setError(value)

    /** Lets accessibility services focus the field's text itself (a field put back after re-creation). */
    fun addTextAccessibilityFocus() {
        // Makes the inner field focusable and marks it important for accessibility.
        editText.isFocusable = true
        editText.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
}
