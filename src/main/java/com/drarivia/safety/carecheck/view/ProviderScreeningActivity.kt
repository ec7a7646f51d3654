/*
 * Runs a three-step screening form (name and birth details, then address, then SSN) inside one
 * activity, showing and hiding step containers in place. On creation it loads the account through
 * the view model and, only on an OK result, fills the fields and shows the first step. The Next
 * button branches on currentStep: each step copies field values into viewModel.form, submits them,
 * and passes the returned LiveData to an observer for that step. Back moves from step 2 to step 1
 * and from step 1 to the first step, and uses the default back handling only when currentStep is
 * neither 1 nor 2.
 */
package com.drarivia.safety.carecheck.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.drarivia.backgroundcheck.R
import com.drarivia.backgroundcheck.screening.listeners.AddressObserver
import com.drarivia.backgroundcheck.screening.listeners.CityStateZipFocusListener
import com.drarivia.backgroundcheck.screening.listeners.NameObserver
import com.drarivia.backgroundcheck.screening.listeners.SsnObserver
import com.drarivia.backgroundcheck.screening.viewmodel.ScreeningViewModel
import com.drarivia.backgroundcheck.screening.viewmodel.ScreeningViewModelFactory
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.datemask.NameValidator
import com.drarivia.patternlib.hoopla.StepProgressBar
import com.drarivia.patternlib.hoopla.slider.PillSlider
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import app.base.BaseActivity
import app.member.EnrollmentManager
import com.drarivia.sdk.careui.views.WebViewActivity
import com.drarivia.sdk.utils.ScreeningHelper
import analytics.AnalyticsTracker
import app.attribute.result.ServerStatus as Severity
import java.text.SimpleDateFormat
import com.drarivia.design.R as DesignR

class ProviderScreeningActivity: BaseActivity() {

    /**
     * Index of the visible step, 0 to 2, read by both the Next and Back handlers. Nothing in this
     * class moves it forward; here it is only reset to 0 or moved back from 2 to 1.
     */
    var currentStep = 0
    /**
     * Theme configuration applied in onCreate; its StepConfig supplies only the content layout.
     */
    val screeningStep: ThemeHelper = StepConfig()
    lateinit var viewModel: ScreeningViewModel
    private val helper = ScreeningHelper(this)
    private var pendingItems: List<ScreeningHelper.Item> = ArrayList()

    companion object Launcher {
        // Starts the activity with no extras, so all prefilled values come from the account load
        // in onCreate.
        fun start(fromActivity: Activity) {
            val intent = Intent(fromActivity, ProviderScreeningActivity::class.java)
            fromActivity.startActivity(intent)
        }
    }

