/*
 * Shows the premium plan offer during provider enrollment and hands the chosen plan to checkout.
 * onCreate injects the view model factory, sets the layout with a transparent status bar, observes
 * showDialog and wires the continue and skip clicks. Each click sends an analytics event first.
 * The updates observer is added in onResume and removed in onPause, so price updates and the move
 * to the screening screen happen only while this screen is in front.
 */
package com.drarivia.payments.ui.hoopla

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.drarivia.patternlib.hoopla.HooplaLinkUnderlineTextView
import app.base.BaseActivity
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import app.modules.payments.viewmodel.HooplaViewModel
import app.modules.payments.PaymentIds
import app.modules.payments.PaymentLayouts
import app.modules.payments.PaymentStrings
import app.modules.payments.di.PaymentsInjector
import app.modules.util.DateUtil
import javax.inject.Inject

class ProviderPremiumActivity : BaseActivity() {

    @Inject
    lateinit var factory: HooplaViewModel.Factory

    /**
     * Scoped to this activity, so its state is not shared with the view model in
     * ProviderGetScreeningPlanActivity.
     */
    private val viewModel: HooplaViewModel by lazy {
        val view =  ViewModelProviders.of(this, factory).get(HooplaViewModel::class.java)
        return@lazy view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read, since its lazy block needs factory.
        PaymentsInjector.component().injectPremium(this)

        setContentView(PaymentLayouts.activity_provider_premium, false, false)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decor = this.window.decorView
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // Only the translucent flag is cleared and the bar made transparent. The layout flags from
        // the block above stay, so content still draws under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.window.statusBarColor = Color.TRANSPARENT
        }

        viewModel.showDialog.observe(this, Observer {
            if (it)
                showDialogFragment()
            else
                resetDialogFragment()
        })

        this.findViewById<Button>(PaymentIds.buttonContinue).setOnClickListener {
            // analytics event tracked
            AnalyticsTracker.getInstance().trackEvent(
                "provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.upgradePremium", "continue", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null    )

            val premiumPlan = viewModel.premiumPlan
            val pricingPlanId = premiumPlan?.pricingPlanId ?: ""
            val pricingSchemeId = premiumPlan?.pricingSchemeId ?: ""
            // Premium checkout always passes an empty promo code, and also empty ids when no
            // premium plan has loaded.
            ProviderCheckoutActivity.start(this, pricingPlanId, pricingSchemeId, "")
        }

        this.findViewById<HooplaLinkUnderlineTextView>(PaymentIds.linkButtonSkip).setOnClickListener {
            // analytics event tracked
            AnalyticsTracker.getInstance().trackEvent(
                "provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.upgradePremium", "no_thanks", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null    )
            // This screen is not finished, so pressing back on the screening screen returns here.
            startActivity(Intent(this, ProviderGetScreeningPlanActivity::class.java))
        }


        // analytics screen view event tracked
        AnalyticsTracker.getInstance().trackScreenView(
            "provider-enrollment-apps", "provider-enrollment-apps-hoopla",
            "sitter.enroll.upgradePremium", false,
            (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null    )

    }

    /**
     * <p>
     * Clear the update observers on pause
     * </p>
     */
    override fun onPause() {
        super.onPause()
        // Without this removal, the observer added in the next onResume would be an extra one on
        // the same owner.
        viewModel.updates.removeObservers(this)
    }

    /**
     * <p>
     * Add the update observer
     * </p>
     */
    override fun onResume() {
        super.onResume()
        // LiveData hands its latest value to a newly added observer, so the branch matching the
        // last update runs again on every resume.
        viewModel.updates.observe(this, Observer {
            when(it) {
                // Fills the monthly price and the disclaimer from the premium fee. With no premium
                // plan loaded, nothing changes.
                101 -> {
                    viewModel.premiumPlan?.run {
                        // get premium price
                        val price = this.pricingPlanFee
                        // populate to view
                        this@ProviderPremiumActivity.findViewById<TextView>(PaymentIds.textPrice).run {
                            this.text = this@ProviderPremiumActivity.getString(
                                PaymentStrings.hoopla_pb_screening_xx_per_month,
                                DateUtil.formatPrice(price)
                            )
                        }

                        // populate disclaimer
                        this@ProviderPremiumActivity.findViewById<TextView>(PaymentIds.textDisclaimer1).run {
                            this.text = this@ProviderPremiumActivity.getString(PaymentStrings.hoopla_pb_premium_disclaimer,
                                    DateUtil.formatPrice(price))
                        }
                    }
                }

                // Opens the screening screen and finishes this activity, together with the
                // activities below it of the same affinity, so back does not return to this offer.
                102 -> {
                    this@ProviderPremiumActivity.startActivity(Intent(this@ProviderPremiumActivity, ProviderGetScreeningPlanActivity::class.java))
                    this@ProviderPremiumActivity.finishAffinity()
                }
            }
        })
    }


    companion object

}
