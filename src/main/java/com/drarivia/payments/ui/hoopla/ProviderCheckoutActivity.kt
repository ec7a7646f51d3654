/*
 * Runs the provider checkout screen. It reads the plan, scheme and promo code passed by start,
 * sets up validated card fields, loads pricing through the view model and redraws the order
 * summary each time it changes. Loading and error states go to a progress dialog and an alert
 * popup. Promo code edits go through ErrorPromoObserver, which resets pricing and reloads it.
 * Continue leads to submitPayment, which builds PaymentDetails from the fields, while the three
 * public vars are written by onCreate and the promo observer and read at purchase time.
 */
package com.drarivia.payments.ui.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import app.base.BaseActivity
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import g.a.a.w.Session
import app.model.CardType as CreditCard
import app.modules.common.R as CommonR
import app.ui.resources.StyleRes as HooplaTheme
import app.modules.patterns.R as PatternsR
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.datemask.CreditCardValidator
import app.datemask.NameValidator
import app.datemask.InputValidator as Validator
import app.datemask.ValidationResult as Result
import app.modules.payments.R
import app.modules.payments.models.PaymentDetails
import app.modules.payments.ui.checkout.PaymentResultObserver
import app.modules.payments.viewmodels.BookingDetailViewModel
import app.modules.payments.viewmodels.ViewModelFactory
import app.core.util.DateUtil as DateHelper
import kotlinx.android.synthetic.main.activity_provider_checkout.*

class ProviderCheckoutActivity : BaseActivity() {

    companion object Launcher {

        const val EXTRA_PRICING_PLAN_ID = "PRICING_PLAN_ID"
        const val EXTRA_PRICING_SCHEME_ID = "PRICING_SCHEME_ID"
        const val EXTRA_PROMO_CODE = "PROMO_CODE"


        /**
         * Packs the three values as extras that onCreate reads back under the same keys; an empty
         * promo code is passed through as it is.
         */
        fun start(fromActivity: Activity, pricingPlanId: String, pricingSchemeId: String, promoCode: String) {
            fromActivity.startActivity(Intent(fromActivity, ProviderCheckoutActivity::class.java).apply {
                putExtra(EXTRA_PRICING_PLAN_ID, pricingPlanId)
                putExtra(EXTRA_PRICING_SCHEME_ID, pricingSchemeId)
                putExtra(EXTRA_PROMO_CODE, promoCode)
            })
        }
    }

    // Created on first use and kept by the activity's ViewModelProvider, so the observers,
    // ErrorPromoObserver and submitPayment all share one instance.
    val viewModel by lazy {
        ViewModelProviders.of(this, ViewModelFactory()).get(BookingDetailViewModel::class.java)
    }

    var pricingPlanId: String = ""
    var pricingSchemeId: String = ""
    var promoCode: String = ""
    private val themeHelper: ThemeHelper = CheckoutScreenDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to an empty string, so later pricing and purchase calls
        // always get non-null values.
        pricingPlanId = intent.getStringExtra(EXTRA_PRICING_PLAN_ID) ?: ""
        pricingSchemeId = intent.getStringExtra(EXTRA_PRICING_SCHEME_ID) ?: ""
        promoCode = intent.getStringExtra(EXTRA_PROMO_CODE) ?: ""

        // The field lookups below come after this call, which receives the delegate that names the
        // checkout content layout.
        themeHelper.applyTheme(this, HooplaTheme.HooplaTheme_TrustBackdrop)


        textInputNameOnCard.textInputEditText.inputType = InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_CLASS_TEXT
        textInputNameOnCard.setValidator(NameValidator())

        textInputCreditCard.setEndIconDrawable(R.drawable.ic_ccard)
        textInputCreditCard.setValidator(CreditCardValidator())

        textInputCVV.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        textInputCVV.setEndIconDrawable(R.drawable.ic_help)
        textInputCVV.setValidator(object : Validator() {
            override fun validate(group: ViewGroup?, s: String?): Result {
                // Accepts only three or four characters, e.g. "123" or "1234"; null, "12" or
                // "12345" set the field error and fail.
                return if (s != null && s.length > 2 && s.length < 5) {
                    textInputCVV.error = null
                    Result.SUCCESS
                } else {
                    textInputCVV.error = "Invalid CVV"
                    Result.SHOW_ERROR
                }
            }
        })


        textInputZip.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
        textInputZip.setValidator(object : Validator() {
            override fun validate(group: ViewGroup?, s: String?): Result {
                // Five or more characters pass with no upper bound, so "12345" and "123456789"
                // both succeed; shorter or null input sets the error.
                return if (s != null && s.length >= 5) {
                    textInputZip.error = null
                    Result.SUCCESS
                } else {
                    textInputZip.error = "Invalid ZIP code"
                    Result.SHOW_ERROR
                }

            }
        })