    /**
     * Every override except contentLayout returns 0 or null, so the theme gets only the screening
     * layout, with no header, footer, toolbar, backdrop or background color, and applyTopMargin
     * does nothing.
     */
    inner class  StepConfig: ActivityConfigBase() {

        override fun applyTopMargin(activity: AppCompatActivity, topMargin: Float) {}

        override fun headerView(): View? = null

        override fun headerLayout(): Int = 0

        override fun contentLayout(): Int = R.layout.activity_provider_screening

        override fun footerLayout(): Int = 0

        override fun footerView(): View? = null

        override fun toolbarLayout(): Int = 0

        override fun toolbarView(): View? = null

        override fun backdropLayout(): Int = 0

        override fun backdropView(): View? = null

        override fun backgroundColor(): Int = 0


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained through ViewModelProvider, so the same view model instance is returned for this
        // activity across configuration changes.
        viewModel = ViewModelProvider(this, ScreeningViewModelFactory())[ScreeningViewModel::class.java]

        // Applied before any of the findViewById lookups below.
        screeningStep.applyTheme(this, DesignR.style.HooplaTheme_TrustBackdrop)

        // Each name field gets sentence capitalisation and its own NameValidator; the views are
        // looked up again on every call rather than cached.
        findViewById<CareTextInput>(R.id.textInputLegalFirstName).textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        findViewById<CareTextInput>(R.id.textInputLegalFirstName).setValidator(NameValidator())
        findViewById<CareTextInput>(R.id.textInputLegalMiddleName).textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        findViewById<CareTextInput>(R.id.textInputLegalMiddleName).setValidator(NameValidator())
        findViewById<CareTextInput>(R.id.textInputLegalLastName).textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        findViewById<CareTextInput>(R.id.textInputLegalLastName).setValidator(NameValidator())
        // The combined city, state and zip field uses a numeric keyboard.
        findViewById<CareAutoCompleteTextInput>(R.id.textInputCityStateZip).editText.inputType = InputType.TYPE_CLASS_NUMBER
        // The observer acts only when the result is non-null with status OK; for any other result
        // the fields are left unfilled and showFirstStep is not called from here.
        viewModel.loadAccount(defaultCareRequestGroup()).observe(this, Observer { accountResult ->
            if (accountResult != null && accountResult.status == Severity.OK) {
                val account = accountResult?.account
                viewModel.account = account
                viewModel.updateFields()
                viewModel.refreshState()
                // Populate values
                val genders = getString(R.string.screening_genders).split(",").map { it.trim() }
                // Preselects option 1 when the account gender equals "M" ignoring case, otherwise
                // option 0; for example "m" selects the second option, while "F" or null selects
                // the first.
                findViewById<PillSlider>(R.id.genderSelector).setOptions(genders[if (account?.gender.equals("M", ignoreCase = true)) 1 else 0], genders)
                // Birth date is shown as MM/dd/yyyy, or as an empty string when the account has
                // none.
                findViewById<CareTextInput>(R.id.textInputBirthDate).text = account?.birthDate?.let { SimpleDateFormat("MM/dd/yyyy").format(it) } ?: ""
                findViewById<CareTextInput>(R.id.textInputPrimaryAddress).text = account?.address ?: ""
                findViewById<CareTextInput>(R.id.textInputAddressLine2).text = account?.addressLine2 ?: ""
                // Filled as "city, state, zip" only when the account has a city; otherwise the
                // field keeps whatever it held.
                if (account != null && account.city != null) {
                    val cityStateZipInput = findViewById<CareAutoCompleteTextInput>(R.id.textInputCityStateZip)
                    cityStateZipInput.setText("${account.city}, ${account.state}, ${account.zip}")
                }
                // Called after the fields are filled, so the first step appears with the loaded
                // values already in place.
                showFirstStep()
            }
        })

        // Add scroll on focus for inputs
        findViewById<CareTextInput>(R.id.textInputLegalFirstName).attachScrollOnFocus()
        findViewById<CareTextInput>(R.id.textInputLegalMiddleName).attachScrollOnFocus()
        findViewById<CareTextInput>(R.id.textInputLegalLastName).attachScrollOnFocus()
        findViewById<CareTextInput>(R.id.textInputBirthDate).attachScrollOnFocus()
        findViewById<CareTextInput>(R.id.textInputPrimaryAddress).attachScrollOnFocus()
        findViewById<CareTextInput>(R.id.textInputAddressLine2).attachScrollOnFocus()
        // This field gets CityStateZipFocusListener on its edit text instead of the
        // scroll-on-focus helper used by the other inputs.
        val cityStateZipInput = findViewById<CareAutoCompleteTextInput>(R.id.textInputCityStateZip).editText
        cityStateZipInput.onFocusChangeListener = CityStateZipFocusListener(this, cityStateZipInput)
        findViewById<CareTextInput>(R.id.textInputSSN).attachScrollOnFocus()
        findViewById<CareTextInput>(R.id.textInputSSNConfirmation).attachScrollOnFocus()

        // set callback for back arrow
        findViewById<ImageView>(R.id.back_arrow).setOnClickListener { onBackPressed() }

        // set callback for next button
        findViewById<Button>(R.id.buttonNext).setOnClickListener { view ->
            hideKeyboard(view)
            // For steps 0 and 1 the handler tracks a "next" action on the current step and a view
            // of the following step before any validation or submit, so both events fire even when
            // the step 1 zip check then fails.
            when(currentStep) {
                0 -> {
                    AnalyticsTracker.getInstance().trackEnrollmentStepWithAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.screeningName", "next", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).data, null)
                    AnalyticsTracker.getInstance().trackEnrollmentStep("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.screeningAddress", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).data, null)
                    // update form items
                    viewModel.form?.firstName = findViewById<CareTextInput>(R.id.textInputLegalFirstName).text
                    viewModel.form?.middleName = findViewById<CareTextInput>(R.id.textInputLegalMiddleName).text
                    viewModel.form?.lastName = findViewById<CareTextInput>(R.id.textInputLegalLastName).text
                    viewModel.form?.birthDate = findViewById<CareTextInput>(R.id.textInputBirthDate).text
                    // only the first letter of the selected value is sent
                    viewModel.form?.gender = (findViewById<PillSlider>(R.id.genderSelector).itemSelected.value as String?)?.get(0).toString()
                    // NameObserver receives the submit result; this handler does not change
                    // currentStep itself.
                    viewModel.submitStep("Name").observe(this, NameObserver(this))
                }
                1 -> {
                    AnalyticsTracker.getInstance().trackEnrollmentStepWithAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.screeningAddress", "next", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).data, null)
                    AnalyticsTracker.getInstance().trackEnrollmentStep("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.screeningSSN", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).data, null)
                    // Checks the zip already held on viewModel.form, which this handler does not
                    // read from a field; exactly 5 characters are required. For example "1234"
                    // opens the error dialog and nothing is submitted.
                    if (viewModel.form?.zip?.length == 5) {
                        viewModel.form?.address = findViewById<CareTextInput>(R.id.textInputPrimaryAddress).text
                        viewModel.form?.addressLine2 = findViewById<CareTextInput>(R.id.textInputAddressLine2).text
                        viewModel.submitStep("Address").observe(this, AddressObserver(this))
                    } else {
                        showError("Enter a valid zip code")
                    }
                }
                2-> {
                    AnalyticsTracker.getInstance().trackEnrollmentStepWithAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.screeningSSN", "submit", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).data, null)
                    // Both SSN errors are cleared first, so only the message from the current
                    // check is shown.
                    findViewById<CareTextInput>(R.id.textInputSSN).setError("")
                    findViewById<CareTextInput>(R.id.textInputSSNConfirmation).setError("")
                    // Length is checked before the two entries are compared. For example a
                    // 9-character entry gets "invalid SSN" even when the confirmation matches it.
                    if (findViewById<CareTextInput>(R.id.textInputSSN).text.length != 11) {
                        findViewById<CareTextInput>(R.id.textInputSSN).setError("invalid SSN")
                    }
                    else if (findViewById<CareTextInput>(R.id.textInputSSNConfirmation).text == findViewById<CareTextInput>(R.id.textInputSSN).text) {
                        viewModel.ssnValue.update(findViewById<CareTextInput>(R.id.textInputSSNConfirmation).text)
                        // The submitting flag is set on the view model before the SSN request is
                        // made.
                        viewModel.submitting = true
                        viewModel.submitSsn(defaultCareRequestGroup()).observe(this, SsnObserver(this))
                    }
                    else
                        findViewById<CareTextInput>(R.id.textInputSSNConfirmation).setError("SSN do not match")
                }
                else -> showFirstStep()
            }
        }

        // Setup ssn information clickable text
        findViewById<TextView>(R.id.why_ssn).setOnClickListener {
            AnalyticsTracker.getInstance().trackEnrollmentStepWithAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.screeningSSN", "learn_more", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).data, null)
            val dialogFragment = AlertDialogFragment().apply {
                setTitle("Is my information secure?")
                setMessage("We take your privacy seriously. \n" +
                "We don’t share your background check with anyone other than our background check vendor. ")
                setPrimaryButton("Got it", View.OnClickListener {
                    AnalyticsTracker.getInstance().trackEnrollmentStepWithAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.screeningSSN", "got_it", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).data, null)
                    dismiss()
                })
                dialogConfig.linkColor = R.color.hoopla_link_2_inline
                setSecondaryButton("Learn more in our Privacy Policy", View.OnClickListener {
                    val policy = this@ProviderScreeningActivity.getString(R.string.map_screen_privacy_policy_url)
                    val title = this@ProviderScreeningActivity.getString(R.string.map_screen_privacy_policy_title)
                    WebViewActivity.start(this@ProviderScreeningActivity, policy, title, true)
                })
            }
            // Shown with an empty fragment tag.
            dialogFragment.show(supportFragmentManager,"")
        }
    }

    /**
     * Extension on CareTextInput so it can reach the activity's views. When the field gains focus,
     * it scrolls the nested scroll view so the field's top lines up with the scroll view's top.
     * For example, with scrollY 100, the field at screen y 900 and the scroll view at screen y
     * 200, the target is 100 + 900 - 200 = 800.
     */
    fun CareTextInput.attachScrollOnFocus() {
        this.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val nestedScroll = this@ProviderScreeningActivity.findViewById<NestedScrollView>(DesignR.id.nestedScrollView)

                val nestedScrollLocation = intArrayOf(0, 0)
                nestedScroll.getLocationOnScreen(nestedScrollLocation)
                val buttonNextLocation = intArrayOf(0, 0)
                // Despite its name, buttonNextLocation holds this input's on-screen position, not
                // the Next button's.
                this.getLocationOnScreen(buttonNextLocation)
                // The scroll runs 200 ms after focus, using positions measured when focus arrived.
                nestedScroll.postDelayed(
                    { nestedScroll.smoothScrollTo(0, nestedScroll.scrollY + buttonNextLocation[1] - nestedScrollLocation[1]) },
                    200
                )
            }
        }
    }

    /**
     * Resets the form to step 0: tracks a view of the name step, sets the progress bar value to 3,
     * shows only the first container and labels the button Next. It is called after a successful
     * account load, on Back from step 1, and for an unexpected step on Next.
     */
    fun showFirstStep() {
        AnalyticsTracker.getInstance().trackEnrollmentStep("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.screeningName", false, (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).data, null)
        currentStep = 0
        findViewById<StepProgressBar>(R.id.step_progress_bar).setCurrentValue(3)
        findViewById<ConstraintLayout>(R.id.containerStep1).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.containerStep2).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.containerStep3).visibility = View.GONE
        findViewById<Button>(R.id.buttonNext).text = getString(R.string.next)
    }

    /**
     * Shows an "Error" dialog with the given message, or an empty one when msg is null. Its got-it
     * button dismisses the dialog. In this class it is used by the step 1 zip check.
     */
    fun showError(msg: String?) {
        val dialogFragment = AlertDialogFragment()
        dialogFragment.show(supportFragmentManager, "Error")
        dialogFragment.setTitle("Error")
        dialogFragment.setMessage(msg ?: "")
        val gotItCta = getString(R.string.got_it_cta)
        dialogFragment.setPrimaryButton(gotItCta, View.OnClickListener {
            dialogFragment.dismiss()
        })
    }

    /**
     * Step 1 goes back through showFirstStep. Step 2 returns to step 1 by setting the progress
     * value to 4, hiding the third container, showing the second and relabelling the button.
     */
    override fun onBackPressed() {
        if (currentStep == 1) {
            showFirstStep()
        } else if (currentStep == 2) {
            currentStep = 1
            findViewById<StepProgressBar>(R.id.step_progress_bar).setCurrentValue(4)
            findViewById<ConstraintLayout>(R.id.containerStep3).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.containerStep2).visibility = View.VISIBLE
            findViewById<Button>(R.id.buttonNext).text = getString(R.string.next)
        } else {
            // For step 0 or any other value, Back falls through to the default handling.
            super.onBackPressed()
        }
    }
}
