/*
 * Shows the visitor home screen: a three-slide carousel that auto-scrolls and pauses on touch, a
 * step-dot indicator, get-started and sign-in buttons, and, when isDebugBuild() returns true, an
 * environment button and a debug dashboard entry. onCreate styles the system bars, resets
 * deep-link and member state, builds the carousel, reads the launch extras and may start sign-in
 * at once. Those extras come from the intent on a fresh start and from the saved bundle after
 * recreation, under the same keys onSaveInstanceState writes. onActivityResult handles the OAuth
 * sign-in result and, on success, requests visitor access.
 */
package com.drarivia.embedded.ui.visitor

import app.camera.AppUtils
import analytics3.EventTracker
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.IntentCompat
import androidx.core.widget.NestedScrollView
import androidx.emoji2.text.o_2
import androidx.viewpager2.widget.ViewPager2
import app.resources.CareBaseApplication
import app.base.Config
import callbacks.Callback
import app.capture.TouchDispatcher
import com.drarivia.common.ui.oauth.OauthResponse
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior
import com.drarivia.patternlib.hoopla.StepProgressBar
import common.R as CommonR
import app.core.FontUtils
import debug.AuthHelper
import embedded.R
import app.env.Environment2
import app.featureflag.ServerTypeStore
import app.links.ActionUtils
import links.DeepLinkState
import logging.ErrorLogger
import app.member.MemberSessionHandler
import app.attribute.result.CareHttpClient
import app.attribute.result.ServerRequest
import patternlib.R as PatternR
import preconditions.RequestPreconditions
import app.attribute2.IncrementalValueListener
import app.seeker.visitor.AutoScrollHandler
import app.seeker.visitor.HomeCarouselClickListener
import app.seeker.visitor.InjectableActivity
import app.seeker.visitor.SignInOtherAppPopover
import app.seeker.visitor.VisitorHomePageTransition
import app.seeker.visitor.VisitorHomePagerAdapter
import java.lang.ref.WeakReference

