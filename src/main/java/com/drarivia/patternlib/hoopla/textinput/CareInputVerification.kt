/*
 * Groups four CareTextInput fields in a ConstraintLayout, with a footer under the first field for
 * error or helper text. The fields are found in the inflated layout and bundled in an InputGroup.
 * Each field also gets a ProgressUpdateListener around a FocusAdvanceListener carrying its
 * position 0 to 3. These watchers are added when the view is attached and removed when it is
 * detached, and attaching also focuses the first field. setValue spreads characters across the
 * fields and value joins them back. setError and setHelperText set a shared hasError flag and push
 * it into every field through updateErrorModes before updating the footer.
 */
package com.drarivia.patternlib.hoopla.textinput

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.InputGroup
import app.datemask.FocusAdvanceListener
import app.datemask.InputValidator
import footer.FooterBinding
import layoutconstraints.ConstraintEntry
import layoutconstraints.ViewConstraintSet
import app.ui.resources.ColorIds
import c9.RecordingTimer as DimenResources
import app.ui.resources.LayoutIds
import app.ui.resources.ViewIds
import app.util.compose.ComposeUtils
import watchers.ProgressUpdateListener

/**
 * Hoopla verification input made of four single-character fields.
 */
class CareInputVerification(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    val inputs: InputGroup

    private var hasError = false

    /**
     * Created once in init and kept, so the same instances added on attach can be removed on
     * detach.
     */
    private val watcher1: ProgressUpdateListener
    private val watcher2: ProgressUpdateListener
    private val watcher3: ProgressUpdateListener
    private val watcher4: ProgressUpdateListener

    /**
     * Read through validator, which gives null instead of throwing while setValidator has not been
     * called.
     */
    private lateinit var mValidator: InputValidator

    /**
     * The validator set through [setValidator], or null if none was set.
     */
    val validator: InputValidator?
        get() = if (::mValidator.isInitialized) mValidator else null

    companion object {
        private val ERROR_COLOR = ColorIds.care_error
        private val HELPER_COLOR = ColorIds.care_helper
        /**
         * Generated once and shared by every instance; findViewById searches only this view's own
         * tree, so each instance still finds its own footer.
         */
        private val FOOTER_ID = View.generateViewId()
    }

    init {

        // Inflate contents
        LayoutInflater.from(context).inflate(LayoutIds.care_input_verification, this)
        // Each field is required; a missing one throws with the resource name of its id.
        val input1 = ComposeUtils.findViewByIdRecursive(ViewIds.textInput1, this) as CareTextInput?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(ViewIds.textInput1)
            )
        val input2 = ComposeUtils.findViewByIdRecursive(ViewIds.textInput2, this) as CareTextInput?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(ViewIds.textInput2)
            )
        val input3 = ComposeUtils.findViewByIdRecursive(ViewIds.textInput3, this) as CareTextInput?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(ViewIds.textInput3)
            )
        val input4 = ComposeUtils.findViewByIdRecursive(ViewIds.textInput4, this) as CareTextInput?
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(ViewIds.textInput4)
            )
        inputs = InputGroup(this, input1, input2, input3, input4, 6)

        // Create footer, adding to parent
        val footer = FooterBinding.inflate(LayoutInflater.from(context), this).root.apply {
            id = FOOTER_ID
        }
        // Added before the constraint set is cloned, so the footer is part of the cloned layout.
        addView(footer)

        // Constrain footer below the first input
        ViewConstraintSet().run {
            clone(this@CareInputVerification)
            val footerId = footer.id
            // Makes sure the footer has an entry, so the lookup below finds one.
            if (!constraints.containsKey(footerId)) {
                constraints[footerId] = ConstraintEntry()
            }
            val entry = constraints[footerId]
            if (entry != null) {
                entry.layout.topToBottom = ViewIds.textInput1
                // -1 leaves top-to-top unset
                entry.layout.topToTop = -1
            }
            // Sides: 3 is top, 4 is bottom
            connect(
                footerId, 3, ViewIds.textInput1, 4,
                context.resources.getDimensionPixelSize(DimenResources.margin_xsmall)
            )
            // Writes the edited constraints back onto this layout.
            applyTo(this@CareInputVerification)
        }

        // Initialize text watchers
        watcher1 = ProgressUpdateListener(FocusAdvanceListener(this, 0))
        watcher2 = ProgressUpdateListener(FocusAdvanceListener(this, 1))
        watcher3 = ProgressUpdateListener(FocusAdvanceListener(this, 2))
        watcher4 = ProgressUpdateListener(FocusAdvanceListener(this, 3))

    }

    fun setValidator(careTextInputValidator: InputValidator) {
        mValidator = careTextInputValidator
    }

    /**
     * Longer input is cut to four characters, so "12345" fills the fields with 1, 2, 3 and 4.
     * Shorter input sets only the leading fields, so after "12" the third and fourth keep their
     * old text.
     */
    fun setValue(input: String) {
        // At most one character per input
        val count = if (input.length <= 4) input.length else 4

        for (index in 0 until count) {
            val inputId = when (index) {
                0 -> ViewIds.textInput1
                1 -> ViewIds.textInput2
                2 -> ViewIds.textInput3
                else -> ViewIds.textInput4
            }
            findViewById<CareTextInput>(inputId).text = input[index].toString()
        }
    }

    /**
     * Joins the four field values in order.
     */
    val value: String get() = inputs.let {
        (it.first as CareTextInput).getValue() + (it.second as CareTextInput).getValue() +
            (it.third as CareTextInput).getValue() + (it.fourth as CareTextInput).getValue()
    }

    /**
     * Adds a [ProgressUpdateListener] as a watcher to each input, to be removed in
     * [onDetachedFromWindow], and focuses the first input.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs after super, then focuses the first field.
        inputs.apply {
            (first as CareTextInput).textInputEditText.addTextChangedListener(watcher1)
            (second as CareTextInput).textInputEditText.addTextChangedListener(watcher2)
            (third as CareTextInput).textInputEditText.addTextChangedListener(watcher3)
            (fourth as CareTextInput).textInputEditText.addTextChangedListener(watcher4)
            (first as CareTextInput).textInputEditText.requestFocus()
        }

    }

    /**
     * Removes the [ProgressUpdateListener] from each input.
     */
    override fun onDetachedFromWindow() {
        inputs.apply {
            (first as CareTextInput).textInputEditText.removeTextChangedListener(watcher1)
            (second as CareTextInput).textInputEditText.removeTextChangedListener(watcher2)
            (third as CareTextInput).textInputEditText.removeTextChangedListener(watcher3)
            (fourth as CareTextInput).textInputEditText.removeTextChangedListener(watcher4)
        }
        // The watchers are removed before super runs.
        super.onDetachedFromWindow()
    }

    /**
     * Pushes the shared hasError into every field, then restyles each by its current focus.
     */
    fun updateErrorModes() {
        inputs.apply {
            (first as CareTextInput).run {
                setErrorMode(this@CareInputVerification.hasError)
                updateAppearance(textInputEditText, textInputEditText.isFocused)
            }
            (second as CareTextInput).run {
                setErrorMode(this@CareInputVerification.hasError)
                updateAppearance(textInputEditText, textInputEditText.isFocused)
            }
            (third as CareTextInput).run {
                setErrorMode(this@CareInputVerification.hasError)
                updateAppearance(textInputEditText, textInputEditText.isFocused)
            }
            (fourth as CareTextInput).run {
                setErrorMode(this@CareInputVerification.hasError)
                updateAppearance(textInputEditText, textInputEditText.isFocused)
            }
        }
    }

    /**
     * An empty or null message clears hasError, yet the footer is still shown, empty, in error
     * color.
     */
    fun setError(error: CharSequence?) {
        hasError = !TextUtils.isEmpty(error)
        updateErrorModes()
        findViewById<TextView>(FOOTER_ID).apply {
            text = error
            setTextColor(resources.getColor(ERROR_COLOR, context.theme))
            visibility = View.VISIBLE
        }
    }

    /**
     * Clears the error state in every field before showing the helper text.
     */
    fun setHelperText(helperText: CharSequence?) {
        hasError = false
        updateErrorModes()
        findViewById<TextView>(FOOTER_ID).apply {
            text = helperText
            setTextColor(resources.getColor(HELPER_COLOR, context.theme))
            visibility = View.VISIBLE
        }
    }

}
