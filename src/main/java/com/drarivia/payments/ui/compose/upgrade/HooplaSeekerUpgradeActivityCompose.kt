/*
 * Builds a subscription upgrade screen in Compose. A Dagger component built per activity injects
 * the presenter, which also serves as the factory for the view model. onCreate resolves the
 * screen's strings and three benefit items, fires several screen-view analytics events, asks the
 * view model to load upgrade data, and hands everything to UpgradeScreenContent. Companion helpers
 * log screen views and CTA taps and render the view model's alert, sending confirm and dismiss
 * back to it. A checkout result comes back through onActivityResult, matched against a request
 * code kept in checkoutIntent.
 */
package com.drarivia.payments.ui.compose.upgrade

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import analytics.AnalyticsEvents
import analytics.AnalyticsTracker
import app.resources.StringResources as ServiceStringIds
import com.drarivia.patternlib.compose.ui.components.alert.FloatingAlertModalBasic
import app.resources.CareBaseApplication as CareSDKApplication
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import com.drarivia.sdk.models.SearchParameters
import coredi.FeatureFlagHolder
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import payments.R
import upgradedi.DaggerUpgradeComponent
import upgrademodel.UpgradePresenter
import upgrademodel.UpgradeViewModel
import upgradeui.AlertData
import upgradeui.BenefitItem
import util.HashUtil

internal class HooplaSeekerUpgradeActivityCompose: BaseActivity() {

    @Inject
    lateinit var presenter: UpgradePresenter

    /**
     * The factory lambda runs lazily on first access, so presenter must already be injected;
     * inject happens before viewModel is first touched in onCreate.
     */
    val viewModel: UpgradeViewModel by viewModels { presenter }

    /**
     * Its "featureSelected" extra is read in onActivityResult as the expected request code,
     * defaulting to 0 when the extra is absent.
     */
    @JvmField
    var checkoutIntent = Intent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DecimalFormat("0.##") keeps at most two decimals and drops trailing zeros, so 9.50
        // formats as "9.5" and 10.0 as "10".
        val paymentsComponent =
            DaggerUpgradeComponent.builder()
                .networkComponent(FeatureFlagHolder.networkComponent)
                .context(this)
                .dispatcher(Dispatchers.Default)
                .decimalFormat(
                    DecimalFormat("0.##"),
                )
                .featureFlagComponent(FeatureFlagHolder.featureFlagComponent)
                .build()
        // This must come before the viewModel access below, or the lazy factory would read an
        // uninitialised presenter.
        paymentsComponent.inject(this)

        // Strings are resolved here so the composable content receives plain text rather than
        // resource ids.
        val upgradeNowText = getString(R.string.upgrade_now_no_caps)
        val chooseYourAccessStr = getString(R.string.choose_your_access)
        val saveTxt = getString(R.string.save)
        val disclaimerOneTxt = getString(R.string.seeker_upgrade_disclaimer_one)
        val disclaimerTwoTxt = getString(R.string.seeker_upgrade_disclaimer_two_part_2)
        val continueText = getString(ServiceStringIds.continue_lbl)

        // List of static benefits for Seeker Upgrade screens
        val benefits = listOf(
            BenefitItem(
                iconResId = R.drawable.ic_seeker_benefit_1,
                benefitTitle = getString(R.string.hoopla_seeker_upgrade_benefit1_1),
            ),
            BenefitItem(
                iconResId = R.drawable.ic_seeker_benefit_2,
                benefitTitle = getString(R.string.hoopla_seeker_upgrade_benefit2_1),
            ),
            BenefitItem(
                iconResId = R.drawable.ic_seeker_benefit_3,
                benefitTitle = getString(R.string.hoopla_seeker_upgrade_benefit3_1),
            ),
        )

        // analytics
        setOnScreenLoadAmplitudeEvent(AMPLITUDE_SCREEN_VIEWED)
        // Both names are registered with the base class as screen-load events, alongside the
        // direct tracking calls below.
        setOnScreenLoadAmplitudeEvent(AMPLITUDE_SUBSCRIPTION_OFFERED)
        // The origin reflects enrollment state at creation time and is not recomputed later.
        val featureOrigin = if (UserSession.getInstance().isEnrolled) "Enrollment" else "Non-Enrollment"

        AnalyticsTracker.getInstance().trackScreen("Generic", false, featureOrigin)
        AnalyticsEvents.trackGeneric("Generic", false, featureOrigin)

        // The event name is the concatenation "Screen Viewed - upgrade now", and the screen_name
        // property holds "upgrade now".
        AnalyticsTracker.getInstance().logEvent(
            AMPLITUDE_TRACK_EVENT_SCREEN_VIEWED + AMPLITUDE_SCREEN_SUBSCRIPTIONS_UPGRADE_NOW,
            mapOf(AMPLITUDE_KEY_SCREEN_NAME to AMPLITUDE_SCREEN_SUBSCRIPTIONS_UPGRADE_NOW),
        )

