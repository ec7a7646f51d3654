/*
 * Builds a sample screen of labelled edit fields for the pattern library test harness. onCreate
 * inflates the layout and looks up five title views and fourteen NavigationItem rows one by one,
 * and throws as soon as one is missing. When all are found it stores them in a TakeVideoBinding,
 * shows the layout and sets the shared ItemLayoutParams. onResume then makes one MaterialEditText
 * per row through createEditText and attaches it to that row, so onCreate must finish first
 * because binding and layoutParams are lateinit. start opens the screen with an explicit Intent.
 */
package com.drarivia.testharness.patternlib.fields

import android.content.Intent
import android.content.Context
import android.animation.ArgbEvaluator
import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.text.TextPaint
import android.view.ContextThemeWrapper

import androidx.constraintlayout.widget.ConstraintLayout

import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.PatternLibColors
import com.drarivia.patternlib.DimenIds
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import com.rengwuxian.materialedittext.MaterialEditText

import app.util.compose.ComposeUtils

import databinding.TakeVideoBinding

import params.ItemLayoutParams

import app.capture.GuidelinesClickListener

import app.ui.ids.ColorRes
import app.ui.ids.LayoutRes
import app.ui.ids.StyleResources
import app.ui.ids.ViewIds

/**
 * The screen's state lives in two lateinit fields. onCreate fills them only on full success, and
 * onResume reads both of them.
 */
