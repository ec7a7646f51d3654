package com.drarivia.common.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.drarivia.safety.hoopla.bgc.HooplaBgcEndUserAgreementActivity
import com.drarivia.sdk.careui.views.WebViewActivity
import safetyres.SafetyStrings

/**
 * The Hoopla end-user certification's page: the loading overlay goes once the page is shown, and its links to
 * the legal documents open in the web view screen rather than in place.
 */
class ViewUtils(private val activity: HooplaBgcEndUserAgreementActivity) : WebViewClient() {
    private val documents = mapOf(
        "page1.html" to "https://archive.sterlingtalentsolutions.com/cdn/assets/Sterling-Talent-Solutions-US/Compliance-Documents/notice-to-users-of-consumer-reports.pdf",
        "page2.html" to "https://archive.sterlingtalentsolutions.com/cdn/assets/Sterling%20Backcheck/PDFs/US/Disclosure-and-Authorization/Federal-Summary-of-Rights.pdf",
        "page3.html" to "http://legislature.vermont.gov/statutes/section/09/063/02480b")

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        activity.setFragmentVisible(false)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        documents.entries.firstOrNull { url.contains(it.key) }?.let {
            WebViewActivity.start(activity, it.value, SafetyStrings.activityTitle_backgroundCheck, false)
        }
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        @Suppress("DEPRECATION") shouldOverrideUrlLoading(view, request.url.toString())
}
