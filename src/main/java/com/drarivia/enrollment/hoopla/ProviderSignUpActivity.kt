/*
 * Collects a new provider's phone, email, birth date and gender, writes them into the shared
 * EnrollmentManager enrollment, then opens the password step. onCreate resets that enrollment,
 * applies the theme through LayoutConfig, attaches one ValidationWatcher to the three text inputs,
 * and wires up the gender pills, the hear-about-us dialog, the Continue button and the clickable
 * terms sentence. Every text change calls updateContinueButton, which enables Continue only while
 * all three validators accept their fields.
 */
package com.drarivia.enrollment.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.drarivia.sdk.careui.views.WebViewActivity

import app.common.R
import app.member.EnrollmentManager
import g.a.a.w.Session
import analytics.AnalyticsTracker
import app.common.design.R as DesignR
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import app.ui.resources.ChoiceItem as PillItem
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.common.design.components.validation.BirthDayValidator
import app.common.design.components.validation.EmailValidator
import app.common.design.components.validation.PhoneValidator
import app.base.BaseActivity
import app.common.ui.dialogs.HearAboutUsDialog
import app.core.util.DateUtil

import kotlinx.android.synthetic.main.activity_provider_sign_up.*

import java.util.Date

class ProviderSignUpActivity : BaseActivity() {
    /**
     * Theme configuration whose only real content is the sign-up layout id; every header, toolbar,
     * footer, over and under slot returns null or 0, and scroll offset changes do nothing.
     */
    inner class LayoutConfig : ActivityConfigBase() {
        override fun onOffsetChanged(activity: AppCompatActivity, step: Float) {
        }

        override fun headerView() = null

        override fun headerLayoutId() = 0

        override fun layoutId(): Int = R.layout.activity_provider_sign_up

        override fun toolbarLayoutId() = 0

        override fun footerView() = null

        override fun footerLayoutId() = 0

        override fun overView() = null

        override fun overLayoutId() = 0

        override fun underView() = null

        override fun underLayoutId() = 0
    }

    val layoutConfig: ThemeHelper = LayoutConfig()

    /**
     * One instance is shared by all three inputs, and only afterTextChanged reacts; any edit
     * re-checks all three fields, not just the one that changed.
     */
    inner class ValidationWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateContinueButton(this@ProviderSignUpActivity)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the shared enrollment singleton before this screen writes its fields into it.
        EnrollmentManager.singleton().reset()
        layoutConfig.applyTheme(this, DesignR.style.HooplaTheme_TenderSurface)
        val textWatcher = ValidationWatcher()
        // Keyboard types are set on the inner edit text, while validators and the watcher go on
        // the wrapper views that updateContinueButton later reads.
        textInputPhone.textInputEditText.inputType = InputType.TYPE_CLASS_PHONE
        textInputPhone.validator = PhoneValidator()
        textInputPhone.addTextChangedListener(textWatcher)
        textInputEmail.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        textInputEmail.validator = EmailValidator()
        textInputEmail.addTextChangedListener(textWatcher)
        textInputBirthDay.setEndIconDrawable(R.drawable.ic_calendar_updated_gray)
        textInputBirthDay.validator = BirthDayValidator()
        textInputBirthDay.addTextChangedListener(textWatcher)

        genderSelector.setNumberOfItemsToBeDisplayed(2)
        genderSelector.setItems(listOf(
            PillItem("Female", "Female", true),
            PillItem("Male", "Male", false)
        ))
        // Sets isFemale to match the Female pill, which is the only one given true in the list
        // above, so the enrollment has a value even if the selector is never tapped.
        EnrollmentManager.singleton().enrollment.isFemale = true
        // Only events for the Female pill change isFemale, and each stores whether Female is now
        // chosen; deselecting Female writes false, while an event for Male leaves the flag as it
        // is.
        genderSelector.setChoiceListener { id, choiceMade, view ->
            hideKeyboard(view)
            textInputEmail.inputField.clearFocus()
            textInputBirthDay.inputField.clearFocus()

            val female = id == "Female"
            if (female) {
                EnrollmentManager.singleton().enrollment.isFemale = choiceMade
            }

        }

        hdyhau.setOnClickListener {
            hideKeyboard(it)
            // A new LiveData is made on each tap and observed with this activity as lifecycle
            // owner, then handed to the dialog; any non-empty string it receives replaces the
            // label, and empty or null values leave the label unchanged.
            val hdyhauResult = MutableLiveData<String>()
            hdyhauResult.observe(this, Observer<String> {
                if (!TextUtils.isEmpty(it)) {
                    hdyhau.text = it
                }
            })
            val dialog = HearAboutUsDialog(hdyhauResult)
            dialog.showInFullHeight(true)
            dialog.show(supportFragmentManager, "hearAboutUsPopOver")
        }

