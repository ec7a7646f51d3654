/*
 * Runs the checkout screen for a driving-record background check. On creation it reads an order id
 * from the launch intent and applies the theme, then starts two independent asynchronous loads.
 * One load is the order summary, which fills the expandable summary panel; the other is the
 * account, followed by its subscription profile. The loaded account is kept in mAccount, and
 * validateAndSubmit later combines it with the license and SSN fields to build the submission.
 * Errors from either load, or a submit tried before the account arrives, are shown through
 * showError as a dialog.
 */
package com.drarivia.safety.carecheck.view

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.drarivia.patternlib.hoopla.HooplaLinkUnderlineTextView
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.sdk.careui.views.WebViewActivity

import app.ui.resources.StyleRes as HooplaTheme
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import com.drarivia.safety.R
import com.drarivia.safety.checkout.listeners.BackgroundCheckSubmitCallback
import com.drarivia.safety.checkout.listeners.ErrorDialogClickListener
import app.base.BaseActivity
import com.drarivia.sdk.caremodules.AccountManager
import com.drarivia.sdk.caremodules.AccountManager.Account
import com.drarivia.sdk.caremodules.AccountManager.AccountCallback
import app.member.EnrollmentManager
import app.member.EnrollmentManager.ProviderEnrollment
import com.drarivia.sdk.caremodules.payment.ProfileResponseHandler
import com.drarivia.sdk.caremodules.payment.SubscriptionService
import com.drarivia.sdk.caremodules.payment.SubscriptionService.ProfileCallback
import com.drarivia.sdk.caremodules.payment.SubscriptionService.SubscriptionProfile
import analytics.AnalyticsTracker
import network.ApiRequest
import app.attribute.result.ServerStatus as Severity
import app.core.util.DateUtil
import com.drarivia.common.ui.HooplaNotificationDialog as AlertDialogFragment

class ProviderMVRCheckoutActivity : BaseActivity() {

    /**
     * Passed to applyTheme in onCreate, which is where the checkout layout resource reaches the
     * theme helper.
     */
    val layoutConfig: ThemeHelper = CheckoutLayoutConfig()

    /**
     * Starts false, so the first tap on the summary header expands the panel.
     */
    var isOrderSummaryExpanded = false
    var orderId = 0
    /**
     * Assigned only when the account load succeeds; validateAndSubmit checks isInitialized before
     * reading it.
     */
    lateinit var mAccount: Account
    /**
     * Set only when the profile load succeeds with a non-null, unexpired profile; otherwise it
     * stays null.
     */
    var profile: SubscriptionProfile? = null