class AdditionalFieldsActivity : TestHarnessBaseActivity() {
    /**
     * Set at the end of onCreate to ItemLayoutParams(-1) and passed to every setLeftEditView call.
     * Rows nine and ten build their own ItemLayoutParams(-2) instead.
     */
    lateinit var layoutParams: ItemLayoutParams
    /**
     * Assigned only after every required lookup returned a view. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TakeVideoBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and attachToRoot false, so it only joins the window
        // at setContentView below.
        val view = layoutInflater.inflate(LayoutRes.activity_additional_fields, null, false)
        // id is overwritten before each lookup. When a lookup returns null, id still holds the
        // missing ID, and the error message at the end uses it. For example, if ni_helper_four is
        // absent, the exception names that resource and no later lookups run.
        var id = ViewIds.field_with_helper_icon_title
        // The nullable cast lets a missing view become null and fall through to the error path. A
        // view of some other class would throw ClassCastException here instead.
        val niTitleEightLeft = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
        if (niTitleEightLeft != null) {
            id = ViewIds.field_with_inline_link_title
            val niTitleElevenLeft = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
            if (niTitleElevenLeft != null) {
                id = ViewIds.field_with_navigation_cc_title
                val niTitleFiveRight = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                if (niTitleFiveRight != null) {
                    id = ViewIds.field_with_navigation_title
                    val niTitleFourRight = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                    if (niTitleFourRight != null) {
                        id = ViewIds.field_with_persistent_lable_title
                        val niTitleFourteenLeft = ComposeUtils.findViewByIdRecursive(id, view) as CustomTextView?
                        if (niTitleFourteenLeft != null) {
                            id = ViewIds.ni_helper_eight
                            // The rows below are cast to NavigationItem, the type onResume needs
                            // for setLeftEditView and placeView.
                            val niHelperEight = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                            if (niHelperEight != null) {
                                id = ViewIds.ni_helper_eleven
                                val niHelperEleven = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                if (niHelperEleven != null) {
                                    id = ViewIds.ni_helper_five
                                    val niHelperFive = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                    if (niHelperFive != null) {
                                        id = ViewIds.ni_helper_four
                                        val niHelperFour = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                        if (niHelperFour != null) {
                                            id = ViewIds.ni_helper_fourteen
                                            val niHelperFourteen = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                            if (niHelperFourteen != null) {
                                                id = ViewIds.ni_helper_nine
                                                val niHelperNine = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                if (niHelperNine != null) {
                                                    id = ViewIds.ni_helper_one
                                                    val niHelperOne = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                    if (niHelperOne != null) {
                                                        id = ViewIds.ni_helper_seven
                                                        val niHelperSeven = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                        if (niHelperSeven != null) {
                                                            id = ViewIds.ni_helper_six
                                                            val niHelperSix = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                            if (niHelperSix != null) {
                                                                id = ViewIds.ni_helper_ten
                                                                val niHelperTen = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                                if (niHelperTen != null) {
                                                                    id = ViewIds.ni_helper_thirteen
                                                                    val niHelperThirteen = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                                    if (niHelperThirteen != null) {
                                                                        id = ViewIds.ni_helper_three
                                                                        val niHelperThree = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                                        if (niHelperThree != null) {
                                                                            id = ViewIds.ni_helper_twelve
                                                                            val niHelperTwelve = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                                            if (niHelperTwelve != null) {
                                                                                id = ViewIds.ni_helper_two
                                                                                val niHelperTwo = ComposeUtils.findViewByIdRecursive(id, view) as NavigationItem?
                                                                                if (niHelperTwo != null) {
                                                                                    // The root of the inflated layout is cast to
                                                                                    // ConstraintLayout. A different root type throws
                                                                                    // ClassCastException.
                                                                                    val constraintLayout = view as ConstraintLayout
                                                                                    // The arguments are positional, so their order
                                                                                    // decides which binding property each view ends up
                                                                                    // in. onResume reads niHelperOne through
                                                                                    // niHelperFourteen back by name.
                                                                                    binding = TakeVideoBinding(constraintLayout, niTitleEightLeft, niTitleFiveRight, niTitleFourRight, niTitleFourteenLeft, niHelperEight, niHelperEleven, niHelperFive, niHelperFour, niHelperFourteen, niHelperNine, niHelperOne, niHelperSeven, niHelperSix, niHelperTen, niHelperThirteen, niHelperThree, niHelperTwelve, niHelperTwo)
                                                                                    // The binding already points into this same view
                                                                                    // tree, so the views it holds are the ones shown.
                                                                                    setContentView(constraintLayout)
                                                                                    title = "Additional Fields"
                                                                                    // This must be set before onResume runs, which reads
                                                                                    // it for twelve of the fourteen rows.
                                                                                    layoutParams = ItemLayoutParams(-1)
                                                                                    // This return is reached only when every nested
                                                                                    // check passed, so it skips the throw below.
                                                                                    return
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the leftover id into its package:type/name form. It would throw
        // Resources.NotFoundException if id were not a resource ID.
        val resourceName = view.resources.getResourceName(id)
        // Throwing here aborts onCreate, so the activity never reaches onResume with lateinit
        // fields unset.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each resume builds fresh edit texts and hands them to the rows. It relies on binding and
     * layoutParams from onCreate.
     */
    public override fun onResume() {
        super.onResume()
        // All defaults apply here: empty text, "Helper text" as both hint and floating label, and
        // the hint color for label and primary color. Rows five and eleven are built the same way.
        val editTextOne = createEditText(this)
        (binding.niHelperOne as NavigationItem).setLeftEditView(editTextOne, layoutParams)
        val editTextTwo = createEditText(this, initialText = "Text Entered")
        (binding.niHelperTwo as NavigationItem).setLeftEditView(editTextTwo, layoutParams)
        // The green color goes in as targetWidthPadding, which createEditText uses as the floating
        // label text color. Rows four and eight pass red the same way.
        val editTextThree = createEditText(this, initialText = "Text Enteredl", targetWidthPadding = resources.getColor(ColorRes.medium_green))
        (binding.niHelperThree as NavigationItem).setLeftEditView(editTextThree, layoutParams)
        val editTextFour = createEditText(this, initialText = "Invalid Entry", targetWidthPadding = resources.getColor(ColorRes.light_red))
        (binding.niHelperFour as NavigationItem).setLeftEditView(editTextFour, layoutParams)
        val editTextFive = createEditText(this)
        (binding.niHelperFive as NavigationItem).setLeftEditView(editTextFive, layoutParams)
        val editTextSix = createEditText(this, initialText = "Text Entered")
        (binding.niHelperSix as NavigationItem).setLeftEditView(editTextSix, layoutParams)
        val editTextSeven = createEditText(this, initialText = "Text Enteredl", targetWidthPadding = resources.getColor(ColorRes.medium_green))
        (binding.niHelperSeven as NavigationItem).setLeftEditView(editTextSeven, layoutParams)
        val editTextEight = createEditText(this, initialText = "Invalid Entry", targetWidthPadding = resources.getColor(ColorRes.light_red))
        (binding.niHelperEight as NavigationItem).setLeftEditView(editTextEight, layoutParams)
        // hideHint = true reaches setHideUnderline(true). The hint "Default value" becomes both
        // the hint and the floating label.
        val editTextNine = createEditText(this, hint = "Default value", hideHint = true, baseHintLines = 60)
        val niHelperNine = binding.niHelperNine as NavigationItem
        // Wrap-content field placed with rule 11 instead of the shared layout params
        niHelperNine.placeView(niHelperNine.container, ItemLayoutParams(-2), 11, editTextNine)
        val editTextTen = createEditText(this, initialText = "Text Entered", hint = "Default Value", hideHint = true, baseHintLines = 60)
        // This clears the floating label that createEditText copied from the hint, while the hint
        // "Default Value" itself stays set.
        editTextTen.setFloatingLabelText("")
        val niHelperTen = binding.niHelperTen as NavigationItem
        // Row ten uses the same placement as row nine: a new ItemLayoutParams(-2) and rule 11 in
        // the row's container.
        niHelperTen.placeView(niHelperTen.container, ItemLayoutParams(-2), 11, editTextTen)
        val editTextEleven = createEditText(this)
        (binding.niHelperEleven as NavigationItem).setLeftEditView(editTextEleven, layoutParams)
        // Passing a hint replaces "Helper text" as the floating label, so this row is labelled
        // "Credit Card" over the entered text.
        val editTextTwelve = createEditText(this, initialText = "Text entered", hint = "Credit Card")
        (binding.niHelperTwelve as NavigationItem).setLeftEditView(editTextTwelve, layoutParams)
        val editTextThirteen = createEditText(this, hint = "Add Credit Card")
        (binding.niHelperThirteen as NavigationItem).setLeftEditView(editTextThirteen, layoutParams)
        // The pre-filled card string is set through setText, so the field starts non-empty with
        // the "Credit Card" label.
        val editTextFourteen = createEditText(this, initialText = "VISA xxxx xxxx xxxx 1234", hint = "Credit Card")
        (binding.niHelperFourteen as NavigationItem).setLeftEditView(editTextFourteen, layoutParams)
    }