        // Starts disabled; only updateContinueButton turns it on, once all three fields validate.
        buttonContinue.isEnabled = false
        buttonContinue.setOnClickListener {
            AnalyticsTracker.getInstance().trackClickEvent(
                "provider-enrollment-apps",
                "provider-enrollment-apps-hoopla",
                "sitter.enroll.signUp",
                "Join Now",
                false,
                null,
                null
            )
            hideKeyboard(it)

            EnrollmentManager.singleton().enrollment.phone = textInputPhone.value
            EnrollmentManager.singleton().enrollment.email = textInputEmail.value
            // Any "T00:00" text is removed before parsing with MM/dd/yyyy, so "04/09/1990T00:00"
            // and "04/09/1990" give the same date; the result is rebuilt as a java.util.Date from
            // its millisecond time.
            EnrollmentManager.singleton().enrollment.birthDate = Date(
                DateUtil.toDate(
                    textInputBirthDay.value.replace("T00:00", ""),
                    "MM/dd/yyyy"
                ).time
            )

            ProviderSignUpPasswordActivity.start(this@ProviderSignUpActivity)
        }

        val spannableText = SpannableString(getString(R.string.terms_of_use_text_sitter))
        val termsOfUseStr = getString(R.string.terms_of_use)
        val privacyPolicyStr = getString(R.string.privacy_policy_str)
        val touClicks = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(
                    this@ProviderSignUpActivity,
                    getString(R.string.map_screen_terms_of_use_url),
                    getString(R.string.map_screen_terms_of_use_title),
                    true
                )
            }
        }
        val pptouClicks = object : ClickableSpan() {
            override fun onClick(widget: View) =
                WebViewActivity.start(
                    this@ProviderSignUpActivity,
                    getString(R.string.map_screen_privacy_policy_url),
                    getString(R.string.map_screen_privacy_policy_title),
                    true
                )
        }
        // Make the terms and privacy phrases inside the sentence clickable and colored
        val touStart = spannableText.indexOf(termsOfUseStr)
        // indexOf finds only the first occurrence, and both phrases must occur in the sentence
        // string; a missing one gives -1, which setSpan rejects as an out-of-range start.
        spannableText.setSpan(touClicks, touStart, touStart + termsOfUseStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(ForegroundColorSpan(resources.getColor(R.color.brand_blue_700)), touStart, touStart + termsOfUseStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val ppStart = spannableText.indexOf(privacyPolicyStr)
        spannableText.setSpan(pptouClicks, ppStart, ppStart + privacyPolicyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableText.setSpan(ForegroundColorSpan(resources.getColor(R.color.brand_blue_700)), ppStart, ppStart + privacyPolicyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.link).text = spannableText
        // LinkMovementMethod passes taps on the text to the ClickableSpans; without it the phrases
        // would be colored but not clickable.
        findViewById<TextView>(R.id.link).movementMethod = LinkMovementMethod.getInstance()

        // Sets the enrollment-flow flag each time this screen is created; nothing in this file
        // clears it.
        Session.singleton().setInEnrollmentFlow(true)

        AnalyticsTracker.getInstance().trackScreenView(
            "provider-enrollment-apps",
            "provider-enrollment-apps-hoopla",
            "sitter.enroll.signUp",
            false,
            null,
            null
        )
    }

    companion object {
        /**
         * The ?: false fallbacks count a missing validator as invalid, so Continue is enabled only
         * when phone, email and birthday each have a validator that accepts the current value.
         */
        fun updateContinueButton(activity: ProviderSignUpActivity) {
            val isMobileNumberValid = activity.textInputPhone.validator?.isValid(activity.textInputPhone.value)
                ?: false
            val isEmailIdValid = activity.textInputEmail.validator?.isValid(activity.textInputEmail.value)
                ?: false
            val isValidBirthday =
                activity.textInputBirthDay.validator?.isValid(activity.textInputBirthDay.value) ?: false
            activity.buttonContinue.isEnabled = isMobileNumberValid && isEmailIdValid && isValidBirthday
        }

        /**
         * Launches with no extras; the screen reads no data from its intent.
         */
        fun start(fromActivity: Activity) {
            fromActivity.startActivity(Intent(fromActivity, ProviderSignUpActivity::class.java))
        }
    }
}
