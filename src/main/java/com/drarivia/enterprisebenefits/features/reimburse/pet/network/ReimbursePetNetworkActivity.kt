/*
 * Shows the pet-care personal-network caregiver details form. `onCreate` logs a screen view,
 * applies the theme, and attaches a change listener to each of the six text inputs. It also wires
 * click handlers to the back arrow, two info texts and the submit button, and observes the view
 * model's `valid` state. It then clears old input errors, prepares the inputs in a chain ending
 * with the submit button disabled, reads the claim object from the intent, and fills the header
 * and the linked terms text.
 */
package com.drarivia.enterprisebenefits.features.reimburse.pet.network

import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import analytics.AnalyticsTracker
import cc.StateHandler
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.pet.network.viewmodel.ReimbursePetNetworkViewModel
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import g.HashUtil
import le.BaseReimburseActivity
import le.ClickHandler
import le.InputChangeListener
import o9.ThemeApplier

class ReimbursePetNetworkActivity : BaseReimburseActivity() {

    companion object {
        /**
         * This is the same screen name that the personal-network view model sends with its CTA
         * event.
         */
        private const val TRACK_SCREEN_NAME = "PN caregiver details"
    }

    /**
     * Stays null until `onCreate` reads the intent extra, and remains null if the extra is
     * missing.
     */
    private var reimburseInput: ReimburseInputObject? = null

    private val helper = ThemeApplier(this, 21)
    /**
     * The view model outlives configuration changes, so validation state survives a rotation.
     */
    private val viewModel: ReimbursePetNetworkViewModel by viewModels(
        factoryProducer = { ViewModelFactory(viewModelProvider, args = arrayOf()) })

    /**
     * Each view reference is lazy so that `findViewById` waits until the first `.value` access in
     * `onCreate`; views cannot be looked up while the activity is being constructed.
     */
    private val submitButton = lazy { findViewById<Button>(R.id.button_submit_request_with_child_care_center_reimburse) }

    //in center views
    private val zipInput = lazy { findViewById<CareTextInput>(R.id.care_input_care_center_zip_code_reimburse_child_care) }
    private val providerNameInput = lazy { findViewById<CareTextInput>(R.id.care_input_care_center_zip_code_reimburse_child_care_center_name) }
    private val providerPhoneInput = lazy { findViewById<CareTextInput>(R.id.care_input_care_center_name_reimburse_child_care_center_number) }
    private val riderPhoneInput = lazy { findViewById<CareTextInput>(R.id.care_input_care_center_phone_reimburse_child_care_phone_number) }
    private val amountInput = lazy { findViewById<CareTextInput>(R.id.care_input_care_center_amount_reimburse_child_care) }
    private val serviceInput = lazy { findViewById<CareTextInput>(R.id.care_input_care_center_service_date_reimburse_child_care) }

    private val toPPExhibitTextView = lazy { findViewById<TextView>(R.id.text_view_pet_reimburse_to_pp_exhibit) }
    private val toAllowableTextView = lazy { findViewById<TextView>(R.id.text_view_pet_reimburse_to_allowable_reimburse) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //track screen
        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            HashUtil.jsonObjectOf("screen_name", TRACK_SCREEN_NAME, "user_flow", "Enterprise Personal Network")
        )

        setTheme(R.style.HooplaTheme_FreshBackdrop)
        helper.updateTheme(this)

        // Listener indices follow this order: provider name 0, provider phone 1, rider phone 2,
        // zip 3, amount 4, service date 5.
        providerNameInput.value.addTextChangeListener(InputChangeListener(this, 0))
        providerPhoneInput.value.addTextChangeListener(InputChangeListener(this, 1))
        riderPhoneInput.value.addTextChangeListener(InputChangeListener(this, 2))
        zipInput.value.addTextChangeListener(InputChangeListener(this, 3))
        amountInput.value.addTextChangeListener(InputChangeListener(this, 4))
        serviceInput.value.addTextChangeListener(InputChangeListener(this, 5))

        // Handler indices are 1 and 2 for the two info texts and 3 for submit. Index 0 goes to the
        // back arrow below.
        toAllowableTextView.value.setOnClickListener(ClickHandler(this, 1))
        toPPExhibitTextView.value.setOnClickListener(ClickHandler(this, 2))
        submitButton.value.setOnClickListener(ClickHandler(this, 3))

        viewModel.apply {
            // The observer is bound to this activity's lifecycle, so it stops getting `valid`
            // updates once the activity is destroyed.
            valid.observe(this@ReimbursePetNetworkActivity, StateHandler(this@ReimbursePetNetworkActivity, 15))
        }

        // Clears any error left on the six inputs before the submit button is disabled below.
        listOf(providerNameInput.value, providerPhoneInput.value, riderPhoneInput.value, zipInput.value,
            amountInput.value, serviceInput.value)
            .forEach { it.error = null }

        // prepare each input in turn and start with the submit button disabled
        (HashUtil.prepareInputAndGetNext(
            HashUtil.prepareInputAndGetNext(
                HashUtil.prepareInputAndGetNext(
                    HashUtil.prepareInputAndGetNext(
                        HashUtil.prepareInputAndGetNext(
                            HashUtil.prepareInputAndGetNext(providerNameInput.value, true, 5, providerPhoneInput) as CareTextInput,
                            true, 5, riderPhoneInput
                        ) as CareTextInput,
                        true, 5, zipInput
                    ) as CareTextInput,
                    true, 5, amountInput
                ) as CareTextInput,
                true, 5, serviceInput
            ) as CareTextInput,
            true, 6, submitButton
        ) as Button).isEnabled = false

        //get reimburse input
        reimburseInput = IntentCompat.getParcelableExtra(intent, ReimburseInputObject::class.qualifiedName ?: "", ReimburseInputObject::class.java)

        findViewById<TextView>(R.id.tvHeader).text = getString(R.string.reimburse_pn_title)
        // The back arrow shares `ClickHandler` with the other clickables and uses index 0.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(ClickHandler(this, 0))

        // set input type for zip inputs
        zipInput.value.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER

        //set text
        val termsTextView = findViewById<LinkEnabledTextView>(R.id.text_view_pet_care_terms)
        // Only the emphasis string becomes a link inside the info text, and it is drawn without an
        // underline in the brand font and colour.
        termsTextView.also { view ->
            view.setLinkFont(ResourcesCompat.getFont(this, R.font.proximanova))
            view.setUnderlineFlag(false)
            view.linkColor = ContextCompat.getColor(this, R.color.brand_blue_700)
            view.setTextWithLinks(
                getString(R.string.reimburse_pn_type_info),
                listOf(getString(R.string.reimburse_pn_type_info_emphasis))
            )
            view.setOnTextLinkClickListener(androidx.core.view.inputmethod.a_2(this, 26))
            // Without `LinkMovementMethod`, the clickable spans in the text would not react to
            // taps.
            view.movementMethod = LinkMovementMethod()
        }
    }
}
