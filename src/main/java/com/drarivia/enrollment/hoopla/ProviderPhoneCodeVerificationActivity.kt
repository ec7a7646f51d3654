/*
 * Asks the provider to enter the SMS code sent to the enrollment phone number, then submits it for
 * verification. onCreate builds a prompt that shows the number as (XXX)-XXX-XXXX followed by an
 * edit action that goes back. It also wires a validator that enables Continue once four characters
 * are typed, and requests a code unless saved state says one was already requested. Each
 * successful send starts a new resend timer, and Resend simply repeats the send. Continue passes
 * the typed value to the companion's submitCode, which strips formatting from the phone number and
 * verifies it through the request manager with a VerifyCodeCallback.
 */
package com.drarivia.enrollment.hoopla

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.drarivia.R
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment
import app.base.BaseActivity
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import com.drarivia.patternlib.hoopla.textinput.CareInputVerification
import app.datemask.InputValidator as Validator
import app.datemask.ValidationResult
import app.member.EnrollmentManager
import com.drarivia.sdk.caremodules.ProviderRequestManager
import analytics.AnalyticsTracker
import app.attribute.result.ServerStatus as Severity
import kotlinx.android.synthetic.main.activity_phone_code_verification.*

class ProviderPhoneCodeVerificationActivity : BaseActivity(){

    // Passed to applyTheme; it supplies the verification layout and returns 0 or null from every
    // other hook.
    val themeDelegate: ThemeHelper = PhoneCodeLayoutDelegate()
    private val resendTimeoutMillis = 180000L //3 minutes
    // Tick interval passed to ResendCountdownTimer together with the timeout.
    private val tickIntervalMillis = 1000L

    // Kept across recreation through the "codeRequested" bundle key.
    private var codeRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        themeDelegate.applyTheme(this, R.style.HooplaTheme_TenderSurface)


        val editValueActionString = getString(R.string.action_edit)
        // The slicing below needs at least 10 characters, e.g. "1234567890" renders as
        // "(123)-456-7890".
        val phoneNumber = EnrollmentManager.singleton().enrollment.phoneNumber

        val construct = StringBuilder()
                .append(getString(R.string.phone_verification_code_prompt_line_1))
                .append(" ")
                .append("(")
                .append(phoneNumber.subSequence(0,3).toString())
                .append(")-")
                .append(phoneNumber.subSequence(3,6))
                .append("-")
                .append(phoneNumber.subSequence(6,10))
                .append("   ")
                .append(editValueActionString)

