/*
 * Shows a map centred on the seeker's zip code, fetches how many providers offer the chosen
 * service there, and lets the user sign up or go back. onCreate reads the zip code, applies the
 * theme and window flags, starts the count request, and feeds each delivered count into the map
 * and the sign-up button. SignUpMapClickHandler later reads that count to return it as the
 * activity result. The observer on the shared data source is registered in onCreate and must be
 * removed in onDestroy, and the map is resized only after layout so that measured heights are
 * available.
 */
package com.drarivia.enrollment.hoopla

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.drarivia.common.ui.hoopla.ShowLocationView
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior
import com.drarivia.sdk.careui.views.WebViewActivity

import app.ui.resources.ColorIds
import app.main.LayoutIds
import app.main.StringIds
import app.ui.resources.StyleRes
import app.main.ViewIds
import app.member.EnrollmentManager
import analytics.AnalyticsTracker
import network.ApiRequest
import app.base.BaseActivity
import app.main.enrollment.EnrollmentDataModel
import app.main.enrollment.datasource.ProviderCountCallback
import com.drarivia.enrollment.viewmodel.ProviderCountObserver
import com.drarivia.enrollment.viewmodel.ProviderExperienceViewModelFactory
import com.drarivia.enrollment.viewmodel.SeekerEnrollmentAttributesViewModel
import app.ui.resources.ViewIds as CommonViewIds
import app.main.ui.theme.ActivityConfigBase
import com.drarivia.patternlib.hoopla.ThemeHelper
import app.main.ui.util.display.ScreenSize

class SignUpMapActivity : BaseActivity() {
    /**
     * Built as an inner class instance, so it belongs to this activity; it is applied in onCreate
     * before any view lookup.
     */
    private val themeConfig: ThemeHelper = SignUpMapThemeConfig()

    /**
     * Holds the last count delivered by the view model and stays 0 until the first emission;
     * SignUpMapClickHandler returns it as NUMBER_OF_PROVIDERS.
     */
    var numberOfProviders: Int = 0
    lateinit var seekerEnrollmentAttributesViewModel: SeekerEnrollmentAttributesViewModel

    /**
     * onCreate reads the service id from it for the count request, and SignUpMapClickHandler reads
     * it for analytics, so it must be set before onCreate reaches the request or lateinit access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var enrollmentDataModel: EnrollmentDataModel

    /**
     * Falls back to "" when neither the intent nor the saved state supplies a value;
     * onSaveInstanceState writes it back out.
     */
    var zipCode = ""

    /**
     * Kept so that onDestroy can pass the exact registered instance to removeObserver; null means
     * nothing is registered.
     */
    private var providerCountObserver: ProviderCountObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe call skips injection entirely when component is null, which leaves
        // enrollmentDataModel unset.
        BaseActivity.component?.inject(this)
        // The factory tells the provider how to build the view model, and the provider scopes the
        // instance to this activity so it survives configuration changes.
        seekerEnrollmentAttributesViewModel = ViewModelProvider(this, ProviderExperienceViewModelFactory())
            .get(SeekerEnrollmentAttributesViewModel::class.java)

        seekerEnrollmentAttributesViewModel.apply {
            isMapFlow = true
        }

