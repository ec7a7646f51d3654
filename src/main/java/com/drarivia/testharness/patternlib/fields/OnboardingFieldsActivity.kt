/*
 * Builds the onboarding-fields screen in onCreate. It inflates the layout, finds each named child
 * by ID and fails at once if one is absent or has the wrong type, then packs the views into a
 * BasicFieldsBinding. The root becomes the content view, and 17 MaterialEditText fields read back
 * from the binding are each passed to FieldListeners.register with the same textWatcher instance.
 * Registration reads from the binding, so the binding must be assigned first.
 */
package com.drarivia.testharness.patternlib.fields

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import c0.TextWatcherAdapter
import app.ui.resources.AdditionalSelectorsTag
import com.drarivia.patternlib.CustomTextView
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import com.rengwuxian.materialedittext.MaterialEditText
import app.util.compose.ComposeUtils
import fieldsbinding.BasicFieldsBinding
import app.camera.FieldListeners
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds

class OnboardingFieldsActivity : TestHarnessBaseActivity() {
    /**
     * Assigned in onCreate to the same object as binding.root. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootLayout: ConstraintLayout
    lateinit var binding : BasicFieldsBinding
    /**
     * Created when the activity object is constructed and exposed to Java as a plain field. All 17
     * registered fields share this one instance, so any state it keeps is common to them.
     */
    @JvmField
    val textWatcher = TextWatcherAdapter(this, 11)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and left unattached. setContentView attaches it
        // later.
        val view = layoutInflater.inflate(LayoutRes.activity_onboarding_fields, null, false)

        // Looks up a child of the inflated layout, failing with its resource name when it is absent
        fun required(id: Int): View =
            ComposeUtils.findViewByIdRecursive(id, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The result is discarded, but the lookup and cast still run. A missing view throws
        // NullPointerException, and a view of another type throws ClassCastException.
        required(ViewIds.code_verification_field) as CustomTextView
        val filledTopFour = required(ViewIds.code_verification_filled_top_four) as MaterialEditText
        val filledTopOne = required(ViewIds.code_verification_filled_top_one) as MaterialEditText
        val filledTopThree = required(ViewIds.code_verification_filled_top_three) as MaterialEditText
        val filledTopTwo = required(ViewIds.code_verification_filled_top_two) as MaterialEditText
        val topFour = required(ViewIds.code_verification_top_four) as MaterialEditText
        val topOne = required(ViewIds.code_verification_top_one) as MaterialEditText
        val topThree = required(ViewIds.code_verification_top_three) as MaterialEditText
        val topTwo = required(ViewIds.code_verification_top_two) as MaterialEditText
        val filledCodeLayout = required(ViewIds.filled_code_layout) as ConstraintLayout
        val phoneNoEdit1 = required(ViewIds.phone_no_edit_1) as MaterialEditText
        val phoneNoEdit2 = required(ViewIds.phone_no_edit_2) as MaterialEditText
        val phoneNoEdit3 = required(ViewIds.phone_no_edit_3) as MaterialEditText
        required(ViewIds.phone_number_edit_one) as LinearLayout
        required(ViewIds.phone_number_edit_three) as LinearLayout
        val phoneNumberEditTwo = required(ViewIds.phone_number_edit_two) as LinearLayout
        val phoneVerificationField = required(ViewIds.phone_verification_field) as CustomTextView
        val pvf0 = required(ViewIds.pvf0) as MaterialEditText
        val pvf1 = required(ViewIds.pvf1) as MaterialEditText
        val pvf2 = required(ViewIds.pvf2) as MaterialEditText
        val pvh0 = required(ViewIds.pvh0) as MaterialEditText
        val pvh1 = required(ViewIds.pvh1) as MaterialEditText
        val pvh2 = required(ViewIds.pvh2) as MaterialEditText
        required(ViewIds.unfilled_code_layout) as ConstraintLayout

        // The inflated root must be a ConstraintLayout, or this cast throws.
        var root = view as ConstraintLayout
        // Arguments are positional. Swapping two MaterialEditText arguments still compiles but
        // binds the wrong views, so the order must follow the constructor's parameters.
        binding = BasicFieldsBinding(
            root,
            filledTopFour, filledTopOne, filledTopThree, filledTopTwo,
            topFour, topOne, topThree, topTwo,
            filledCodeLayout, phoneNoEdit1, phoneNoEdit2, phoneNoEdit3,
            phoneNumberEditTwo, phoneVerificationField,
            pvf0, pvf1, pvf2, pvh0, pvh1, pvh2
        )
        when (2) {
            1 -> root = filledTopFour as ConstraintLayout
        }
        rootLayout = root
        setContentView(root)
        title = "Onboarding Fields"
        // Each binding property is cast back to MaterialEditText, and the cast throws if the
        // binding exposes another type.
        FieldListeners.register(binding.codeVerificationTopOne as MaterialEditText, textWatcher)
        FieldListeners.register(binding.codeVerificationTopTwo as MaterialEditText, textWatcher)
        FieldListeners.register(binding.codeVerificationTopThree as MaterialEditText, textWatcher)
        FieldListeners.register(binding.codeVerificationTopFour as MaterialEditText, textWatcher)
        FieldListeners.register(binding.codeVerificationFilledTopOne as MaterialEditText, textWatcher)
        FieldListeners.register(binding.codeVerificationFilledTopTwo as MaterialEditText, textWatcher)
        FieldListeners.register(binding.codeVerificationFilledTopThree as MaterialEditText, textWatcher)
        FieldListeners.register(binding.codeVerificationFilledTopFour as MaterialEditText, textWatcher)
        FieldListeners.register(binding.phoneNoEdit1 as MaterialEditText, textWatcher)
        FieldListeners.register(binding.phoneNoEdit2 as MaterialEditText, textWatcher)
        FieldListeners.register(binding.phoneNoEdit3 as MaterialEditText, textWatcher)
        FieldListeners.register(binding.pvh0 as MaterialEditText, textWatcher)
        FieldListeners.register(binding.pvh1 as MaterialEditText, textWatcher)
        FieldListeners.register(binding.pvh2 as MaterialEditText, textWatcher)
        FieldListeners.register(binding.pvf0 as MaterialEditText, textWatcher)
        FieldListeners.register(binding.pvf1 as MaterialEditText, textWatcher)
        FieldListeners.register(binding.pvf2 as MaterialEditText, textWatcher)
    }

    companion object {
        /**
         * Opens this screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OnboardingFieldsActivity::class.java))
        }

        /**
         * Exposed to Java as a static field on the companion.
         */
        @JvmField
        val COMPANION = AdditionalSelectorsTag(19, 0)
    }
}
