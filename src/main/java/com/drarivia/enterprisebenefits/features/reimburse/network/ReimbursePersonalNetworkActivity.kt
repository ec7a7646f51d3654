/*
 * Collects a caregiver's or care provider's details for a personal network reimbursement. onCreate
 * records a screen view and applies the theme and toolbar. It then registers text, radio, observer
 * and click callbacks, each built from a shared listener class plus an integer index. After that
 * it reads an optional ReimburseInputObject from the intent. When the object is present, its care
 * type decides which care-type radio is checked, which layout is visible and which fields are
 * prefilled. When it is absent, the view model loads caregiver details instead. Views are looked
 * up lazily, once each, on first access.
 */
package com.drarivia.enterprisebenefits.features.reimburse.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import analytics.AnalyticsTracker
import cd.CareType
import com.drarivia.enterprisebenefits.domain.models.ReimburseInputObject
import com.drarivia.enterprisebenefits.features.reimburse.network.viewmodel.ReimbursePersonalNetworkViewModel
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import fe.ValueObserver
import id.RadioGroupListener
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ColorIds
import app.ui.resources.Fonts as FontIds
import app.base.BaseActivity
import je.ButtonClickListener
import je.CheckedChangeListener
import je.PersonalObserver
import je.TextChangeListener
import o9.ThemeApplier
import rc.StringIds
import rc.ViewIds