        // The intent extra takes priority over saved state. For example, with no extra and a saved
        // "12345" the result is "12345", and with neither the result is "".
        zipCode = intent.getStringExtra("ZIP_CODE") ?: savedInstanceState?.getString("ZIP_CODE", "") ?: ""

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            // Lets content draw behind the status bar, which is why adjustMapLayout adds the
            // status bar height back to the map.
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }

        themeConfig.applyTheme(this, StyleRes.HooplaTheme_EnergyBackdrop);
        // Clearing the translucent flag and setting a transparent color keeps the map visible
        // under the status bar on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }

        // The map is pointed at the zip code before any count arrives; the observer below adds the
        // count later.
        findViewById<ShowLocationView>(ViewIds.map).showLocation(zipCode, 12)

        // Requests the number of providers for the selected service around the zip code
        val viewModel = seekerEnrollmentAttributesViewModel
        val requestGroup = backgroundCareRequestGroup()
        val serviceId = enrollmentDataModel.serviceId.value
        val dataSource = viewModel.repository.dataSource
        // The request carries serviceId and zipCode, and its callback is built on the same data
        // source whose providerCountData is observed below.
        val request = ApiRequest("enrollment/provider/count", 1)
        request.addParam("serviceId", serviceId)
        request.addParam("zipCode", zipCode)
        request.execute(requestGroup, ProviderCountCallback(dataSource))
        val providerCountData = dataSource.providerCountData
        // observeForever is not tied to this activity's lifecycle, so each activity registers its
        // own observer and removes it from the shared data source in onDestroy.
        val observer = ProviderCountObserver(viewModel)
        providerCountObserver = observer
        providerCountData.observeForever(observer)

        // This observer uses the activity as its lifecycle owner, so unlike the forever observer
        // above it detaches on its own at destruction. Each emission overwrites numberOfProviders,
        // relabels the map and enables sign-up.
        viewModel.providerCount.observe(this,
            Observer<Int> { integer ->
                numberOfProviders = integer
                findViewById<ShowLocationView>(ViewIds.map).setProviderCount(numberOfProviders, "caregivers")
                findViewById<Button>(ViewIds.sign_up).apply {
                    isEnabled = true
                }
            })

        findViewById<View>(ViewIds.sign_up).setOnClickListener(
            SignUpMapClickHandler(
                SignUpMapClickHandler.SIGN_UP,
                this
            )
        )

        // Turns the consent text into two links. The terms phrase and the privacy phrase each get
        // a ClickableSpan that opens a WebViewActivity, plus a blue color span over the same
        // range.
        val spannableString = SpannableString(getString(StringIds.terms_of_use_text_seeker))

        val termString = getString(StringIds.terms_of_use)
        val privacyPolicyString = getString(StringIds.privacy_policy_str)

        val termsAndCondition: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@SignUpMapActivity, getString(StringIds.map_screen_terms_of_use_url), getString(StringIds.map_screen_terms_of_use_title), true)
            }
        }

        val privacyPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(this@SignUpMapActivity, getString(StringIds.map_screen_privacy_policy_url), getString(StringIds.map_screen_privacy_policy_title), true)
            }
        }

        spannableString.setSpan(
            termsAndCondition,
            spannableString.indexOf(termString),
            spannableString.indexOf(termString) + termString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The color comes from this separate span because ClickableSpan alone does not set the
        // blue brand color.
        spannableString.setSpan(
            ForegroundColorSpan(getResources().getColor(ColorIds.brand_blue_700)),
            spannableString.indexOf(termString),
            spannableString.indexOf(termString) + termString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            privacyPolicy,
            spannableString.indexOf(privacyPolicyString),
            spannableString.indexOf(privacyPolicyString) + privacyPolicyString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(getResources().getColor(ColorIds.brand_blue_700)),
            spannableString.indexOf(privacyPolicyString),
            spannableString.indexOf(privacyPolicyString) + privacyPolicyString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(ViewIds.link).apply {
            text = spannableString
        }
        // Without LinkMovementMethod the TextView does not route taps to its ClickableSpans, so
        // the links would not open.
        findViewById<TextView>(ViewIds.link).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<View>(ViewIds.back).setOnClickListener(
            SignUpMapClickHandler(
                SignUpMapClickHandler.BACK,
                this
            )
        )

        // Posted to the main thread queue so that over_view has been measured first; read directly
        // inside onCreate, its measuredHeight would still be 0.
        findViewById<CoordinatorLayout>(CommonViewIds.underOverParentView).post {
            adjustMapLayout(this)
        }

        // Records the screen view with an empty label and a fixed CHILD_CARE service, whereas the
        // sign-up click reports the service from enrollmentDataModel.
        AnalyticsTracker.getInstance().trackEvent(
            "seeker-enrollment-apps",
            "seeker-enrollment-apps-hoopla",
            "Sign Up",
            "",
            false,
            EnrollmentManager.ServiceId.CHILD_CARE,
            null
        )
    }

    /**
     * Stores the zip code as the fallback that onCreate reads when the intent carries no extra.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("ZIP_CODE", zipCode)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // Setting the field to null afterwards means a second call finds nothing to remove.
        providerCountObserver?.let {
            seekerEnrollmentAttributesViewModel.repository.dataSource.providerCountData.removeObserver(it)
        }
        providerCountObserver = null
        super.onDestroy()
    }

    /**
     * Only getLayoutId returns a real value; every other hook returns null or 0, and configure
     * does nothing.
     */
    inner class SignUpMapThemeConfig : ActivityConfigBase() {

        override fun getToolbar(): View? {
            return null
        }

        override fun getTitleResId(): Int {
            return 0
        }

        override fun getBackButton(): View? {
            return null
        }

        override fun getNavigationIconId(): Int {
            return 0
        }

        override fun getFooterView(): View? {
            return null
        }

        override fun getFooterId(): Int {
            return 0
        }

        override fun getLayoutId(): Int {
            return LayoutIds.activity_sign_up_map
        }

        override fun getToolbarColor(): Int {
            return 0
        }

        override fun getHeaderView(): View? {
            return null
        }

        override fun getBackgroundColor(): Int {
            return 0
        }

        override fun configure(
            activity: AppCompatActivity,
            topFloatingComponentInitialElevation: Float
        ) {
        }
    }

    companion object {

        // Sets the bottom sheet peek height to the overlay and gives the map the rest of the screen
        fun adjustMapLayout(activity: SignUpMapActivity) {
            val overView = activity.findViewById<ViewGroup>(ViewIds.over_view)

            val behavior = CareBottomSheetBehavior.from(activity.findViewById<NestedScrollView>(CommonViewIds.nestedScrollView))

            // Looks up the platform's status_bar_height dimension by name, because the fullscreen
            // layout flag lets the map extend under the status bar.
            val resourceId: Int =
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android")
            val result = activity.getResources().getDimensionPixelSize(resourceId)

            // The peek height equals the overlay's measured height, so the collapsed sheet shows
            // exactly the overlay.
            behavior.setPeekHeight(overView.measuredHeight, false)

            val map = activity.findViewById<View>(ViewIds.map)
            val layoutParams: ViewGroup.LayoutParams = map.layoutParams
            // For example, a screen height of 1920, an overlay of 600 and a status bar of 63 give
            // a map 1383 tall, reaching from under the status bar down to the top of the peeking
            // sheet.
            layoutParams.height = ScreenSize.height() - activity.findViewById<ViewGroup>(ViewIds.over_view).measuredHeight + result
            map.layoutParams = layoutParams
        }
    }
}