        viewModel.isLoading.observe(this, Observer {
            if (it) showDialogFragment()
            else resetDialogFragment()
        })
        viewModel.errorCommand.observe(this, ErrorPromoObserver(ErrorPromoObserver.TYPE_ERROR_POPUP, this))


        // Fetches pricing for the plan and the promo code from the launching intent, after the
        // loading and error observers are attached; the same fixed third argument is passed on
        // every reload.
        viewModel.loadPricing(pricingPlanId, promoCode, "SP_SITTER_UPGRADE")

        // Each new promo code value from the promo view triggers a pricing reset and reload
        // through the promo observer.
        linearPromoCode.textPromoCode.observe(this,  ErrorPromoObserver(ErrorPromoObserver.TYPE_TEXT_PROMO_CODE, this))

        viewModel.orderSummary.observe(this, Observer {
            // Nothing is drawn while both pricing results are null, which is the case right after
            // a promo change clears them.
            if (viewModel.pricing != null || viewModel.promoPricing != null) {
                // The list is rebuilt from scratch on each emission, so repeated summaries replace
                // rows instead of duplicating them; rows are added as base items, then discounts,
                // then other items.
                linearOrderItems.removeAllViews()

                (viewModel.promoPricing?.items ?: viewModel.pricing?.items)?.forEach {
                    val checkoutItem = LayoutInflater.from(this@ProviderCheckoutActivity).inflate(R.layout.activity_provider_checkout_item, null) as ConstraintLayout
                    checkoutItem.findViewById<TextView>(R.id.label).text = it.label
                    checkoutItem.findViewById<TextView>(R.id.value).text = it.value.toString()

                    linearOrderItems.addView(checkoutItem)
                }
                // Discounts exist only on promo pricing; each is shown in green with a minus sign,
                // e.g. a value of 5 reads "- 5".
                viewModel.promoPricing?.discounts?.forEach {
                    val checkoutItem = LayoutInflater.from(this@ProviderCheckoutActivity).inflate(R.layout.activity_provider_checkout_item, null) as ConstraintLayout
                    checkoutItem.findViewById<TextView>(R.id.label).text = it.label
                    checkoutItem.findViewById<TextView>(R.id.label).setTextColor(resources.getColor(R.color.brand_green_800))
                    checkoutItem.findViewById<TextView>(R.id.value).text ="- ${it.value}"
                    checkoutItem.findViewById<TextView>(R.id.value).setTextColor(resources.getColor(R.color.brand_green_800))

                    linearOrderItems.addView(checkoutItem)
                }

                // When promo pricing carries a discount list, even an empty one, the promo view
                // switches from the entry form to the applied-code state showing the code from the
                // pricing response.
                viewModel.promoPricing?.discounts?.let {
                    linearPromoCode.run {
                        (this.findViewById<View>(CommonR.id.textRedeemCode) as TextView).visibility = View.GONE
                        (this@run.findViewById<View>(CommonR.id.linearEnterCode) as LinearLayout).visibility = View.GONE
                        (this@run.findViewById<View>(CommonR.id.linearCodeEntered) as LinearLayout).visibility = View.VISIBLE
                    }
                    linearPromoCode.setPromoCodeSuccess(viewModel.promoPricing?.promoCode ?: "")
                }
                (viewModel.promoPricing?.otherItems ?: viewModel.pricing?.otherItems)?.forEach {
                    val checkoutItem = LayoutInflater.from(this@ProviderCheckoutActivity).inflate(R.layout.activity_provider_checkout_item, null) as ConstraintLayout
                    checkoutItem.findViewById<TextView>(R.id.label).text = it.label
                    checkoutItem.findViewById<TextView>(R.id.value).text = it.value.toString()

                    linearOrderItems.addView(checkoutItem)
                }
                // Only the first totals entry is shown, with promo pricing taking precedence over
                // base pricing as for the item lists.
                textOrderTotalLabel.text = (viewModel.promoPricing?.totals?.get(0)?.label ?: viewModel.pricing?.totals?.get(0)?.label).toString()
                textOrderTotal.text = (viewModel.promoPricing?.totals?.get(0)?.value ?: viewModel.pricing?.totals?.get(0)?.value).toString()
                // The disclaimer is rendered as HTML and falls back to an empty string when
                // neither pricing has one.
                textDisclaimer.text = HtmlCompat.fromHtml(viewModel.promoPricing?.disclaimer ?: viewModel.pricing?.disclaimer ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        })


        textInputExpirationDate.attachScrollOnFocus()
        textInputCVV.attachScrollOnFocus()
        textInputZip.attachScrollOnFocus()
        // All three buttons share ClickHandler, which picks its action from the type constant.
        buttonContinue.setOnClickListener(ClickHandler(ClickHandler.TYPE_CONTINUE, this))

        go_back.setOnClickListener(ClickHandler(ClickHandler.TYPE_GO_BACK, this))

        back_arrow.setOnClickListener(ClickHandler(ClickHandler.TYPE_BACK_ARROW, this))



        // Logs one screen view per onCreate, so a recreated activity logs again; the enrollment
        // cast throws if the current enrollment is not a provider one.
        AnalyticsTracker.getInstance().trackScreenView(
            "provider-enrollment-apps",
            "provider-enrollment-apps-hoopla", "sitter.enroll.checkOut",
            false, (EnrollmentManager.singleton().enrollment as EnrollmentManager.ProviderEnrollment).trackingSource, null)

    }

    // Supplies the theme helper with only the checkout content layout; every other layout id is 0,
    // every other view is null and offset changes are ignored.
    inner class CheckoutScreenDelegate : ActivityConfigBase() {
        override fun getBottomLayoutId(): Int = 0
        override fun getTopLayoutId(): Int = 0
        override fun getFooterLayoutId(): Int = 0
        override fun getTitleResId(): Int = 0
        override fun getHeaderView(): View? = null
        override fun getFooterView(): View? = null

        override fun getBottomView(): View? = null

        override fun getContentLayoutId(): Int = R.layout.activity_provider_checkout

        override fun getTopView(): View? = null

        override fun getHeaderLayoutId(): Int  = 0

        override fun onOffsetChanged(activity: androidx.appcompat.app.AppCompatActivity, value: Float) {}
    }

    // An expiry without a numeric year is refused on its field and nothing is sent. Otherwise the
    // button stays disabled after this call; re-enabling it depends on the result observer.
    fun submitPayment() {
        val expiry = textInputExpirationDate.text.split("/")
        // E.g. "04/27" splits into ["04", "27"] and gives 27, sent as "04/2027"; "0427" has no
        // second part and "04/ab" does not parse, so both give null.
        val expiryYear = expiry.getOrNull(1)?.toIntOrNull()
        if (expiryYear == null) {
            textInputExpirationDate.error = getString(R.string.hoopla_text_input_expiration_date_error)
            return
        }
        textInputExpirationDate.error = null
        buttonContinue.isEnabled = false
        // The name is split on single spaces, so a three-word name sends its first word as first
        // name and its second as last name, and a one-word name sends an empty last name. Spaces
        // are removed from the card number, the date of birth comes from the session in MM/dd/yyyy
        // form, and PaymentResultObserver observes the returned result.
        viewModel.purchase(
            defaultCareRequestGroup(),
            PaymentDetails(
                textInputNameOnCard.text.split(" ")[0],
                textInputNameOnCard.text.split(" ").getOrElse(1) { "" },
                // Two-digit expiry year turned into a four-digit one
                expiry[0] + "/" + (expiryYear + 2000).toString(),
                textInputZip.text,
                DateHelper.toDate(Session.singleton().dateOfBirth, "MM/dd/yyyy"),
                textInputCreditCard.text.replace(" ", ""),
                textInputCVV.text, CreditCard.fromValue(textInputCreditCard.getRawValue()).name, promoCode, pricingPlanId, pricingSchemeId, false
            )
        ).observe(this, PaymentResultObserver(this))
    }


    // On gaining focus, posts a scroll that brings the field's top to the top of the scroll view;
    // the positions are measured at focus time and applied when the posted runnable runs.
    fun CareTextInput.attachScrollOnFocus() {
        setOnFocusChangeListener { _, focused ->
            if (focused) {
                val nestedScrollView = this@ProviderCheckoutActivity.findViewById<NestedScrollView>(PatternsR.id.nestedScrollView)
                val nestedScrollViewLocation = intArrayOf(0, 0)
                // Both positions are taken in screen coordinates, so they can be compared
                // directly.
                nestedScrollView.getLocationOnScreen(nestedScrollViewLocation)
                val myLocation = intArrayOf(0, 0)
                this.getLocationOnScreen(myLocation)
                // The runnable scrolls to scrollY + fieldY - scrollViewY: with the scroll view at
                // screen y 200, the field at 900 and scrollY 100, it scrolls to 800.
                nestedScrollView.post(ScrollToFieldRunnable(nestedScrollView, myLocation, nestedScrollViewLocation))
            }
        }
    }
}
