/*
 * Decides, from saved state or launch extras, whether to call the reopened-account endpoint at
 * once or to first show a non-cancellable dialog that asks the member to accept the terms. A
 * deep-link launch goes straight to reopenAccountFlow. A launch marked as not yet accepted shows
 * the dialog instead, and its OK button reaches the same method through the companion's
 * onOkClicked. The request callback opens the account tab or the account screen, depending on the
 * returned identifier, and then finishes the activity. Both flags are written back in
 * onSaveInstanceState, so a recreated instance takes the same branch.
 */
package com.drarivia.visitor.ui.common

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.drarivia.android.careview.CareApplication
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.member.view.account.AccountActivity
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.sdk.careui.views.WebViewActivity
import app.ui.ids.ColorRes as ColorIds
import app.core.LayoutIds
import app.core.StringIds
import app.core.ViewIds
import app.resources.CareBaseApplication as CareSDKApplication
import app.base.BaseActivity
import network.ApiRequest
import app.care.core.data.network.Severity
import g.a.a.w.RequestCallback
import g.a.a.w.Session
import g.a.a.w.c.SessionCallback
import app.main.dialog.AppDialog as CareDialog
import g.a.h.b.d.ExperienceImpl
import java.util.ArrayList

class AcceptTOUTriageActivity : BaseActivity() {

