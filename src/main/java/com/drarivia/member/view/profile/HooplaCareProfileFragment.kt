/*
 * Builds the account screen. onCreateView logs a screen view, then inflates and binds the layout.
 * The overridden initViews fills the avatar, name, username and build text from UserSession, and
 * points each row's click at a handler or a web page. A successful photo upload saves the new URL
 * to the session and shows it on the avatar. Views are read through getters that search the
 * current view on every call, so a call made while there is no view does nothing.
 */
package com.drarivia.member.view.profile

import analytics.AnalyticsTracker
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.AppComponent
import com.drarivia.patternlib.hoopla.Avatar
import com.drarivia.patternlib.hoopla.HooplaDivider
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.careui.views.WebViewActivity
import databinding.IndexClickListener
import image.bindAvatar
import legal.R.string as LegalStrings
import member.R
import states.PhotoUploadSucceeded as PhotoResult
import analytics.CollectionUtils

class HooplaCareProfileFragment : CareProfileFragment() {
    private lateinit var binding: IndexClickListener

    companion object {
        /**
         * Event categories for CollectionUtils.trackEvent, chosen per click by
         * UserSession.current().isSeeker.
         */
        private const val SEEKER_ACCOUNT_SETTING = "Seeker Account Settings"
        private const val PROVIDER_ACCOUNT_SETTING = "Provider Account Settings"
        /**
         * Passed to mapOf, so the screen-view event carries one property: screen_name set to
         * Account.
         */
        private val ACCOUNT_SCREEN_NAME = Pair("screen_name", "Account")
    }

    // Views looked up in the current view at each use, so a recreated view is the one set up
    private val bookings: TextView? get() = run {
        view?.findViewById(R.id.bookings)
    }

    private val bookingsDivider: HooplaDivider? get() = run {
        view?.findViewById(R.id.bookings_divider)
    }

    private val avatar: Avatar? get() = run {
        view?.findViewById(R.id.avatar)
    }
    private val textUsername: TextView? get() = run {
        view?.findViewById(R.id.textUsername)
    }
    private val viewEditProfile: TextView? get() = run {
        view?.findViewById<TextView?>(R.id.viewEditProfile)
    }
    private val accountSetting: TextView? get() = run {
        view?.findViewById(R.id.account_setting)
    }
    private val payments: TextView? get() = run {
        view?.findViewById(R.id.payments)
    }
    private val safetyCenter: TextView? get() = run {
        view?.findViewById(R.id.safety_center)
    }
    private val help: TextView? get() = run {
        view?.findViewById(R.id.help)
    }
    private val logout: TextView? get() = run {
        view?.findViewById(R.id.logout)
    }
    private val privacyPolicy: TextView? get() = run {
        view?.findViewById(R.id.privacyPolicy)
    }
    private val termsOfUse: TextView? get() = run {
        view?.findViewById(R.id.termsOfUse)
    }
    private val buildNumber: TextView? get() = run {
        view?.findViewById(R.id.build_no)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, so a recreated view logs another screen view.
        AnalyticsTracker.getInstance().track("Screen Viewed", mapOf(ACCOUNT_SCREEN_NAME))
        val view = inflater.inflate(R.layout.fragment_hoopla_care_profile, container, false)
        // The binding lives in a lateinit field, so reading it before this line throws
        // UninitializedPropertyAccessException.
        binding = IndexClickListener.bind(view)
        initPhotoUploadObserver()
        // This listener goes through the binding, while the listeners in initViews go through the
        // lookup getters.
        binding.avatar.setOnClickListener {
            startProviderProfile()
        }

        return binding.root
    }

    override fun setCircularProfileImageUrl(imageUrl: String) {
        avatar?.imageUrl = imageUrl
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        (avatar as? AppCompatImageView)?.setImageBitmap(bitmap)
    }

    override fun handlePhotoResultSuccess(result: PhotoResult) {
        // The session is updated even when the URL is null, but the avatar changes only for a
        // non-null URL.
        UserSession.current().setProfileImageUrl(result.url)
        result.url?.let { url ->
            setCircularProfileImageUrl(url)
        }
    }

    override fun initViews(view: View?): Boolean {
        // Both branches set visibility, so a reused view never keeps a stale state; when
        // mShowJobMatches is true, bookings and its divider are hidden.
        if (super.mShowJobMatches) {
            bookings?.visibility = View.GONE
            bookingsDivider?.visibility = View.GONE
        } else {
            bookings?.visibility = View.VISIBLE
            bookingsDivider?.visibility = View.VISIBLE
        }
        avatar?.setDisplayName("${UserSession.current().firstName} ${UserSession.current().lastName}")
        avatar?.imageUrl = UserSession.current().getProfileImageUrl()
        // Binds the avatar using the URL assigned on the line above, read back from the view.
        avatar?.let { it.bindAvatar(it.imageUrl) }
        textUsername?.text = UserSession.current().username()

        // Each row delegates to a handler on the base class; a row missing from the layout simply
        // gets no listener.
        viewEditProfile?.setOnClickListener { startProviderProfile() }
        accountSetting?.setOnClickListener { onAccountClicked() }
        bookings?.setOnClickListener { showBookingList() }
        payments?.setOnClickListener { onPaymentsClicked() }
        safetyCenter?.setOnClickListener { onSafetyCenterClicked() }
        help?.setOnClickListener { onHelpClicked() }
        logout?.setOnClickListener { onSignOutClick() }
        privacyPolicy?.setOnClickListener {
            // Only the category differs between seeker and provider; the action, the label and the
            // value 0 are the same in both branches.
            if (UserSession.current().isSeeker) {
                CollectionUtils.trackEvent(
                    SEEKER_ACCOUNT_SETTING, "Privacy Policy",
                    "Clicks Privacy Policy Button", 0
                )

            } else {
                CollectionUtils.trackEvent(
                    PROVIDER_ACCOUNT_SETTING, "Privacy Policy",
                    "Clicks Privacy Policy Button", 0
                )
            }
            // The page opens after the event in either branch; the title comes from the legal
            // string resources rather than the member resources.
            WebViewActivity.start(
                LegalStrings.privacy_policy_str, requireActivity(),
                AppComponent.help().webLinks.privacyPolicyUrl, false
            )
        }
        termsOfUse?.setOnClickListener {
            if (UserSession.current().isSeeker) {
                CollectionUtils.trackEvent(
                    SEEKER_ACCOUNT_SETTING, "Terms of Use",
                    "Clicks Terms of Use Button", 0
                )

            } else {
                CollectionUtils.trackEvent(
                    PROVIDER_ACCOUNT_SETTING, "Terms of Use",
                    "Clicks Terms of Use Button", 0
                )
            }
            // Same pattern as the privacy policy row, using the terms-of-use URL and its title.
            WebViewActivity.start(
                R.string.terms_of_use, requireActivity(),
                AppComponent.help().webLinks.termsOfUseUrl, false
            )
        }
        // For example, with care_app set to "Care", versionName "5.2" and versionCode 310, the
        // text reads "Care Version 5.2.310".
        val buildText =
            "${getString(R.string.care_app)} Version ${AppComponent.versionName()}.${AppComponent.versionCode()}"
        buildNumber?.text = buildText
        return true
    }

}
