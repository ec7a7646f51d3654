/*
 * Full-screen transparent host that shows ProviderLeadInvitationFragment as a modal over the
 * previous screen. onCreate reads its flags from the intent first, then from saved state, then
 * from defaults, and passes them on as fragment arguments. It shows the modal only when no
 * fragment with that tag exists yet. A tap on the transparent background closes both the modal and
 * the activity. When request 1011 returns and a saved booking id is present, it opens one of two
 * booking-details screens, chosen by a feature-flag variant.
 */
package com.drarivia.scheduling.lead.provider

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import analytics.AnalyticsTracker as AnalyticsTrackerImpl
import com.drarivia.scheduling.bookingDetail.hoopla.HooplaBookingDetailsActivity
import com.drarivia.scheduling.models.QualityAcceptanceData
import com.drarivia.scheduling.presentation.ui.ProviderBookingDetailsActivity
import app.base.BaseActivity
import mi.TransparentActivityBinding
import po.ProviderLeadInvitationFragment
import po.ProviderLeadInvitationViewModel
import po.ProviderLeadInvitationViewModelFactory
import analytics.AnalyticsScreen
import app.featureflags.FeatureFlag2 as FeatureFlag
import coredi.FeatureFlagHolder as ComponentRegistry
import un.SchedulingComponent
import app.AppComponent

class ProviderLeadInvitationActivity : BaseActivity() {
    companion object {}

    /**
     * Assigned at the start of onCreate; viewModel reads it on first access, so it must be set
     * before the viewModel assignments below.
     */
    lateinit var navigator: ProviderLeadInvitationViewModelFactory
    lateinit var binding: TransparentActivityBinding
    /**
     * Read from the intent on first access; a missing extra becomes an empty string.
     */
    private val invitationIdProvider = lazy {
        intent.getStringExtra("invitation_id").orEmpty()
    }
    private val careTypeProvider = lazy {
        intent.getStringExtra("care_type").orEmpty()
    }
    private val appComponent = lazy { SchedulingComponent.get() }
    val viewModel: ProviderLeadInvitationViewModel by viewModels { navigator }
    private val preferenceStore = AppComponent.singleton
    /**
     * Written into and restored from saved state; onActivityResult acts only when it is non-empty.
     */
    private var savedBookingId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = appComponent.value.providerLeadNavigator()
        val analyticsWrapper = preferenceStore.get().analyticsHub
        (analyticsWrapper as AnalyticsTrackerImpl).trackScreen(AnalyticsScreen.PROVIDER_IB_INVITATION)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // getBooleanExtra yields false when the extra is absent, so saved state and the default
        // are used only if intent itself is null.
        viewModel.proceedToAcceptOTC = intent?.getBooleanExtra("proceedToAcceptOTC", false)
            ?: savedInstanceState?.getBoolean("proceedToAcceptOTC", false)
            ?: false
        // A missing string extra gives null, so the value falls through to saved state and then to
        // "Regular".
        viewModel.invitationSource = intent?.getStringExtra("invitation_source")
            ?: savedInstanceState?.getString("invitation_source", "Regular")
            ?: "Regular"

        // Taken only from saved state; otherwise the view model keeps its current invitationType.
        viewModel.invitationType = savedInstanceState?.getString("invitation_type", viewModel.invitationType)
            ?: viewModel.invitationType
        viewModel.fromDeeplinking = intent?.getBooleanExtra("fromDeeplinking", false)
            ?: savedInstanceState?.getBoolean("fromDeeplinking", false)
            ?: false

        // Restored only when the activity is being recreated.
        if (savedInstanceState != null) {
            savedBookingId = (savedInstanceState.getString("saved_booking_id").orEmpty())
        }
        binding = TransparentActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        title = ""

        hideActionBar()
        val invitationId = invitationIdProvider.value
        val careType = careTypeProvider.value
        val proceedToAcceptOTC = viewModel.proceedToAcceptOTC
        val displaysQualityMessagingAcceptance = intent.getBooleanExtra(
            "displaysQualityMessagingAcceptance",
            false
        )
        val qualityMessagingAcceptanceData = IntentCompat.getParcelableExtra(
            intent,
            "qualityMessagingAcceptanceData",
            QualityAcceptanceData::class.java
        )
        // A new fragment is built on every onCreate, but the tag check below decides whether it is
        // shown.
        ProviderLeadInvitationFragment().also { modal ->
            val arguments = bundleOf(
                "arg_invitation_id" to invitationId,
                "arg_care_type" to careType
            )
            arguments.putBoolean("proceedToAcceptOTC", proceedToAcceptOTC)
            arguments.putBoolean("displaysQualityMessagingAcceptance", displaysQualityMessagingAcceptance)
            // Added only when present, so the fragment finds the key absent rather than mapped to
            // null.
            if (qualityMessagingAcceptanceData != null) {
                arguments.putParcelable("qualityMessagingAcceptanceData", qualityMessagingAcceptanceData)
            }
            modal.arguments = arguments
            // The safe cast gives null when no modal is attached, and the activity still finishes.
            binding.transparentContainer.setOnClickListener {
                (supportFragmentManager.findFragmentByTag("ProviderLeadInvitationFragment")
                    as? ProviderLeadInvitationFragment)?.dismiss()
                finish()
            }
            // After recreation the fragment manager restores the existing modal, and this check
            // prevents a second copy.
            if (supportFragmentManager.findFragmentByTag("ProviderLeadInvitationFragment") == null) {
                modal.show(supportFragmentManager, "ProviderLeadInvitationFragment")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1011 && savedBookingId.isNotEmpty()) {
            this.let {
                val bookingId: String = savedBookingId
                // Only the exact variant "TEST" selects ProviderBookingDetailsActivity; any other
                // value, including null, goes to HooplaBookingDetailsActivity.
                val newProviderApp = ComponentRegistry.featureFlagComponent.featureFlagManager()
                    .getVariant(FeatureFlag.PROVIDER_APP_SHOW_BOOKING_DETAILS_IN_COMPOSE)
                // also returns the intent, so run yields a non-null value, and the elvis fallback
                // runs only when takeIf returns null.
                it.takeIf { newProviderApp == "TEST" }?.run {
                    Intent(it, ProviderBookingDetailsActivity::class.java).apply {
                        putExtras(
                            Bundle().apply {
                                putString("intent_extra_booking_id", bookingId)
                                putString("intent_extra_timezone", null)
                            }
                        )
                    }.also { intent ->
                        startActivity(intent)
                    }
                } ?: kotlin.run {
                    HooplaBookingDetailsActivity
                        .newIntent(it, bookingId, null).also { intent ->
                            startActivity(intent)
                        }
                }
                // Turns off the transition animation, so this transparent host closes without a
                // visible switch.
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match the ones onCreate reads back from savedInstanceState.
        outState.putBoolean("proceedToAcceptOTC", viewModel.proceedToAcceptOTC)
        outState.putBoolean("fromDeeplinking", viewModel.fromDeeplinking)
        outState.putString("saved_booking_id", savedBookingId)
        outState.putString("invitation_source", viewModel.invitationSource)
        outState.putString("invitation_type", viewModel.invitationType)
    }

    /**
     * The flag is set on every start, before super.onStart; apply saves it without blocking the UI
     * thread.
     */
    override fun onStart() {
        // Remember that the takeover screen has been launched
        val editor = AppComponent.getPreferences().edit()
        editor.putBoolean("ib_takeover_launched", true)
        editor.apply()
        super.onStart()
    }
}