class ReimbursePersonalNetworkActivity : BaseActivity() {
    private val viewModel = viewModels<ReimbursePersonalNetworkViewModel>()
    /**
     * Null when the intent carries no input object. Only a non-null value with a known type leads
     * to prefilling.
     */
    private var reimburseInput: ReimburseInputObject? = null
    /**
     * Taken from the EDITING extra, which defaults to false.
     */
    private var isEditing = false
    private val toolbarHelper = ThemeApplier(this, 20)
    private val submitButton by lazy { findViewById<Button>(ViewIds.mbSubmitNow2) }
    private val centerRadio by lazy { findViewById<HooplaRadioButton>(ViewIds.radio_at_center) }
    private val campsRadio by lazy { findViewById<HooplaRadioButton>(ViewIds.radio_at_camps) }
    private val familyRadio by lazy { findViewById<HooplaRadioButton>(ViewIds.radio_button_fam) }
    private val friendRadio by lazy { findViewById<HooplaRadioButton>(ViewIds.radio_button_frnd) }
    private val homeRadio by lazy { findViewById<HooplaRadioButton>(ViewIds.radio_in_home) }
    private val radioGroup by lazy { findViewById<RadioGroup>(ViewIds.radio_button_relation) }
    private val otherRadio by lazy { findViewById<HooplaRadioButton>(ViewIds.radio_button_other) }
    private val phoneNumber by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_phone_number) }
    private val firstName by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_first_name) }
    private val lastName by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_last_name) }
    private val amount by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_amount) }
    private val serviceProvider by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_service_provider) }
    /**
     * This field holds the provider's business phone when prefilled below.
     */
    private val serviceDate by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_service_provider_phone) }
    private val serviceAmount by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_service_amount) }
    private val zipCode by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_zipcode) }
    private val emailAddress by lazy { findViewById<CareTextInput>(ViewIds.field_care_pn_email) }
    private val privacyPolicyLink by lazy { findViewById<TextView>(ViewIds.tv_pn_privacy_policy_link) }
    private val termsOfUseLink by lazy { findViewById<TextView>(ViewIds.tv_pn_terms_of_use) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.getInstance().trackEvent(
            "Screen Viewed",
            mapOf("screen_name" to SCREEN_NAME, "user_flow" to "Enterprise Personal Network")
        )
        // A theme only affects views inflated after setTheme, so this must come before the content
        // views are created.
        setTheme(BucThemes.HooplaTheme_FreshBackdrop)
        toolbarHelper.applyTo(this)

        //Event Observers
        /** Check if data is valid when a text field is changed*/
        firstName.addTextWatcher(TextChangeListener(this, 0))
        // The text watcher indexes run 0 to 8, one per field, with no index shared. Keep them
        // unique when adding fields.
        lastName.addTextWatcher(TextChangeListener(this, 1))
        amount.addTextWatcher(TextChangeListener(this, 2))
        zipCode.addTextWatcher(TextChangeListener(this, 3))
        serviceProvider.addTextWatcher(TextChangeListener(this, 4))
        serviceDate.addTextWatcher(TextChangeListener(this, 5))
        serviceAmount.addTextWatcher(TextChangeListener(this, 6))
        emailAddress.addTextWatcher(TextChangeListener(this, 7))
        phoneNumber.addTextWatcher(TextChangeListener(this, 8))

        /** Radio button selection listeners */
        homeRadio.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        // The care-type radios use indexes 0 to 2. familyRadio, friendRadio and otherRadio get no
        // listener of their own; the radioGroup listener is the only one registered for them.
        centerRadio.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        campsRadio.setOnCheckedChangeListener(CheckedChangeListener(this, 2))
        radioGroup.setOnCheckedChangeListener(RadioGroupListener(this, 4))

        /** Show appropriate view when valid,relationship,loading and error values are changed in the view model */
        viewModel.value.valid.observe(this, ValueObserver(PersonalObserver(this, 0)))
        // Observers are registered before any prefill, so values the view model emits during
        // loadCaregiverDetails reach them.
        viewModel.value.relationship.observe(this, ValueObserver(PersonalObserver(this, 1)))
        viewModel.value.loading.observe(this, ValueObserver(PersonalObserver(this, 2)))
        viewModel.value.error.observe(this, ValueObserver(PersonalObserver(this, 4)))

        /** Open terms of use, privacy policy and submit details on click of the button */
        termsOfUseLink.setOnClickListener(ButtonClickListener(this, 2))
        privacyPolicyLink.setOnClickListener(ButtonClickListener(this, 1))
        // The submit button is disabled below before any prefill, so it stays disabled until one
        // of these callbacks enables it.
        submitButton.setOnClickListener(ButtonClickListener(this, 3))

        // Clears error state on all nine fields. Every watcher and listener above is already
        // attached before the prefill and setChecked calls that follow.
        listOf(firstName, lastName, amount, zipCode, serviceProvider, serviceDate, serviceAmount, emailAddress, phoneNumber).forEach {
            it.setError(null)
        }

        /** The keyboard action moves to the next field; the last field of each section closes the keyboard */
        firstName.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_NEXT) }
        // setSingleLine is needed so the keyboard shows the IME action key instead of inserting a
        // newline.
        lastName.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_NEXT) }
        amount.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_NEXT) }
        zipCode.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_DONE) }
        serviceProvider.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_NEXT) }
        serviceDate.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_NEXT) }
        serviceAmount.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_NEXT) }
        phoneNumber.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_NEXT) }
        emailAddress.textInputEditText.apply { setSingleLine(true); setImeOptions(EditorInfo.IME_ACTION_DONE) }

        // Defaults to false when the extra is absent.
        isEditing = intent.getBooleanExtra("EDITING", false)

        submitButton.isEnabled = false

        // The key is the class's qualified name, so the sender must use the same key. The call
        // returns null when the extra is missing or holds another type.
        reimburseInput = IntentCompat.getParcelableExtra(
            intent,
            ReimburseInputObject::class.qualifiedName.orEmpty(),
            ReimburseInputObject::class.java
        )

        // A null input, or a type other than these three, falls through to else. Each handled type
        // checks its own care-type radio and disables the other two, so the care type cannot be
        // changed.
        when(reimburseInput?.type){
            CareType.IN_HOME_CHILD -> {
                viewModel.value.careType = CareType.IN_HOME_CHILD
                homeRadio.setChecked(true)
                centerRadio.setEnabled(false)
                campsRadio.setEnabled(false)
                findViewById<LinearLayoutCompat>(ViewIds.linear_layout_home).setVisibility(View.VISIBLE)
                findViewById<LinearLayoutCompat>(ViewIds.linear_layout_center).setVisibility(View.GONE)
                // firstName is filled from careGiverName and lastName from careGiverPhone. A null
                // value at any step becomes an empty string.
                firstName.text = reimburseInput?.inHome?.careGiverName ?: ""
                lastName.text = reimburseInput?.inHome?.careGiverPhone ?: ""
                // replace removes every ".00", so "150.00" becomes "150" while "12.50" stays
                // "12.50".
                amount.text = reimburseInput?.inHome?.rate?.replace(".00", "") ?: ""
                // Only the exact strings FRIEND, FAMILY and OTHER check a radio. Null or any other
                // value leaves the group unchanged.
                when (reimburseInput?.inHome?.relation) {
                    "FRIEND" -> {
                        friendRadio.setChecked(true)
                    }
                    "FAMILY" -> {
                        familyRadio.setChecked(true)
                    }
                    "OTHER" -> {
                        otherRadio.setChecked(true)
                    }
                }
            }
            CareType.IN_CENTER_CHILD -> {
                viewModel.value.careType = CareType.IN_CENTER_CHILD
                homeRadio.setEnabled(false)
                centerRadio.setChecked(true)
                campsRadio.setEnabled(false)
                showCenterLayout()
                serviceProvider.text = reimburseInput?.inCenter?.businessName ?: ""
                serviceDate.text = reimburseInput?.inCenter?.businessPhone ?: ""
                serviceAmount.text = reimburseInput?.inCenter?.rate?.replace(".00", "") ?: ""
            }
            // Camps reuses the in-center layout and the inCenter fields. It differs from
            // IN_CENTER_CHILD only in careType and in which radio is checked.
            CareType.CAMPS_CHILD -> {
                viewModel.value.careType = CareType.CAMPS_CHILD
                homeRadio.setEnabled(false)
                centerRadio.setEnabled(false)
                campsRadio.setChecked(true)
                showCenterLayout()
                serviceProvider.text = reimburseInput?.inCenter?.businessName ?: ""
                serviceDate.text = reimburseInput?.inCenter?.businessPhone ?: ""
                serviceAmount.text = reimburseInput?.inCenter?.rate?.replace(".00", "") ?: ""
            }
            else -> {
                // Without input the fields stay empty and the view model is asked to load
                // caregiver details.
                viewModel.value.loadCaregiverDetails(true)
            }
        }

        findViewById<TextView>(ViewIds.tvHeader).setText(getString(StringIds.reimburse_pn_title))
        // The back arrow uses index 0 of the shared click listener.
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener(ButtonClickListener(this, 0))
        // Sets the relationship in the view model to the checked radio's label, or to the first
        // child's label when none is checked. It fails if that child is not a
        // HooplaRadioButton.
        viewModel.value.setRelationship(((radioGroup.findViewById<View>(radioGroup.checkedRadioButtonId) ?: radioGroup.getChildAt(0)) as HooplaRadioButton).getText().toString())
        // setInputType replaces the whole input type. Without a multi-line flag the field stays
        // single-line.
        phoneNumber.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER)
        findViewById<LinkEnabledTextView>(ViewIds.text_view_pn_terms).let {
            it.setLinkFont(ResourcesCompat.getFont(this, FontIds.proximanova))
            it.setUnderlineFlag(false)
            it.setLinkColor(ContextCompat.getColor(this, ColorIds.brand_blue_700))
            // Only the emphasis substring becomes a link. The rest of the string is plain text.
            it.setTextWithLinks(
                getString(StringIds.reimburse_pn_type_info),
                arrayListOf(getString(StringIds.reimburse_pn_type_info_emphasis))
            )
            // Both callback arguments are ignored. Tapping the link shows the full info string in
            // a dialog, and OK dismisses it because a null listener still closes the dialog.
            it.setOnTextLinkClickListener { _, _ ->
                AlertDialog.Builder(this)
                    .setMessage(StringIds.reimburse_pn_type_info)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            // A LinkMovementMethod is required for the link spans to receive taps.
            it.setMovementMethod(LinkMovementMethod())
        }
    }

    /**
     * The center and camps branches share this. It is the inverse of the visibility set in the
     * home branch.
     */
    private fun showCenterLayout() {
        findViewById<LinearLayoutCompat>(ViewIds.linear_layout_home).setVisibility(View.GONE)
        findViewById<LinearLayoutCompat>(ViewIds.linear_layout_center).setVisibility(View.VISIBLE)
    }

    companion object {
        /**
         * Carries no extras, so a screen opened with this intent takes the else branch and loads
         * caregiver details.
         */
        fun newInstance(context: Context): Intent {
            return Intent(context, ReimbursePersonalNetworkActivity::class.java)
        }

        /**
         * Sent as screen_name with the Screen Viewed event.
         */
        private const val SCREEN_NAME = "PN caregiver details"
    }
}