        val spannable = SpannableString(construct.toString())
        val clickableSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                onBackPressed()
            }
        }
        // The span covers exactly the edit action text, and tapping it goes back so the number can
        // be changed.
        spannable.setSpan(clickableSpan,
                spannable.indexOf(editValueActionString).toInt(),
                spannable.indexOf(editValueActionString).toInt() + editValueActionString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Uses the same range as the clickable span, colouring the action like a link.
        val foregroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.brand_blue_700))
        spannable.setSpan(foregroundColorSpan,
                spannable.indexOf(editValueActionString).toInt(),
                spannable.indexOf(editValueActionString).toInt() + editValueActionString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textSentCodeTo.setText(spannable)

        textInputVerification.setValidator(object : Validator() {
            override fun validate(currentView: ViewGroup?, input: String?)
                    : ValidationResult {
                // Null or fewer than 4 characters disables Continue and asks the input to show its
                // error. Four or more hides the keyboard and enables Continue, with no upper bound
                // checked here.
                if(input != null && input.length >= 4){
                    this@ProviderPhoneCodeVerificationActivity.hideKeyboard(currentView)
                    buttonContinue.isEnabled = true
                }  else {
                    buttonContinue.isEnabled = false
                    return ValidationResult.SHOW_ERROR
                }

                return ValidationResult.SUCCESS
            }
        })

        // Built once and attached below; it logs the continue event before submitting.
        val continueClick = View.OnClickListener { _ ->
            AnalyticsTracker.getInstance().trackEvent("provider-enrollment-apps",
                    "provider-enrollment-apps-hoopla","sitter.enroll.phoneNumberVerificationCodeEntry", "continue",
                    false, null, null)
            submitCode(this@ProviderPhoneCodeVerificationActivity)
        }

        // A code is requested only on the first create; a recreated activity, for example after
        // rotation, does not send another SMS.
        codeRequested = savedInstanceState?.getBoolean("codeRequested") ?: false
        if (!codeRequested) {
            codeRequested = true
            sendVerificationCode()
        }

        // Disabled until a code of valid length is entered; the success callback re-enables it
        // only when the typed code is long enough.
        buttonContinue.isEnabled = false

        // Only a click on an enabled button reaches this listener, so submission needs a code of
        // at least 4 characters.
        buttonContinue.setOnClickListener(continueClick)
        // Resend logs its own event and then reuses the normal send path, so a successful resend
        // also builds a new countdown timer.
        buttonResend.setOnClickListener {
            AnalyticsTracker.getInstance().trackEvent("provider-enrollment-apps",
                    "provider-enrollment-apps-hoopla","sitter.enroll.phoneNumberVerificationCodeEntry", "resend_code",
                    false, null, null)
            resendCode(this@ProviderPhoneCodeVerificationActivity)
        }
        // Tapping anywhere on the prompt goes back, the same action as the edit span.
        textSentCodeTo.setOnClickListener { onBackPressed() }

        AnalyticsTracker.getInstance().trackPageView("provider-enrollment-apps",
                "provider-enrollment-apps-hoopla","sitter.enroll.phoneNumberVerificationCodeEntry", false,null,null)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records the request so that a recreated activity skips the automatic send.
        outState.putBoolean("codeRequested", codeRequested)
    }

    // Delegates to the given activity's sendVerificationCode; the only caller passes this
    // activity.
    private fun resendCode(verificationActivity: ProviderPhoneCodeVerificationActivity) {
        verificationActivity.sendVerificationCode()
    }


    // Sends over the "sms" channel to the enrollment phone number exactly as stored, with no
    // formatting removed.
    fun sendVerificationCode() {
        val v = EnrollmentManager.singleton().enrollment
        val phone = v.phoneNumber
        ProviderRequestManager.singleton().sendCode(phone, "sms", defaultCareRequestGroup(), ProviderRequestManager.Callback { severity, error ->
                if (severity === Severity.OK) {
                    // Continue is re-evaluated after a send: a 4-character value already typed
                    // enables it, while an empty input counts as length 0 and keeps it disabled.
                    startResendTimer(this@ProviderPhoneCodeVerificationActivity)
                    buttonContinue.isEnabled = (textInputVerification.value?.length ?: 0) >= 4
                } else {
                    // On failure the request manager's error text is shown under a fixed title,
                    // and no timer is started.
                    val alertFragment = AlertDialogFragment()
                    alertFragment.setTitle("Verifying number failed")
                    alertFragment.setMessage(error)
                    alertFragment.setPositiveButton(getString(R.string.ok),View.OnClickListener {alertFragment.dismiss()})
                    alertFragment.show(supportFragmentManager, "Error")
                }
        })
    }

    private fun startResendTimer(verificationActivity: ProviderPhoneCodeVerificationActivity) {
        // A new timer is built on every successful send, using the 180000 ms timeout and the 1000
        // ms tick.
        val timer = ResendCountdownTimer(verificationActivity, resendTimeoutMillis, tickIntervalMillis)
        timer.start()
    }

    companion object {
        /**
         * It lives in the companion with no implicit activity, so views are looked up by id on the
         * passed activity instead of through synthetic properties.
         */
        private fun submitCode(verificationActivity: ProviderPhoneCodeVerificationActivity) {
            verificationActivity.hideKeyboard(verificationActivity.findViewById<Button>(R.id.buttonContinue))

            val secretToken = verificationActivity.findViewById<CareInputVerification>(R.id.textInputVerification)
            val value = secretToken.value
            val enrollment = EnrollmentManager.singleton().enrollment
            // Removes parentheses and spaces, e.g. "(123) 4567890" becomes "1234567890"; dashes
            // are left in, and a null number stays null.
            val phone = enrollment.phoneNumber?.replace("(","")?.replace(")","")?.replace(" ","")

            // Verifies with the "CELL" type, unlike the "sms" channel used for sending; the result
            // goes to a VerifyCodeCallback bound to this activity.
            ProviderRequestManager.singleton().verifyCode(phone, value, "CELL",
               verificationActivity.defaultCareRequestGroup(), VerifyCodeCallback(verificationActivity))
        }

        fun showCountdown(verificationActivity: ProviderPhoneCodeVerificationActivity, minutesLeft: String?) {
            var phraseString = ""
            // The minutes value is wrapped in bold tags, e.g. "2" yields "<b>2</b>" between the
            // second prompt line and the minutes word; a null value is concatenated as the text
            // "null".
            phraseString = verificationActivity.getString(R.string.phone_verification_code_prompt_line_2) + " <b>" + minutesLeft + "</b>" + " " + verificationActivity.getString(R.string.minutes)
            val textView = verificationActivity.findViewById<TextView>(R.id.textTimeLeft)
            textView.text = HtmlCompat.fromHtml(phraseString, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }

    // Nested rather than inner, so it holds no reference to the activity.
    class PhoneCodeLayoutDelegate : ActivityConfigBase() {
        override fun configure(activity: AppCompatActivity, dimFactor: Float) {
        }

        override fun getLayoutRes(): Int {
            return R.layout.activity_phone_code_verification
        }

        override fun getToolbarStyle(): Int {
            return 0
        }

        override fun getToolbarView(): View? {
            return null
        }


        override fun getNavigationColor(): Int {
            return 0
        }

        override fun getFooterView(): View? {
            return null
        }

        override fun getFooterColor(): Int {
            return 0
        }

        override fun getOverlayView(): View? {
            return null
        }

        override fun getOverlayColor(): Int {
            return 0
        }

        override fun getContentView(): View? {
            return null
        }

        override fun getContentColor(): Int {
            return 0
        }
    }


}
