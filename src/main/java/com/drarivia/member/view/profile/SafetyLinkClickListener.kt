/*
 * Handles taps on two text links, matched by equality with the tapped string; any other text does
 * nothing. The first link scrolls the profile so the safety and verification header reaches the
 * scroll view's top. It does this by measuring both views on screen now and posting a
 * ScrollToHeaderRunnable with those positions. The second link opens the safety page in a web
 * view, using a URL built from a debug-dependent prefix and the web host.
 */
package com.drarivia.member.view.profile

import android.app.Activity
import android.view.View
import com.drarivia.common.ui.BottomFadeScrollView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.sdk.careui.views.WebViewActivity
import g.a.h.b.d.ExperienceImpl
import shared.app.profile.IdRes
import shared.app.profile.StringRes
import app.resources.CareBaseApplication as CareSDKApplication
import app.resources.AppContextHolder
import com.bumptech.glide.e_2

internal class SafetyLinkClickListener(
    private val link1: String?,
    private val activity: Activity,
    private val link2: String
) : LinkEnabledTextView.OnTextLinkClickListener {
    override fun onTextLinkClick(
        textView: View?,
        clickableString: String?
    ) {
        if (clickableString == link1) {
            val scrollView =
                activity.findViewById<View>(IdRes.provider_profile_scroll_view) as BottomFadeScrollView
            val header =
                activity.findViewById<View>(IdRes.provider_profile_safety_and_verification_header) as CustomTextView
            // Example: the scroll view's top at y 200 and the header at y 950 make the posted
            // scroll move the content down by 750 from its current scrollY.
            val scrollLocation = intArrayOf(0, 0)
            // The scroll view and the header are both measured in screen coordinates, so their
            // difference does not depend on where the window sits.
            scrollView.getLocationOnScreen(scrollLocation)
            val headerLocation = intArrayOf(0, 0)
            header.getLocationOnScreen(headerLocation)
            scrollView.post(ScrollToHeaderRunnable(scrollView, headerLocation, scrollLocation))
        } else if (clickableString == link2) {
            // Debug builds prefix the host with http and www, other builds with https only.
            val protocol =
                if (AppContextHolder.isDebugEnabled()) "http://www." else "https://"
            val url =
                protocol + e_2.webHost() + "/vis/safetyMatters?nonav=true"
            // The screening navigator has to be present before the page is opened.
            if ((CareSDKApplication.instance.mExperience as ExperienceImpl).screeningNavigator() == null) {
                throw NullPointerException()
            }
            WebViewActivity.start(activity, url, StringRes.safty_center, true)
        }
    }

}
