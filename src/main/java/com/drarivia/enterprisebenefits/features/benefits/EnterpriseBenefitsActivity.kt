/*
 * Sets up the enterprise benefits home screen. It applies a theme and an edge-to-edge window,
 * schedules bottom-sheet setup, and gives the back button and seven benefit cards
 * ActionClickListener instances that differ only by an integer index. It then starts a benefits
 * load that a feature flag chooses. The view model holds the shared state: onCreate sets its
 * loadingState and dataState flags and launches a loader in the view model's scope, and three
 * observers registered earlier call the loading, error or data handler.
 */
package com.drarivia.enterprisebenefits.features.benefits

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import benefitshome.ActionClickListener
import benefitshome.BaseBenefitsActivity
import benefitsloading.loadEnterpriseBenefits
import benefitsloading.loadLegacyBenefits
import benefitsresources.ViewIds
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.enterprisebenefits.features.benefits.viewmodel.EnterpriseBenefitsViewModel
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ViewIds as PaymentViewIds
import app.featureflags.FeatureFlag2 as FeatureFlag
import app.db.AppComponentHolder as FeatureFlagHolder
import kotlinx.coroutines.launch
import sharedui.SheetSetupRunnable
import o9.ThemeApplier

class EnterpriseBenefitsActivity : BaseBenefitsActivity() {

    companion object {
        /**
         * Base index for the click listeners. The back button gets it unchanged, and each card
         * gets it plus an offset from 1 to 7.
         */
        const val initialIndex = 0
    }

    /**
     * Built with this activity and initialIndex + 1, which is 1, and applied in onCreate right
     * after setTheme.
     */
    private val screenTracker = ThemeApplier(this, initialIndex + 1)

    private var benefitsModules: BenefitsModulesModel = BenefitsModulesModel()

    /**
     * Obtained through viewModels, so the same instance survives configuration changes and its
     * viewModelScope can outlive a recreated activity.
     */
    private val viewModel by viewModels<EnterpriseBenefitsViewModel>()

    /**
     * The lookup runs on first access, which happens in onCreate after super.onCreate; the found
     * view is then cached for later reads.
     */
    private val backButton by lazy {
        findViewById<AppCompatImageView>(ViewIds.ivBack)
    }

    private val benefitCardB by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_benefit_b)
    }

    private val benefitCardC by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_benefit_c)
    }

    private val benefitCardH by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_benefit_h)
    }

    private val benefitCardI by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_benefit_i)
    }

    private val benefitCardJ by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_benefit_j)
    }

    private val benefitCardK by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_benefit_k)
    }

    private val benefitCardL by lazy {
        findViewById<ConstraintLayout>(ViewIds.cl_benefit_l)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so only styling resolved from the theme after this point
        // picks it up.
        setTheme(BucThemes.HooplaTheme_LushSurface)
        screenTracker.applyTo(this)
        // Lets content draw behind the system bars; with the transparent status bar colour set
        // next, the screen extends under the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val statusBarColor = Color.TRANSPARENT
        window.statusBarColor = statusBarColor
        val coordinatorLayout = findViewById<CoordinatorLayout>(PaymentViewIds.underOverParentView)
        val underBehavior =
            CareBottomSheetBehavior.from(findViewById<NestedScrollView>(PaymentViewIds.nestedScrollView))
        // Posted, so the setup runs later on the main thread instead of during onCreate; the value
        // 21 is passed through unchanged.
        coordinatorLayout.post(SheetSetupRunnable(underBehavior, 21, this))
        // Each observer ignores the emitted value and only calls its handler, so any emission,
        // true or false, triggers it.
        viewModel.loadingStateView.observe(this) {
            showLoadingState()
        }
        viewModel.errorStateView.observe(this) {
            handleErrorState()
        }
        viewModel.dataStateView.observe(this) {
            populateViewsWithData()
        }
        backButton.setOnClickListener(
            ActionClickListener(
                this,
                initialIndex
            )
        )
        benefitCardB.setOnClickListener(
            ActionClickListener(
                this,
                initialIndex + 1
            )
        )
        benefitCardC.setOnClickListener(
            ActionClickListener(
                this,
                initialIndex + 2
            )
        )
        benefitCardH.setOnClickListener(
            ActionClickListener(
                this,
                initialIndex + 3
            )
        )
        benefitCardJ.setOnClickListener(
            ActionClickListener(
                this,
                initialIndex + 4
            )
        )
        benefitCardI.setOnClickListener(
            ActionClickListener(
                this,
                initialIndex + 5
            )
        )
        benefitCardK.setOnClickListener(
            ActionClickListener(
                this,
                initialIndex + 6
            )
        )
        benefitCardL.setOnClickListener(
            ActionClickListener(
                this,
                initialIndex + 7
            )
        )
        // Read on every onCreate, so a recreated activity reads the flag again and may pick the
        // other loader.
        val featureFlagClient = FeatureFlagHolder.featureFlagComponent.featureFlagClient()
        val isGroupBenefitEnabled: Boolean =
            featureFlagClient.isEnabled(FeatureFlag.ENTERPRISE_GROUP_BENEFIT)

        // Both branches set loadingState to true and dataState to false before launching; only the
        // loader function differs.
        if (isGroupBenefitEnabled) {
            viewModel.loadingState.value = true
            viewModel.dataState.value = false
            // Launched in viewModelScope, so the load is cancelled when the view model is cleared,
            // not when the activity is recreated; each recreation launches another load alongside
            // any still running.
            viewModel.viewModelScope.launch {
                loadEnterpriseBenefits(viewModel)
            }
        } else {
            viewModel.loadingState.value = true
            viewModel.dataState.value = false
            viewModel.viewModelScope.launch {
                loadLegacyBenefits(viewModel)
            }
        }
    }
}
