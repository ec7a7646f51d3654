/*
 * Shows the basic screening plan offer during provider enrollment, with prices from the
 * HooplaViewModel and a button that moves on to checkout. onCreate injects the factory, sets the
 * layout and window look, and then observes the view model. showDialog shows or resets a dialog,
 * and any value on updates refills the price texts through updatePrices. Each click sends an
 * analytics event before acting, and one screen view event is sent at the end of onCreate.
 */
package com.drarivia.payments.ui.hoopla

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.drarivia.patternlib.hoopla.HooplaLinkUnderlineTextView
import app.base.BaseActivity
import analytics.AnalyticsTracker
import app.member.EnrollmentManager
import g.a.a.w.Session
import app.modules.features.dialogs.ScreeningInfoDialog
import app.modules.payments.viewmodel.HooplaViewModel
import app.modules.payments.PaymentIds
import app.modules.payments.PaymentLayouts
import app.modules.payments.PaymentStrings
import app.modules.payments.di.PaymentsInjector
import app.modules.util.DateUtil
import javax.inject.Inject

class ProviderGetScreeningPlanActivity : BaseActivity() {

    /**
     * Must be injected before viewModel is first read, since the lazy block passes it to the
     * provider.
     */
    @Inject
    lateinit var factory: HooplaViewModel.Factory

    /**
     * Scoped to this activity, so it is a separate instance from the one ProviderPremiumActivity
     * holds.
     */
    private val viewModel: HooplaViewModel by lazy {
        val view =  ViewModelProviders.of(this, factory).get(HooplaViewModel::class.java)
        return@lazy view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PaymentsInjector.component().injectScreeningPlan(this)

        setContentView(PaymentLayouts.activity_provider_get_screening_plan, false, false)


        // Lets content lay out under the status bar. The Lollipop block below keeps these flags,
        // adds the light status bar flag and puts a white bar behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decor = this.window.decorView
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decor = this.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            this.window.statusBarColor = Color.WHITE
        }

        viewModel.showDialog.observe(this, Observer {
            if (it)
                showDialogFragment()
            else
                resetDialogFragment()
        })

        // The emitted value is ignored; every update redraws both prices and the benefit line.
        viewModel.updates.observe(this, Observer {
            updatePrices(this)
        })

        // The analytics calls here cast the current enrollment to ProviderEnrollment, which throws
        // if another enrollment type is set.
        this.findViewById<Button>(PaymentIds.buttonContinue).setOnClickListener {
            // analytics event tracked
            AnalyticsTracker.getInstance().trackEvent(
                "provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.upgradeBasic", "continue", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null    )

            val screeningPlan = viewModel.screeningPlan
            // If no screening plan has loaded, checkout is still started, with empty strings for
            // the ids and the promo code.
            val pricingPlanId = screeningPlan?.pricingPlanId ?: ""
            val pricingSchemeId = screeningPlan?.pricingSchemeId ?: ""
            val promoCode = screeningPlan?.promoCode ?: ""
            ProviderCheckoutActivity.start(this, pricingPlanId, pricingSchemeId, promoCode)
        }

        this.findViewById<ImageView>(PaymentIds.back_arrow).setOnClickListener {
            onBackPressed()
        }

        this.findViewById<HooplaLinkUnderlineTextView>(PaymentIds.linkButtonWhyScreen).setOnClickListener {
            AnalyticsTracker.getInstance().trackEvent(
                "provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.upgradeBasic", "why_do_we_screen", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null    )
            ScreeningInfoDialog().show(supportFragmentManager, "popover1")
        }


        // Goes back instead of opening a new screen. When this screen was reached from the skip
        // link of ProviderPremiumActivity, that screen is still on the stack and shows again.
        this.findViewById<HooplaLinkUnderlineTextView>(PaymentIds.linkButtonGetPremium).setOnClickListener {
            // analytics event tracked
            AnalyticsTracker.getInstance().trackEvent(
                "provider-enrollment-apps", "provider-enrollment-apps-hoopla",
                "sitter.enroll.upgradeBasic", "go_premium", false,
                (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null    )
            onBackPressed()
        }

        // analytics screen view event tracked
        AnalyticsTracker.getInstance().trackScreenView(
            "provider-enrollment-apps", "provider-enrollment-apps-hoopla",
            "sitter.enroll.upgradeBasic", false,
            (EnrollmentManager.singleton().providerEnrollment as EnrollmentManager.ProviderEnrollment).details, null    )

    }

    companion object {
        /**
         * A plan that is still null leaves its text as laid out. Called before any data arrives,
         * this changes only the benefit line.
         */
        private fun updatePrices(activity: ProviderGetScreeningPlanActivity) {
            activity.viewModel.premiumPlan?.run {
                // get premium price
                val price = this.pricingPlanFee
                // populate to text
                activity.findViewById<HooplaLinkUnderlineTextView>(PaymentIds.linkButtonGetPremium).run {
                    // The premium fee is formatted into the link text, so the link shows the
                    // upgrade price.
                    this.text = activity.getString(PaymentStrings.hoopla_pb_premium_desc,
                            DateUtil.formatPrice(price))
                }
            }
            activity.viewModel.screeningPlan?.run {
                // get screening price
                val price = this.pricingPlanFee
                // populate to view
                activity.findViewById<TextView>(PaymentIds.textPrice).run {
                    this.text = activity.getString(PaymentStrings.hoopla_pb_screening_xx_per_annum,
                            DateUtil.formatPrice(price))
                }
            }

            Session.singleton().locationName()
            activity.findViewById<TextView>(PaymentIds.textBenefit1).run {
                this.text = "Apply to any job near ${Session.singleton().locationName()}"
            }
        }
    }

}
