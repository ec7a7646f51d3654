/*
 * Collects the personal-details step of the background-check flow. onCreate takes a presenter from
 * the BgcModule held in BgcDependencies. It then copies the profile, background-check option and
 * two flags from the intent into the lazily built view model, and observes the continue, prefill
 * and submit events through BillingType with indices 0, 1 and 2. The five name, address and
 * birth-date inputs share one watcher setup, the consent input gets its own ReviewTextWatcher, and
 * continue and back clicks go through ClickHandler with indices 0 and 1.
 */
package com.drarivia.safety.hoopla.bgc

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drarivia.common.ui.TextInputWatcher
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.caremodules.BackgroundCheckOption
import care.model.ProviderProfile
import com.drarivia.sdk.careui.common.ModeClickListener
import components.BgcDependencies
import components.BgcModule
import handlers.BackHandler
import models.ActionClickListener
import models.DayEventSlot
import resources.R
import screens.BillingType
import screens.ClickHandler
import screens.UpgradeTypeSwitchMap
import styles.ProfileComponentFactory
import watchers.ReviewTextWatcher

class HooplaBgcInformationActivity : AppCompatActivity() {
    companion object {
        private val defaultValue = 0
    }

    private var fragment: ModeClickListener? = null
    private var presenter: ActionClickListener? = null
    private val backHandler = BackHandler(this, 2)
    private val theme = "HooplaTheme.FreshBackdrop"
    /**
     * lazy takes UpgradeTypeSwitchMap(this) as its initializer, so the view model is built on
     * first access in onCreate, after the presenter is set.
     */
    private val viewModel: DayEventSlot by lazy(UpgradeTypeSwitchMap(this))
    private val id = 5
    private val backButton by lazy { findViewById<ImageView>(R.id.view_top_bar_back_button) }
    private val underviewText by lazy { findViewById<TextView>(R.id.bgc_highlight_two) }
    private val continueButton by lazy { findViewById<TextView>(R.id.view_bgc_info_continue) }
    private val progressBar by lazy { findViewById<StepProgressBar>(R.id.progress_bar) }
    private val legalFirstName by lazy { findViewById<CareTextInput>(R.id.first_name_input) }
    private val legalLastName by lazy { findViewById<CareTextInput>(R.id.last_name_input) }
    private val legalMiddleName by lazy { findViewById<CareTextInput>(R.id.middle_name_input) }
    private val permanentAddress by lazy { findViewById<CareTextInput>(R.id.permanent_address_input) }
    private val dateOfBirth by lazy { findViewById<CareTextInput>(R.id.date_of_birth_input) }
    private val consentInput by lazy { findViewById<CareTextInput>(R.id.consent_input) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast throws if the dependencies value is null or is not a BgcModule, so that value
        // must be set before this activity is created.
        this.presenter = (BgcDependencies.dependencies.value as BgcModule).presenterProvider.get() as ActionClickListener
        setTheme(ProfileComponentFactory.resolveTheme(theme))
        this.backHandler.attach(this)

        val viewModel = viewModel

        // The typed extra call is used from Android 13 on, and the safe cast before that, so a
        // missing or mistyped profile leaves the field null.
        viewModel.providerProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("provider_profile", ProviderProfile::class.java)
        } else {
            intent.getSerializableExtra("provider_profile") as? ProviderProfile
        }

        viewModel.bgcOption = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("bgc_option", BackgroundCheckOption::class.java)
        } else {
            intent.getSerializableExtra("bgc_option") as? BackgroundCheckOption
        }

        // Missing flags default to false.
        viewModel.trustedSeeker = intent.getBooleanExtra("isTrustedSeeker", false)
        viewModel.identityExists = intent.getBooleanExtra("isIdentityExists", false)

        // Each observer is tied to this activity's lifecycle, so its events arrive only while the
        // activity is at least started.
        viewModel.continueEvent.observe(this, BillingType(this, 0))

        continueButton.setOnClickListener(ClickHandler(this, 0))
        // Step 2 of the flow's progress bar.
        progressBar.setCurrentValue(2)

        setupTextInput(legalFirstName)
        setupTextInput(legalLastName)
        setupTextInput(legalMiddleName)
        setupTextInput(permanentAddress)
        setupTextInput(dateOfBirth)

        viewModel.prefillEvent.observe(this, BillingType(this, 1))

        // The consent input is left out of setupTextInput and gets the review watcher instead.
        consentInput.addTextWatcher(ReviewTextWatcher(this, 1))

        viewModel.submitEvent.observe(this, BillingType(this, 2))

        // Without a profile, null is passed as the format argument of the underview text.
        underviewText.text = getString(R.string.bgc_personal_info_underview_text, *arrayOf<Any?>(viewModel.providerProfile?.displayName))

        backButton.setOnClickListener(ClickHandler(this, 1))
    }

    /**
     * Each input gets its own TextInputWatcher, built with the input, the code 9 and this
     * activity.
     */
    fun setupTextInput(input: CareTextInput) {
        input.addTextWatcher(TextInputWatcher(input, 9, this))
    }
}