    /**
     * Starts as true, and the extra also defaults to true, so the dialog appears only when a
     * caller passes false explicitly.
     */
    var hasReopenedMemberAccepted: Boolean = true
    var isFromDeepLink: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            hasReopenedMemberAccepted = savedInstanceState.getBoolean(EXTRA_HAS_REOPENED_MEMBER_ACCEPTED_TOU)
            isFromDeepLink = savedInstanceState.getBoolean(EXTRA_IS_FROM_DEEP_LINK)

        } else {
            // With no extras at all, the fields keep true and false, so neither branch below runs
            // and onCreate ends without showing anything.
            intent?.let { intent ->
                intent.extras?.let { extras ->
                    hasReopenedMemberAccepted =
                        extras.getBoolean(EXTRA_HAS_REOPENED_MEMBER_ACCEPTED_TOU, true)
                    isFromDeepLink = extras.getBoolean(EXTRA_IS_FROM_DEEP_LINK, false)
                }
            }
        }

        // The deep-link flag is checked first, so when both flags call for action the request runs
        // and the dialog is skipped.
        if (isFromDeepLink) {
            reopenAccountFlow()
        } else if (!hasReopenedMemberAccepted) {

            val alertDialogBuilder = CareDialog(this, 0, -1)
            val view = LayoutInflater.from(this).inflate(LayoutIds.tou_popup_dialog_view, null, false)

            // The dialog is not dismissed here; closing is left to the request callback, which
            // finishes the activity.
            view.findViewById<CustomTextView>(ViewIds.cta).setOnClickListener {
                onOkClicked(this)
            }
            val primaryHeaderTextView = view.findViewById<CustomTextView>(ViewIds.primary_header)
            primaryHeaderTextView.text = "Welcome back, " + Session.singleton().firstName()
            val bodyTextView = view.findViewById<LinkEnabledTextView>(ViewIds.body)
            val colorHex = ContextCompat.getColor(this, ColorIds.pl_link_color)
            // The listener below compares the tapped text against these same companion constants,
            // and both phrases appear verbatim in the body string, so the link list, the body
            // wording and those comparisons must change together.
            val linksList = ArrayList<String>()
            linksList.add(termsOfUse)
            linksList.add(privacyPolicy)
            val body = "By Clicking OK you agree to our Terms of Use and Privacy Policy "
            bodyTextView.setTextWithLinks(body, linksList)
            bodyTextView.setLinkColor(colorHex)
            bodyTextView.setOnTextLinkClickListener(object : LinkEnabledTextView.OnTextLinkClickListener {
                override fun onTextLinkClick(textView: View?, clickedString: String?) {
                    // Plain string equality against the constants, so any other tapped text does
                    // nothing. Each branch throws NullPointerException when the experience has no
                    // web navigator, before any page opens; otherwise it opens the configured URL
                    // in WebViewActivity with a title resource.
                    if (clickedString == termsOfUse) {
                        val webNavigator = (CareSDKApplication.singleton().experience as ExperienceImpl).webNavigator()
                        if (webNavigator == null) {
                            throw NullPointerException()
                        }
                        WebViewActivity.launch(
                                this@AcceptTOUTriageActivity,
                                CareSDKApplication.singleton().config().links.termsUrl,
                                StringIds.terms_of_use,
                                false
                        )
                    } else if (clickedString == privacyPolicy) {
                        val webNavigator = (CareSDKApplication.singleton().experience as ExperienceImpl).webNavigator()
                        if (webNavigator == null) {
                            throw NullPointerException()
                        }
                        WebViewActivity.launch(
                                this@AcceptTOUTriageActivity,
                                CareSDKApplication.singleton().config().links.privacyUrl,
                                StringIds.privacy_policy_str,
                                false
                        )
                    }
                }
            })

            // Link spans in a TextView react to taps only when a LinkMovementMethod handles its
            // touches, so one is installed unless it is already present or links are turned off.
            val method = bodyTextView.movementMethod
            if ((method == null || method !is LinkMovementMethod) && bodyTextView.linksClickable) {
                bodyTextView.movementMethod =
                    LinkMovementMethod.getInstance()
            }

            // With cancelling disabled, back presses and outside taps leave the dialog open, so OK
            // is the only way forward.
            alertDialogBuilder.apply {
                customView = view
                setCancelable(false)
                showDialog()
            }
        }
    }


    fun reopenAccountFlow() {
        val requestGroup =
            defaultCareRequestGroup()
        val apiRequest = ApiRequest("/member/reopenedAccountAcceptTOU", 0)
        apiRequest.execute(
            requestGroup,
            RequestCallback(object : SessionCallback {
                override fun onResult(
                    severity: Severity?,
                    careAndroidId: String?,
                    token: String?
                ) {
                    // A successful result with a null identifier returns early, so finish is
                    // skipped and the activity stays open. Any severity other than OK skips
                    // navigation and only finishes.
                    if (severity == Severity.OK) {
                        if (careAndroidId == null) {
                            return
                        }
                        // Matching ignores case, so "MYACCOUNT" also opens the Account tab at
                        // index 4. Any other identifier navigates nowhere and falls through to
                        // finish.
                        if (careAndroidId.equals("myAccount", true)) {
                            // Either cast throws ClassCastException if the application or its
                            // experience is not of that type. A missing home navigator or profile
                            // throws NullPointerException before any screen opens.
                            val experience = (CareSDKApplication.singleton() as CareApplication).experience
                            val homeNavigator = (experience as ExperienceImpl).homeNavigator()
                            if (homeNavigator == null) {
                                throw NullPointerException()
                            }
                            BottomBarHomeActivity.openTab(this@AcceptTOUTriageActivity, "Account", 4)
                        } else if (careAndroidId.equals("profile", true)) {
                            val experience = (CareSDKApplication.singleton() as CareApplication).experience
                            val profile = experience.profile
                            if (profile == null) {
                                throw NullPointerException()
                            }
                            AccountActivity.launch(
                                this@AcceptTOUTriageActivity,
                                false,
                                -1,
                                -1
                            )
                        }
                    }
                    finish()
                }
            })
        )
    }


    /**
     * Both flags are saved so that recreation restores the same branch: the dialog, or the
     * request, runs again, as the request of the destroyed activity is cancelled with it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(EXTRA_HAS_REOPENED_MEMBER_ACCEPTED_TOU, hasReopenedMemberAccepted)
        outState.putBoolean(EXTRA_IS_FROM_DEEP_LINK, isFromDeepLink)
        super.onSaveInstanceState(outState)
    }


    /**
     * The two link strings serve both as displayed text and as match keys, and the two extra keys
     * name both the intent extras and the saved-state entries.
     */
    companion object {
        @JvmField
        val termsOfUse = "Terms of Use"
        @JvmField
        val privacyPolicy = "Privacy Policy"
        @JvmField
        val EXTRA_IS_FROM_DEEP_LINK = "isFromDeepLink"
        @JvmField
        val EXTRA_HAS_REOPENED_MEMBER_ACCEPTED_TOU = "hasReopenedMemberAcceptedTOU"

        @JvmStatic
        fun onOkClicked(inst: AcceptTOUTriageActivity) {
            inst.reopenAccountFlow()
        }
    }
}
