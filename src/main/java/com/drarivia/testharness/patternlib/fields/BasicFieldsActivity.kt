/*
 * Builds the "Basic Fields" test screen. It inflates the layout by hand, finds every required
 * child view with a recursive id search, and bundles the views into a BasicFieldsBinding. onResume
 * then fills the bound fields with fixed sample text and colours their floating labels. Entries
 * reading "Invalid entry" get light red; the other coloured labels get medium green. The lateinit
 * binding is the only state shared between the two methods, so onCreate must finish successfully
 * before onResume reads it. If any required view is absent, onCreate throws and names the missing
 * resource id.
 */
package com.drarivia.testharness.patternlib.fields

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.capture.GuidelinesClickListener
import app.ui.ids.ColorRes
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import app.util.compose.ComposeUtils
import com.drarivia.patternlib.CustomTextView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import com.rengwuxian.materialedittext.MaterialEditText
import fieldsbinding.BasicFieldsBinding

public
/**
 * Activity for the basic field patterns; open it through the companion start helper rather than
 * building the intent by hand.
 */
class BasicFieldsActivity : TestHarnessBaseActivity() {

    companion object {
        /**
         * Sends an explicit intent for this activity with no extra flags or extras. No new-task
         * flag is added, so the caller should pass an Activity context, as Android requires that
         * flag when starting from other contexts.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BasicFieldsActivity::class.java))
        }
    }

    /**
     * Assigned only on the success path of onCreate, just before setContentView. Reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BasicFieldsBinding

    public override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent is null and attachToRoot is false, so the root is returned detached. It is
        // attached later by setContentView on the success path.
        val inflate = this.layoutInflater.inflate(LayoutRes.activity_basic_fields, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingViewId = ViewIds.basic_field_title
        // The `as CustomTextView?` cast lets a null result through to the check below. A view that
        // exists but has a different class throws ClassCastException instead of reaching the
        // missing-view message.
        val basicFieldsTitle =
            ComposeUtils.findViewByIdRecursive(ViewIds.basic_field_title, inflate) as CustomTextView?
        if (basicFieldsTitle != null) {
            // Each level runs only if the previous lookup succeeded. missingViewId is updated
            // before every lookup, so when the chain stops it holds the exact id that returned
            // null. For example, if clear_icon is absent, the chain stops here with missingViewId
            // equal to clear_icon, and the final throw reports that name.
            missingViewId = ViewIds.clear_edittext_layout
            val clearInputRelativeLayout = ComposeUtils.findViewByIdRecursive(
                ViewIds.clear_edittext_layout,
                inflate
            ) as RelativeLayout?
            if (clearInputRelativeLayout != null) {
                missingViewId = ViewIds.clear_icon
                val clearIcon =
                    ComposeUtils.findViewByIdRecursive(ViewIds.clear_icon, inflate) as AppCompatImageView?
                if (clearIcon != null) {
                    // From here on the MaterialEditText lookups all follow the same pattern:
                    // update the reported id, search, cast, and descend only on a non-null result.
                    missingViewId = ViewIds.edit_text_password
                    val editTextPassword =
                        ComposeUtils.findViewByIdRecursive(ViewIds.edit_text_password, inflate) as MaterialEditText?
                    if (editTextPassword != null) {
                        // The helper text ids are looked up in alphabetical order of their names
                        // (eight, eleven, fifteen, five and so on), not in numeric order. This
                        // order decides only which missing id is reported first when several are
                        // absent.
                        missingViewId = ViewIds.helper_text_eight
                        val helperTextEight =
                            ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_eight, inflate) as MaterialEditText?
                        if (helperTextEight != null) {
                            missingViewId = ViewIds.helper_text_eleven
                            val helperTextEleven =
                                ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_eleven, inflate) as MaterialEditText?
                            if (helperTextEleven != null) {
                                missingViewId = ViewIds.helper_text_fifteen
                                val helperTextFifteen =
                                    ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_fifteen, inflate) as MaterialEditText?
                                if (helperTextFifteen != null) {
                                    missingViewId = ViewIds.helper_text_five
                                    val helperTextFive =
                                        ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_five, inflate) as MaterialEditText?
                                    if (helperTextFive != null) {
                                        missingViewId = ViewIds.helper_text_four
                                        val helperTextFour =
                                            ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_four, inflate) as MaterialEditText?
                                        if (helperTextFour != null) {
                                            missingViewId = ViewIds.helper_text_fourteen
                                            val helperTextFourteen =
                                                ComposeUtils.findViewByIdRecursive(
                                                    ViewIds.helper_text_fourteen,
                                                    inflate
                                                ) as MaterialEditText?
                                            if (helperTextFourteen != null) {
                                                missingViewId = ViewIds.helper_text_nine
                                                val helperTextNine =
                                                    ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_nine, inflate) as MaterialEditText?
                                                if (helperTextNine != null) {
                                                    missingViewId = ViewIds.helper_text_one
                                                    val helperTextOne =
                                                        ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_one, inflate) as MaterialEditText?
                                                    if (helperTextOne != null) {
                                                        missingViewId = ViewIds.helper_text_seven
                                                        val helperTextSeven =
                                                            ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_seven, inflate) as MaterialEditText?
                                                        if (helperTextSeven != null) {
                                                            missingViewId = ViewIds.helper_text_six
                                                            val helperTextSix =
                                                                ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_six, inflate) as MaterialEditText?
                                                            if (helperTextSix != null) {
                                                                missingViewId = ViewIds.helper_text_ten
                                                                val helperTextTen =
                                                                    ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_ten, inflate) as MaterialEditText?
                                                                if (helperTextTen != null) {
                                                                    missingViewId = ViewIds.helper_text_thirteen
                                                                    val helperTextThirteen =
                                                                        ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_thirteen, inflate) as MaterialEditText?
                                                                    if (helperTextThirteen != null) {
                                                                        missingViewId = ViewIds.helper_text_three
                                                                        val helperTextThree =
                                                                            ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_three, inflate) as MaterialEditText?
                                                                        if (helperTextThree != null) {
                                                                            missingViewId = ViewIds.helper_text_twelve
                                                                            val helperTextTwelve =
                                                                                ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_twelve, inflate) as MaterialEditText?
                                                                            if (helperTextTwelve != null) {
                                                                                missingViewId = ViewIds.helper_text_two
                                                                                val helperTextTwo =
                                                                                    ComposeUtils.findViewByIdRecursive(ViewIds.helper_text_two, inflate) as MaterialEditText?
                                                                                if (helperTextTwo != null) {
                                                                                    // The split field, split field two, text area title
                                                                                    // and tick layout lookups are each required to be
                                                                                    // present for the screen to open, just like the
                                                                                    // views passed to the binding below.
                                                                                    missingViewId = ViewIds.split_field_one
                                                                                    val splitFieldOne =
                                                                                        ComposeUtils.findViewByIdRecursive(ViewIds.split_field_one, inflate) as LinearLayout?
                                                                                    if (splitFieldOne != null) {
                                                                                        missingViewId = ViewIds.split_field_title
                                                                                        val splitFieldTitle =
                                                                                            ComposeUtils.findViewByIdRecursive(
                                                                                                ViewIds.split_field_title,
                                                                                                inflate
                                                                                            ) as CustomTextView?
                                                                                        if (splitFieldTitle != null) {
                                                                                            missingViewId = ViewIds.split_field_two
                                                                                            val linearLayout =
                                                                                                ComposeUtils.findViewByIdRecursive(ViewIds.split_field_two, inflate) as LinearLayout?
                                                                                            if (linearLayout != null) {
                                                                                                missingViewId = ViewIds.text_area_title
                                                                                                val editFieldTitle =
                                                                                                    ComposeUtils.findViewByIdRecursive(ViewIds.text_area_title, inflate) as CustomTextView?
                                                                                                if (editFieldTitle != null) {
                                                                                                    missingViewId = ViewIds.tick_edittext_layout
                                                                                                    val tickIconRelativeLayout =
                                                                                                        ComposeUtils.findViewByIdRecursive(
                                                                                                            ViewIds.tick_edittext_layout,
                                                                                                            inflate
                                                                                                        ) as RelativeLayout?
                                                                                                    if (tickIconRelativeLayout != null) {
                                                                                                        // Reached only when every lookup above returned a
                                                                                                        // view, so the casts here cannot fail on null. The
                                                                                                        // constructor arguments are positional, so their
                                                                                                        // order must match the constructor's parameter order
                                                                                                        // exactly.
                                                                                                        this.binding = BasicFieldsBinding(
                                                                                                            inflate as ConstraintLayout,
                                                                                                            basicFieldsTitle as CustomTextView,
                                                                                                            clearInputRelativeLayout as RelativeLayout,
                                                                                                            clearIcon as AppCompatImageView,
                                                                                                            editTextPassword as MaterialEditText,
                                                                                                            helperTextEight as MaterialEditText, helperTextEleven as MaterialEditText, helperTextFifteen as MaterialEditText, helperTextFive as MaterialEditText, helperTextFour as MaterialEditText, helperTextFourteen as MaterialEditText, helperTextNine as MaterialEditText, helperTextOne as MaterialEditText,
                                                                                                            helperTextSeven as MaterialEditText, helperTextSix as MaterialEditText, helperTextTen as MaterialEditText, helperTextThirteen as MaterialEditText, helperTextThree as MaterialEditText, helperTextTwelve as MaterialEditText, helperTextTwo as MaterialEditText,
                                                                                                            splitFieldTitle as CustomTextView
                                                                                                        )
                                                                                                        // The same root that every lookup searched becomes
                                                                                                        // the content view, so the views held in the binding
                                                                                                        // are the ones shown on screen.
                                                                                                        this.setContentView(inflate as ConstraintLayout)
                                                                                                        this.title = "Basic Fields"
                                                                                                        // Returning here is what skips the throw below. The
                                                                                                        // throw is reached only when one of the nested null
                                                                                                        // checks failed.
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the layout id rather than a raw integer.
        throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(missingViewId)}")
    }

    public override
    /**
     * onResume runs each time the activity returns to the foreground. Every call overwrites the
     * field contents and label colours, so anything typed earlier is replaced by these sample
     * values on each resume.
     */
    fun onResume() {
        super.onResume()
        // Plain sample text with no colour change, so this field keeps its default label colour.
        binding.dynamicNameVariable.setText("Text entered")
        binding.editFieldOne.setText("Text entered")
        binding.editFieldTwo.setText("Text entered")
        // The colour is looked up from the ColorRes id through the activity's resources each time
        // onResume runs.
        binding.editFieldTwo.setFloatingLabelTextColor(
            resources.getColor(ColorRes.medium_green)
        )
        // This field gets a fixed sample string with no label colour change.
        binding.editFieldThree.setText("letmein1")
        binding.editFieldFive.setText("Text enteredl")
        binding.editFieldFive.setFloatingLabelTextColor(resources.getColor(ColorRes.medium_green))
        // The clear icon's click handling goes through GuidelinesClickListener with the code 22, which
        // selects the action that dispatcher runs for this activity.
        binding.clearIcon.setOnClickListener(
            GuidelinesClickListener(this, 22)
        )
        // Invalid-looking text is paired with the light red label colour here. The same pairing
        // appears below for editField, while the other coloured entries use medium green.
        binding.editFiledFour.setText("Invalid entry")
        binding.editFiledFour.setFloatingLabelTextColor(
            resources.getColor(ColorRes.light_red)
        )
        binding.editFieldSix.setText("Text entered")
        // This field gets the same sample text as editFieldFive and the same green label.
        binding.editFiledSeven.setText("Text enteredl")
        binding.editFiledSeven.setFloatingLabelTextColor(
            resources.getColor(ColorRes.medium_green)
        )

        // This second invalid example mirrors editFiledFour: the same text and the same light red
        // label.
        binding.editField.setText("Invalid entry")
        binding.editField.setFloatingLabelTextColor(
            resources.getColor(ColorRes.light_red)
        )

        binding.editFeildE.setText("Text enteredl")
        binding.editFeildE.setFloatingLabelTextColor(
            resources.getColor(ColorRes.medium_green)
        )

        // This field gets a longer multi-word sample than the short "Text entered" values above,
        // with a green label.
        binding.editFieldC.setText("Roof party humblebrag messengerbag bushwick 90's edison bulb cronut kale chips.")
        binding.editFieldC.setFloatingLabelTextColor(resources.getColor(ColorRes.medium_green))
        // This text is editFieldC's sentence with one more sentence ("Messenger bags.") added, and
        // it gets the same green label.
        binding.editField9.setText("Roof party humblebrag messengerbag bushwick 90's edison bulb cronut kale chips. Messenger bags.")
        binding.editField9.setFloatingLabelTextColor(resources.getColor(ColorRes.medium_green))
    }
}