        // Loading is requested before setContent, so it starts ahead of the first composition.
        viewModel.loadUpgradeData(defaultCareRequestGroup())

        setContent {
            // The activity is passed in so composables can reach its viewModel and methods, as
            // AlertModal does for confirm and dismiss.
            UpgradeScreenContent(
                activity = this@HooplaSeekerUpgradeActivityCompose,
                featuresList = benefits,
                upgradeNow = upgradeNowText,
                chooseYourAccessStr = chooseYourAccessStr,
                saveTxt = saveTxt,
                disclaimerOneTxt = disclaimerOneTxt,
                disclaimerTwoTxt = disclaimerTwoTxt,
                continueText = continueText,
            )
        }
    }

    fun startEnrollmentOrClose() {
        // Enrolled users clear the pending-enrollment flag and go straight into a search instead
        // of closing.
        if (UserSession.getInstance().isEnrolled) {
            UserSession.getInstance().isEnrollmentPending = false

            // sp may be null; then the service id and zip code are passed as null through the safe
            // calls, along with the null parameters object.
            val sp = SearchParameters.searchParametersForEnrollment
            (application as CareSDKApplication)
                .getGraph()
                .searchNavigator
                .startSearch(this, sp?.mServiceId, sp?.mZipCode, sp, true)
        } else {
            finish()
            // Called right after finish so the slide-down animation applies to this activity's
            // exit.
            overridePendingTransition(R.anim.activity_slide_down, R.anim.activity_stop)
        }
    }

    override fun getScreenName(): String = "Subscription Offered"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val mFeatureSelected = checkoutIntent.getIntExtra("featureSelected", 0)
        // A result only closes the screen when its request code equals the stored featureSelected
        // value; for example, with featureSelected 5 and resultCode 400, this activity sets result
        // 400 and finishes, while any other code leaves it open.
        if (requestCode == mFeatureSelected && resultCode == 100) {
            setResult(resultCode)
            finish()
        }
        if (requestCode == mFeatureSelected && resultCode == 400) {
            setResult(resultCode)
            finish()
        }
    }

    companion object {

        private const val AMPLITUDE_SCREEN_VIEWED = "Screen Viewed"
        private const val AMPLITUDE_SUBSCRIPTION_OFFERED = "Subscription Offered"

        /**
         * ====================Amplitude Data constants=============================
         */
        private const val AMPLITUDE_SCREEN_SUBSCRIPTIONS_UPGRADE_NOW = "upgrade now"

        private const val AMPLITUDE_KEY_SCREEN_NAME = "screen_name"
        private const val AMPLITUDE_KEY_FEATURE_ORIGIN = "feature_origin"
        private const val AMPLITUDE_TRACK_EVENT_SCREEN_VIEWED = "Screen Viewed - "
        private const val AMPLITUDE_VALUE_ENROLLMENT = "Enrollment"
        private const val AMPLITUDE_VALUE_NON_ENROLLMENT = "Non-Enrollment"
        private const val AMPLITUDE_KEY_CTA_TEXT = "cta_text"
        private const val AMPLITUDE_EVENT_CTA_INTERACTED = "CTA Interacted"

        /**
         * Sends one "Screen Viewed" event with the given screen name and a feature origin taken
         * from the current enrollment state.
         */
        @JvmStatic
        fun trackScreenViewed(activity: HooplaSeekerUpgradeActivityCompose, screenName: String) {
            val mixpanel = AnalyticsTracker.getInstance()

            val params = JSONObject()
            params.put(AMPLITUDE_KEY_SCREEN_NAME, screenName)
            params.put(AMPLITUDE_KEY_FEATURE_ORIGIN, if(UserSession.getInstance().isEnrolled) AMPLITUDE_VALUE_ENROLLMENT else AMPLITUDE_VALUE_NON_ENROLLMENT)

            mixpanel.trackEvent(AMPLITUDE_SCREEN_VIEWED, params)
        }

        @JvmStatic
        fun trackCtaInteracted(screenName: String, ctaText: String) {
            AnalyticsTracker.getInstance().trackEvent(
                AMPLITUDE_EVENT_CTA_INTERACTED,
                HashUtil.jsonObjectOf(AMPLITUDE_KEY_SCREEN_NAME, screenName, AMPLITUDE_KEY_CTA_TEXT, ctaText)
            )
        }

        // Floating alert built from the given alert title and message
        @JvmStatic
        @Composable
        fun AlertModal(activity: HooplaSeekerUpgradeActivityCompose, alertData: AlertData) {
            // Confirming and dismissing both pass the same alertData back to the view model, which
            // decides what each action does.
            FloatingAlertModalBasic(
                title = alertData.title,
                message = alertData.message,
                onClick = { activity.viewModel.confirmAlert(alertData) },
                onDismissRequest = { activity.viewModel.dismissAlert(alertData) },
            )
        }
    }
}