class SeekerVisitorHomeActivity : InjectableActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set true in onCreate when the first auto-scroll message is queued, and set false in
     * onDestroy before the queued messages are removed.
     */
    var isAutoScrollActive = false

    // Set when a touch pauses the carousel; the scheduled auto-scroll steps stop once it is set.
    var isAutoScrollPaused = false

    /**
     * These launch values are read in onCreate and written back in onSaveInstanceState, so they
     * survive recreation.
     */
    private var providerAppDownload: Boolean = false

    private var launchedFromMessages: Boolean = false
    private var launchedMessagesJobId = 0L
    private var launchedMessagesThreadId: String? = null

    /**
     * A non-null value can make onCreate click sign-in automatically; see hasRedirectionUrl.
     */
    var deepLinkUri: Uri? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This runs before any result check, so every returned result, including a cancelled one,
        // refreshes the environment label from the stored server type.
        findViewById<Button>(R.id.settings_icon_buidType).setText(Environment2.fromValue(ServerTypeStore.retrieveServerType()).toString())

        if (resultCode != RESULT_OK) return

        // Only request code 2000 goes on, and only while the activity is not finishing.
        if (isFinishing || requestCode != 2000) return

        if (data != null && data.hasExtra("oauth_response")) {
            val oauthResponse = IntentCompat.getParcelableExtra(
                    data,
                    "oauth_response",
                    OauthResponse::class.java)

            if (oauthResponse != null) {
                if (oauthResponse.isOauthSuccessful) {
                    MemberSessionHandler.getInstance()
                    val editor = CareBaseApplication.getPreferences().edit()
                    // The auth state is saved to preferences before the access request is sent.
                    editor.putString("oauth_authorization_state",
                            oauthResponse.authState)
                    editor.apply()

                    val authService = MemberSessionHandler.getInstance()
                    val requestQueue = getDefaultQueue()
                    val callback = Callback(this, 15)
                    val request = ServerRequest("auth/visitor/access", 0)
                    // The request's authRequired value is copied into CareHttpClient's shared flag
                    // before sending, so the client uses false for this call.
                    request.authRequired = false
                    RequestPreconditions.check()
                    CareHttpClient.authRequired = request.authRequired
                    request.send(requestQueue,
                            IncrementalValueListener(authService, requestQueue, callback, 3))
                } else {
                    // A user cancellation ends silently; any other failure shows an alert with the
                    // error description.
                    if (!oauthResponse.didUserCancelFlow) {
                        AppUtils.showAlert(getString(CommonR.string.error_authentication),
                                oauthResponse.oauthErrorDescription,
                                this)

                        // The exception is logged only when oauthError is non-null.
                        oauthResponse.oauthError?.let {
                            ActionUtils.logOAuthException(
                                    it,
                                    null)
                        }
                    }
                }
            }
        }
    }
    
    private val themeHelper = VisitorHomePageTransition()
    /**
     * The handler holds the activity only through a WeakReference and is created on the first read
     * of value in onCreate.
     */
    val autoScrollHandler = lazy {
        AutoScrollHandler(WeakReference(this@SeekerVisitorHomeActivity))
    }
    /**
     * Filled in onCreate; its size also sets how many step dots are drawn.
     */
    var slides: Array<Slide> = emptyArray()

    @JvmField
    var authHelper: AuthHelper? = null

    private var isActivityResumed: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLogger.log("VisitorHomeActivity")
        
        // Enable edge-to-edge
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        
        // Apply base theme
        val themeResId = PatternR.style.HooplaTheme_TrustBackdrop
        theme.applyStyle(themeResId, true)
        setTheme(themeResId)
        
        // Make system bars part of the layout
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        
        // Set status bar color to match design token
        window.statusBarColor = FontUtils.getThemeColor(this, PatternR.attr.primaryBackgroundColor)

        // System bar icon appearance from the theme attributes
        val decorView = window.decorView
        if (FontUtils.getThemeBoolean(this, android.R.attr.windowLightStatusBar)) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Masking with the inverse clears only the light-status-bar bit and leaves the layout
            // flags set above intact.
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        if (FontUtils.getThemeBoolean(this, android.R.attr.windowLightNavigationBar)) {
            // As for the status bar: a light-navigation theme attribute sets the flag that gives
            // dark icons, and a dark navigation bar clears it for light ones.
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        window.navigationBarColor = FontUtils.getThemeColor(this, android.R.attr.navigationBarColor)
        themeHelper.setupLayout(this)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // This runs after the theme colour was applied, so the status bar ends transparent, and
        // the fullscreen layout flag lets content extend beneath it.
        window.statusBarColor = Color.TRANSPARENT

        // The deep-link state is reset to empty every time this screen is created.
        DeepLinkState.value = ""

        CareBaseApplication.getPreferences().edit().putString("MemberID", "").apply()        // clears the stored member id
        clearVisitorSession()

        // Carousel slides
        slides = arrayOf(
            Slide(
                R.string.seeker_splash_slide_1_title,
                R.string.seeker_splash_slide_1_subtitle,
                R.drawable.splash_slide_seeker_1
            ),
            Slide(
                R.string.seeker_splash_slide_2_title,
                R.string.seeker_splash_slide_2_subtitle,
                R.drawable.splash_slide_seeker_2
            ),
            Slide(
                R.string.seeker_splash_slide_3_title,
                R.string.seeker_splash_slide_3_subtitle,
                R.drawable.splash_slide_seeker_3
            )
        )

        val pagerAdapter = VisitorHomePagerAdapter(this, this)
        val viewPager = findViewById<ViewPager2>(R.id.pager_visitor_home)
        val stepProgressBar = findViewById<StepProgressBar>(R.id.step_progress_bar)

        viewPager.setPageTransformer(Config())

        viewPager.setAdapter(pagerAdapter)

        viewPager.registerOnPageChangeCallback(androidx.viewpager2.adapter.c_2(stepProgressBar, 2))

        // Any pending message 0 is removed first, so only one auto-scroll step is queued; the
        // first step fires 5000 ms later.
        isAutoScrollActive = true
        autoScrollHandler.value.removeMessages(0)
        autoScrollHandler.value.sendEmptyMessageDelayed(0, 5000)

        // touch listener on the pager's inner view
        val visitorPageView = viewPager.getChildAt(0)
        visitorPageView.setOnTouchListener(TouchDispatcher(this, 1))

        // With the three slides above, this gives three dots.
        stepProgressBar.setMaximumDots(slides.size)

        val letsStart = findViewById<Button>(R.id.button_get_started)
        letsStart.setOnClickListener(HomeCarouselClickListener(this, 0))

        val signIn = findViewById<Button>(R.id.button_login)
        signIn.setOnClickListener(HomeCarouselClickListener(this, 1))

        val switchApp = findViewById<android.view.View>(R.id.button_switch_app)
        // The switch-app button is hidden in every case.
        switchApp.visibility = View.GONE
        
        // The environment button and the dashboard entry stay hidden unless isDebugBuild() returns
        // true.
        if (com.bumptech.glide.e_2.isDebugBuild()) {
            val env = findViewById<Button>(R.id.settings_icon_buidType)
            env.visibility = View.VISIBLE
            env.setText(Environment2.fromValue(ServerTypeStore.retrieveServerType()).toString())
            env.setOnClickListener(HomeCarouselClickListener(this, 2))

            val dashboard = findViewById<View>(R.id.debug_dashboard_entry_point)
            dashboard.visibility = View.VISIBLE
            dashboard.setOnClickListener(HomeCarouselClickListener(this, 3))
        }

        val view = findViewById<CoordinatorLayout>(PatternR.id.underOverParentView)
        val bottomSheetBehavior = CareBottomSheetBehavior.from(findViewById<NestedScrollView>(PatternR.id.nestedScrollView))
        val overView = findViewById<ConstraintLayout>(R.id.overView)
        // Posting queues the work on the view's message queue, so it runs after onCreate returns
        // and the views are attached.
        view.post(o_2(this, overView, bottomSheetBehavior, 10))

        // A null bundle means a fresh start, so values come from the intent; otherwise they come
        // from the bundle keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            val fromIntent = intent
            launchedFromMessages = fromIntent.getBooleanExtra("launched_from_messages", false)
            launchedMessagesJobId = fromIntent.getLongExtra("launched_messages_job_id", 0L)
            launchedMessagesThreadId = fromIntent.getStringExtra("launched_messages_thread_id")
            providerAppDownload = fromIntent.getBooleanExtra("providerAppDownload", false)
            // If the extra is absent this returns null, which turns off automatic sign-in.
            deepLinkUri = fromIntent.getParcelableExtra("deepLinkUri")
        } else {
            launchedFromMessages = savedInstanceState.getBoolean("launched_from_messages", false)
            launchedMessagesJobId = savedInstanceState.getLong("launched_messages_job_id", 0L)
            launchedMessagesThreadId = savedInstanceState.getString("launched_messages_thread_id", "")
            providerAppDownload = savedInstanceState.getBoolean("providerAppDownload")
            deepLinkUri = savedInstanceState.getParcelable("deepLinkUri")
        }

        // Show the switch-app popover when opened after a provider app download
        if (providerAppDownload) {
            SignInOtherAppPopover().show(supportFragmentManager,
                    "popover_switch")
        }

        // The seeker app records the enrolment carousel event; any other app records a screen view
        // instead.
        if (com.bumptech.glide.e_2.isSeekerApp()) {
            EventTracker.getInstance().trackSeekerEnrolled(
                    "",
                    "",
                    "Carousel Welcome",
                    "",
                    false)
        } else {
            EventTracker.getInstance().trackScreenViewed("sitter.enroll.welcome", false)
        }
        letsStart.text = getString(R.string.get_started_button_text)

        // For example, with a deepLinkUri set and no stored allowFGEnrollmentForMWProvider value
        // (null or empty), the flag becomes true and sign-in is clicked. A non-empty stored value
        // leaves the user on the carousel.
        var hasRedirectionUrl = false
        if (deepLinkUri != null) {
            val allowFGEnrollmentForMWProvider = CareBaseApplication.getPreferences()
                .getString("allowFGEnrollmentForMWProvider", "")
            if (allowFGEnrollmentForMWProvider.isNullOrEmpty()) {
                hasRedirectionUrl = true;
            }
        }
        // callOnClick runs the sign-in listener directly, as if the user had tapped the button.
        if (hasRedirectionUrl) signIn.callOnClick()
    }

    public override fun onDestroy() {
        // The flag is cleared before the messages are removed, so no auto-scroll step runs against
        // a destroyed activity.
        isAutoScrollActive = false
        autoScrollHandler.value.removeMessages(0)
        // Detaching the adapter releases the pager's pages before the activity goes away.
        findViewById<ViewPager2>(R.id.pager_visitor_home).setAdapter(null)
        super.onDestroy()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("providerAppDownload", providerAppDownload)
        outState.putBoolean("launched_from_messages", launchedFromMessages)
        outState.putLong("launched_messages_job_id", launchedMessagesJobId)
        outState.putString("launched_messages_thread_id", launchedMessagesThreadId)
        outState.putParcelable("deepLinkUri", deepLinkUri)
    }
}
