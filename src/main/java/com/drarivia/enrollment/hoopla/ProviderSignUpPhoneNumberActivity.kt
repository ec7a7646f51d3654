/*
 * Runs the phone-number step of provider enrollment. The field is prefilled from the stored
 * enrollment number, and a validator enables the send-code button once the value reaches ten
 * characters. Pressing the button asks ProviderRequestManager to send an SMS code. On OK the field
 * value is stored back into the enrollment and the code-verification screen opens; any other
 * status shows a dialog with the error text. The back button does nothing on this screen.
 */
package com.drarivia.enrollment.hoopla

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.drarivia.patternlib.hoopla.textinput.CareTextInput

import app.attribute.result.ServerStatus as Severity
import app.member.EnrollmentManager
import com.drarivia.sdk.caremodules.ProviderRequestManager as PhoneVerificationManager
import analytics.AnalyticsTracker
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import app.ui.resources.StyleRes as HooplaTheme
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import app.datemask.InputValidator as Validator
import app.datemask.ValidationResult
import app.base.BaseActivity
import app.main.LayoutIds
import app.main.StringIds
import app.main.ViewIds

import kotlinx.android.synthetic.main.activity_provider_sign_up_phone_number.*

import androidx.appcompat.app.AppCompatActivity

class ProviderSignUpPhoneNumberActivity : BaseActivity() {

    private val screenConfig = PhoneNumberScreenConfig()

    /**
     * Left empty, so pressing back keeps the user on this step.
     */
    override fun onBackPressed() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenConfig.setUp(this, HooplaTheme.HooplaTheme_TenderSurface)

        // Prefill with the stored number formatted as (xxx) xxx xxxx
        val phone = EnrollmentManager.singleton().enrollment?.phoneNumber
        // Slices the stored digits into groups, so "5551234567" becomes "(555) 123 4567". The
        // slicing requires at least ten characters.
        phone?.let {
            findViewById<CareTextInput>(ViewIds.textInputPhoneNumber)
                    .text = "(${phone.subSequence(0,3)}) ${phone.subSequence(3,6)} ${phone.subSequence(6,10)}"
        }

        findViewById<CareTextInput>(ViewIds.textInputPhoneNumber).setValidator(object : Validator() {
            override fun validate(container: ViewGroup?, value: String?): ValidationResult {
                // Runs on validation rather than on each keystroke. A value of ten or more
                // characters enables the button and clears the error; anything shorter disables it
                // and asks for the error to show.
                if (value != null && value.length >= 10) {
                    buttonSendCode.isEnabled = true
                    findViewById<CareTextInput>(ViewIds.textInputPhoneNumber).setError(null)
                    return ValidationResult.SUCCESS
                } else {
                    buttonSendCode.isEnabled = false
                    return ValidationResult.SHOW_ERROR

                }
            }
        })

        buttonSendCode.setOnClickListener {
            AnalyticsTracker.getInstance().trackAction("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                    "sitter.enroll.phoneNumberVerification", "send_code", false, null, null)
            hideKeyboard(it)
            // Sends the field's raw value over SMS. The success branch stores the field's value
            // instead, which is the form later steps read from the enrollment.
            PhoneVerificationManager.singleton().sendCode(
                    findViewById<CareTextInput>(ViewIds.textInputPhoneNumber).getRawValue(),
                    "sms",
                    defaultCareRequestGroup(),
                    object : PhoneVerificationManager.Callback {
                        override fun onResult(s: Severity, error: String?) {
                            if (s == Severity.OK) {
                                EnrollmentManager.singleton().enrollment.phoneNumber = findViewById<CareTextInput>(ViewIds.textInputPhoneNumber).value
                                startActivity(Intent(this@ProviderSignUpPhoneNumberActivity, ProviderPhoneCodeVerificationActivity::class.java))
                            } else {
                                // The dialog is shown first and filled afterwards. The message
                                // assumes error is non-null for every non-OK status.
                                val dialog = AlertDialogFragment()
                                dialog.show(supportFragmentManager, "phoneNumber")
                                dialog.setTitleText("Verifying number failed")
                                dialog.setMessageText(error!!)
                                // DismissDialogListener closes the dialog when the button is
                                // tapped.
                                dialog.setPositiveButton(getString(StringIds.got_it_cta), DismissDialogListener(dialog))
                            }
                        }
                    })
        }

        // Logs the screen view once per creation, after the button and validator are set up.
        AnalyticsTracker.getInstance().trackScreen("provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.phoneNumberVerification", false, null, null)
    }

    /**
     * Screen setup for this activity: only the phone-number layout is supplied, with every other
     * slot zero or null and scroll changes ignored.
     */
    private inner class PhoneNumberScreenConfig : ActivityConfigBase() {
        override fun layoutRes(): Int = LayoutIds.activity_provider_sign_up_phone_number
        override fun toolbarLayout(): Int = 0
        override fun menuRes(): Int = 0
        override fun headerLayout(): Int = 0
        override fun footerView(): View? = null
        override fun footerLayout(): Int = 0
        override fun headerView(): View? = null
        override fun overlayLayout(): Int = 0
        override fun onScrollChanged(activity: AppCompatActivity, fraction: Float) {}
        override fun toolbarView(): View? = null
        override fun overlayView(): View? = null
    }
}