    companion object {
        /**
         * An explicit Intent naming this class, so no intent filter is needed.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AdditionalFieldsActivity::class.java))
        }

        // Builds a styled MaterialEditText used by the field samples
        fun createEditText(
            additionalFieldsActivity: AdditionalFieldsActivity,
            primaryColor: Int = additionalFieldsActivity.resources.getColor(PatternLibColors.edit_text_hint_color),
            initialText: String = "",
            targetWidthPadding: Int = additionalFieldsActivity.resources.getColor(PatternLibColors.edit_text_hint_color),
            hint: String = "Helper text",
            hideHint: Boolean = false,
            baseHintLines: Int = 0
        ): MaterialEditText {
            // The wrapper applies StyleResources.CustomEditText_TH over the activity's base
            // context, so the edit text reads its themed attributes from that style. The default
            // parameters are resolved from the activity's resources at each call.
            val contextThemeWrapper = ContextThemeWrapper(
                additionalFieldsActivity.baseContext,
                StyleResources.CustomEditText_TH
            )
            // apply configures the new view and returns it, so the caller gets the finished
            // MaterialEditText.
            return MaterialEditText(contextThemeWrapper, null, 0).apply {
                // The field defaults, paints and styled-attribute init that followed here are the
                // library constructor's own work (its internals, inlined); the constructor call
                // above does them.
                setInputType(InputType.TYPE_CLASS_TEXT)
                // getDimensionPixelOffset gives whole pixels, and dividing by the Float density
                // turns them back into a Float unit count. setTextSize(float) treats that as sp.
                // For example, 32 px at density 2.0 gives 16f.
                setTextSize(
                    additionalFieldsActivity.getResources().getDimensionPixelOffset(DimenIds.custom_edittext_text_size) / additionalFieldsActivity.getResources().getDisplayMetrics().density
                )
                setFloatingLabel(2)
                // Unlike the main text size, the floating label size is passed straight in as the
                // pixel offset, with no density division.
                setFloatingLabelTextSize(
                    additionalFieldsActivity.getResources()
                        .getDimensionPixelOffset(DimenIds.custom_edittext_floating_label_text_size)
                )
                setMetTextColor(additionalFieldsActivity.getResources().getColor(PatternLibColors.black_text))
                setBaseColor(additionalFieldsActivity.getResources().getColor(PatternLibColors.edit_text_base_color))
                setMetHintTextColor(additionalFieldsActivity.getResources().getColor(PatternLibColors.edit_text_hint_color))
                setUnderlineColor(additionalFieldsActivity.getResources().getColor(PatternLibColors.edit_text_hint_color))
                // Defaults to the hint color unless the caller passes another.
                setPrimaryColor(primaryColor)
                // The floating label starts as the hint string. Row ten clears it again after this
                // returns.
                setFloatingLabelText(hint)
                // targetWidthPadding is applied as the floating label text color. It defaults to
                // the hint color, and the validity rows pass green or red.
                setFloatingLabelTextColor(targetWidthPadding)
                // Driven by the hideHint parameter. Only rows nine and ten pass true.
                setHideUnderline(hideHint)
                setHint(hint)
                // The text is set last among the content calls, after the label and hint are in
                // place.
                setText(initialText)
                // The padding reset (0, baseHintLines, 0, 0) and re-layout that followed here were
                // the library's internal padding fields, which it sets itself.
                setOnClickListener(GuidelinesClickListener(this, 21))
            }
        }
    }
}