    /**
     * Only getLayoutResId returns a real value; every other hook returns 0 or null, or does
     * nothing, so no header, footer, toolbar, overlay or backdrop customization is supplied.
     */
    inner class CheckoutLayoutConfig : ActivityConfigBase() {
        override fun getLayoutResId(): Int {
            return R.layout.activity_provider_mvr_checkout
        }

        override fun getMenuResId(): Int {
            return 0
        }

        override fun getHeaderView(): View? {
            return null
        }

        override fun getFooterView(): View? {
            return null
        }

        override fun getToolbarTitleRes(): Int {
            return 0
        }

        override fun getToolbarView(): View? {
            return null
        }

        override fun getOverlayView(): View? {
            return null
        }

        override fun getNavIconRes(): Int {
            return 0
        }

        override fun setBackdropAlpha(appCompatActivity: AppCompatActivity, v: Float) {

        }

        override fun getStatusBarColor(): Int {
            return 0
        }

        override fun getBackgroundRes(): Int {
            return 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the order id under extraKey, the key that makeCreateIntent writes; a fallback id
        // is used when the extra is absent.
        orderId = this.getIntent().getIntExtra(extraKey, 19)

        // The view lookups that follow expect ids from the layout this config supplies.
        layoutConfig.applyTheme(this, HooplaTheme.HooplaTheme_TrustBackdrop)
        //Set keyboard input to upper-case text for state field
        findViewById<CareTextInput>(R.id.textInputStateIssued).textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // On OK the summary is built from the lines; any other severity shows the error message
        // instead.
        DateUtil.fetchOrderSummary(orderId, "", defaultCareRequestGroup(), { orderSummary, severity, errorMessage ->
            if (severity == Severity.OK) {
                // Copies the item lines into a mutable list so the fee lines can be appended,
                // which keeps items ahead of fees in the panel.
                val items = orderSummary.itemLines.toMutableList()
                items.addAll(orderSummary.feeLines)
                for (item in items) {
                    // Lines with an empty value are skipped and get no row.
                    if (item.value != "") {
                        // Inflated with a null parent, so the row is attached only by the addView
                        // call below.
                        val summaryItem = LayoutInflater.from(this@ProviderMVRCheckoutActivity).inflate(R.layout.activity_provider_checkout_item, null) as ConstraintLayout
                        summaryItem.findViewById<TextView>(R.id.value).text = item.value.toString()
                        summaryItem.findViewById<TextView>(R.id.label).text = item.label
                        findViewById<LinearLayout>(R.id.linearOrderItems).addView(summaryItem)

                    }
                }

                // The collapsed header and the total row both show the first total line.
                findViewById<TextView>(R.id.textOrderHeaderValue).text = orderSummary.totalLines[0].value.toString()
                findViewById<TextView>(R.id.textOrderTotalValue).text = orderSummary.totalLines[0].value.toString()
                findViewById<TextView>(R.id.textOrderTotalLabel).text = orderSummary.totalLines[0].label.toString()
            } else {
                showError(this, errorMessage)
            }
        })

        // Each tap flips the flag, shows an up caret when open and a down caret when closed, and
        // uses GONE when closed so the panel takes no space.
        findViewById<ConstraintLayout>(R.id.linearOrderSummaryHeader).setOnClickListener {
            isOrderSummaryExpanded = !isOrderSummaryExpanded
            val caret = if (isOrderSummaryExpanded) R.drawable.ic_up else R.drawable.ic_down
            findViewById<TextView>(R.id.textOrderHeaderLabel).setCompoundDrawablesWithIntrinsicBounds(0, 0, caret, 0)
            val linearLayout = findViewById<LinearLayout>(R.id.linearOrderSummaryPanel)
            if (isOrderSummaryExpanded) {
                linearLayout.setVisibility(View.VISIBLE)
            } else {
                linearLayout.setVisibility(View.GONE)
            }
        }

        // The profile is requested only after the account loads with OK, so a failed account load
        // shows one error and makes no profile call.
        AccountManager.loadAccount(defaultCareRequestGroup(), object : AccountCallback {
            override fun onAccountLoaded(loadedAccount: Account?, severity: Severity?, errorMessage: String?) {
                if (severity == Severity.OK) {
                    //Binding data
                    mAccount = loadedAccount!!
                    val subscriptionService = SubscriptionService()
                    ApiRequest("creditCard/subscription/profile", 1).execute(defaultCareRequestGroup(), ProfileResponseHandler(subscriptionService, object : ProfileCallback {
                        override fun onProfileLoaded(accountProfile: SubscriptionProfile?, severity: Severity?, errorMessage: String?) {
                            if (severity == Severity.OK) {
                                // A null or expired profile is dropped silently rather than
                                // reported as an error.
                                if (accountProfile != null && !accountProfile.isExpired) {
                                    profile = accountProfile
                                }
                            } else {
                                showError(this@ProviderMVRCheckoutActivity, errorMessage)
                            }
                        }
                    }))
                } else {
                    showError(this@ProviderMVRCheckoutActivity, errorMessage)
                }
            }
        })

        (findViewById<HooplaLinkUnderlineTextView>(R.id.why_ssn)).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // The primary button only dismisses the dialog; the secondary button opens the
                // privacy policy in a WebViewActivity and leaves the dialog in place.
                val dialog = AlertDialogFragment()
                dialog.setTitleText("Is my information secure?")
                dialog.setMessageText("We take your privacy seriously. \nWe don’t share your background check with anyone other than our background check vendor. ")
                dialog.setPrimaryButton("Got it", View.OnClickListener {
                    dialog.dismiss()
                })
                dialog.config.secondaryButtonStyle = R.style.hoopla_link_2_inline
                dialog.setSecondaryButton("Learn more in our Privacy Policy", View.OnClickListener {
                    WebViewActivity.start(this@ProviderMVRCheckoutActivity, getString(R.string.map_screen_privacy_policy_url), this@ProviderMVRCheckoutActivity.getString(R.string.map_screen_privacy_policy_title), true)
                })
                dialog.show(supportFragmentManager, "")

            }
        })

        (findViewById<ImageView>(R.id.back_arrow)).setOnClickListener { onBackPressed() }

        (findViewById<Button>(R.id.buttonContinue)).setOnClickListener {
            // Logs the click with the enrollment's tracking source before validation runs; the
            // cast throws if the current enrollment is not a ProviderEnrollment.
            AnalyticsTracker.getInstance().trackClick("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.checkOutMVR", "continue", false,
                    (EnrollmentManager.singleton().enrollment as ProviderEnrollment).trackingSource, null)
            validateAndSubmit(this@ProviderMVRCheckoutActivity)

        }
        // Logs one screen view per onCreate, so a recreated activity logs it again.
        AnalyticsTracker.getInstance().trackScreenView("provider-enrollment-apps", "provider-enrollment-apps-hoopla", "sitter.enroll.checkOutMVR", false, (EnrollmentManager.singleton().enrollment as ProviderEnrollment).trackingSource, null)
    }

    companion object {
        /**
         * The shared intent key for the order id; makeCreateIntent writes under it and onCreate
         * reads from it.
         */
        val extraKey = ""

        /** The checkout of the driving-record check, for the plan fee the info screen shows. */
        fun makeCreateIntent(context: android.content.Context, planFee: Int): android.content.Intent =
                android.content.Intent(context, ProviderMVRCheckoutActivity::class.java).putExtra(extraKey, planFee)
        /**
         * Shows an error dialog on the given activity, using an empty message when msg is null;
         * its button is handled by ErrorDialogClickListener.
         */
        fun showError(activity: ProviderMVRCheckoutActivity, msg: String?) {
            //Error Message
            val alert = AlertDialogFragment()
            alert.show(activity.supportFragmentManager, "Error")
            alert.setTitleText("Error")
            alert.setMessageText(msg ?: "")
            alert.setPrimaryButton(activity.getString(R.string.got_it_cta), ErrorDialogClickListener(activity))
        }

        /**
         * Checks run in order and stop at the first failure: license confirmation, then SSN
         * confirmation, then a loaded account. Only when all three pass does it submit, and
         * BackgroundCheckSubmitCallback handles the result.
         */
        private fun validateAndSubmit(context: ProviderMVRCheckoutActivity) {
            if (context.findViewById<CareTextInput>(R.id.textInputDriverLicense).text != context.findViewById<CareTextInput>(R.id.textInputDriverLicenseConfirmation).text) {
                context.findViewById<CareTextInput>(R.id.textInputDriverLicenseConfirmation).setError("Driver license do not match")
            } else if (context.findViewById<CareTextInput>(R.id.textInputSSN).text != context.findViewById<CareTextInput>(R.id.textInputSSNConfirmation).text) {
                context.findViewById<CareTextInput>(R.id.textInputSSNConfirmation).setError("SSN do not match")
            } else if (!context::mAccount.isInitialized) {
                showError(context, context.getString(R.string.something_went_wrong))
            } else {
                // The MM/dd/yyyy string is sliced at fixed positions below: for 04/17/1990,
                // positions 0 to 2 give 04, 3 to 5 give 17 and 6 to 10 give 1990.
                val birthDateDateFormat = DateUtil.formatDate(context.mAccount.birthDate, "MM/dd/yyyy")
                // Keeps digits only, so dashes or spaces do not shift the split: 123-45-6789
                // becomes 123456789, which is sent as 123, 45 and 6789, and the same three parts
                // are passed twice.
                val ssn = context.findViewById<CareTextInput>(R.id.textInputSSN).text.filter { it.isDigit() }

                DateUtil.submitBackgroundCheck(-1L, true, "",
                        context.mAccount.firstName,
                        context.mAccount.lastName,
                        context.mAccount.addressLine1,
                        context.mAccount.addressLine2,
                        context.mAccount.city,
                        context.mAccount.state,
                        birthDateDateFormat.subSequence(0, 2).toString(),
                        birthDateDateFormat.subSequence(3, 5).toString(),
                        birthDateDateFormat.subSequence(6, 10).toString(),
                        context.mAccount.zipCode,
                        context.mAccount.phoneNumber,
                        context.mAccount.email,
                        ssn.take(3),
                        ssn.drop(3).take(2),
                        ssn.drop(5),
                        ssn.take(3),
                        ssn.drop(3).take(2),
                        ssn.drop(5),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        context.findViewById<CareTextInput>(R.id.textInputDriverLicense).text,
                        context.findViewById<CareTextInput>(R.id.textInputStateIssued).text,
                        true,
                        true,
                        true,
                        true,
                        context.defaultCareRequestGroup(), BackgroundCheckSubmitCallback(context))
            }
        }
    }
}
