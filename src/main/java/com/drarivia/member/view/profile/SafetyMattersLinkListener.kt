package com.drarivia.member.view.profile

import android.app.Activity
import android.view.View
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.sdk.careui.views.WebViewActivity
import g.a.h.b.d.ExperienceImpl
import shared.app.profile.StringRes
import app.resources.CareBaseApplication as CareSDKApplication
import app.resources.AppContextHolder
import com.bumptech.glide.e_2

/**
 * This class opens the safety matters page when its link is clicked.
 */
internal class SafetyMattersLinkListener(
    private val link: String?,
    private val activity: Activity
) : LinkEnabledTextView.OnTextLinkClickListener {
    override fun onTextLinkClick(
        textView: View?,
        clickableString: String?
    ) {
        // Only the configured link text reacts. A null link matches only a null clicked string.
        if (clickableString == link) {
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
