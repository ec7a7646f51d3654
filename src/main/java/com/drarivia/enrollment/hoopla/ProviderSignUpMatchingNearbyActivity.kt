/*
 * Shows how many families are near the enrollment's zip code on a map, with a bottom sheet whose
 * Create Profile button moves on to SelectVerticalActivity. onCreate gets the experience view
 * model, makes the window edge to edge, centers the map on the zip with a count of 0, and replaces
 * that count when the view model's nearbyCount LiveData emits. After the first layout pass,
 * adjustMapLayout sets the bottom sheet peek height and the map height from measured sizes.
 */
package com.drarivia.enrollment.hoopla

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.drarivia.common.ui.hoopla.ShowLocationView
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior

import app.common.R
import app.member.EnrollmentManager
import app.common.data.network.ZipCodeLookup
import analytics.AnalyticsTracker
import app.common.design.R as DesignR
import com.drarivia.patternlib.hoopla.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.main.ui.util.display.ScreenSize as ScreenUtils
import app.base.BaseActivity
import app.common.ui.dialogs.BookingDetailViewModel
import com.drarivia.enrollment.viewmodel.ProviderExperienceViewModelFactory
import com.drarivia.enrollment.viewmodel.ProviderProfileExperienceAttributesViewModel

import kotlinx.android.synthetic.main.activity_provider_sign_up_matching_nearby.*

class ProviderSignUpMatchingNearbyActivity : BaseActivity() {
    // As on the sign-up screen, only the layout id is real; every other view is null and every
    // other id is 0.
    inner class LayoutConfig : ActivityConfigBase() {
        override fun onOffsetChanged(activity: AppCompatActivity, step: Float) {
        }

        override fun headerView() = null

        override fun headerLayoutId() = 0

        override fun layoutId(): Int = R.layout.activity_provider_sign_up_matching_nearby

        override fun toolbarLayoutId() = 0

        override fun footerView() = null

        override fun footerLayoutId() = 0

        override fun overView() = null

        override fun overLayoutId() = 0

        override fun underView() = null

        override fun underLayoutId() = 0
    }

    val layoutConfig: ThemeHelper = LayoutConfig()

    // Assigned at the start of onCreate before any use; because it comes from ViewModelProvider,
    // the same instance is kept across configuration changes of this activity.
    lateinit var mProviderProfileExperienceAttributesViewModel: ProviderProfileExperienceAttributesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mProviderProfileExperienceAttributesViewModel = ViewModelProvider(this, ProviderExperienceViewModelFactory()).get(ProviderProfileExperienceAttributesViewModel::class.java)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = getWindow().getDecorView()
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        layoutConfig.applyTheme(this, DesignR.style.HooplaTheme_TrustBackdrop)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            getWindow().statusBarColor = Color.TRANSPARENT
        }
        // Needs the enrollment zip set by an earlier step, since !! throws on null. The count of 0
        // shows until the nearbyCount LiveData below delivers a value.
        map.showLocation(EnrollmentManager.singleton().enrollment.zip!!, 12)
        map.showCount(0, "families")
        EnrollmentManager.singleton().enrollment.zip?.let { zipCode ->
            ZipCodeLookup(this).lookUp(zipCode, EnrollmentManager.singleton().serviceType, defaultCareRequestGroup(), BookingDetailViewModel(this))
        }
        buttonCreateProfile.setOnClickListener {
            AnalyticsTracker.getInstance().trackClickEvent(
                "provider-enrollment-apps",
                "provider-enrollment-apps-hoopla",
                "sitter.enroll.getStarted",
                "create_profile",
                false,
                null,
                null
            )
            SelectVerticalActivity.start(this)
        }

        // Posted to the parent view so it runs after layout, when over_view has a measured height;
        // run directly here, measuredHeight would still be 0.
        findViewById<CoordinatorLayout>(DesignR.id.underOverParentView).post { adjustMapLayout(this) }
        // Each Int the returned LiveData emits replaces the count shown on the map, while this
        // activity is at least started.
        mProviderProfileExperienceAttributesViewModel.nearbyCount(backgroundCareRequestGroup(), "", EnrollmentManager.singleton().enrollment.zip, 20)
            .observe(this, Observer<Int> { findViewById<ShowLocationView>(R.id.map).showCount(it, "families") })

        AnalyticsTracker.getInstance().trackScreenView(
            "provider-enrollment-apps",
            "provider-enrollment-apps-hoopla",
            "sitter.enroll.getStarted",
            false,
            null,
            null
        )
    }

    companion object {
        // Peeks the bottom sheet at the overview's height and fits the map into the remaining screen space
        fun adjustMapLayout(activity: ProviderSignUpMatchingNearbyActivity) {
            val overView = activity.findViewById<ViewGroup>(R.id.over_view)
            val behavior = CareBottomSheetBehavior.from(activity.findViewById<NestedScrollView>(DesignR.id.nestedScrollView))
            // Looks up the platform's status_bar_height dimension by name in the android package.
            val statusBarHeightId =
                activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = activity.resources.getDimensionPixelSize(statusBarHeightId)
            // The peek height equals over_view's measured height and is applied without animation.
            behavior.setPeekHeight(overView.measuredHeight, false)
            val map = activity.findViewById<View>(R.id.map)
            map.layoutParams = map.layoutParams.apply {
                // The status bar height is added back because the window draws under it; for
                // example, a 2000 px screen, a 60 px status bar and a 500 px over_view give a 1560
                // px map.
                height = ScreenUtils.screenHeight() + statusBarHeight - activity.findViewById<ViewGroup>(R.id.over_view).measuredHeight
            }
        }
    }
}
