package com.drarivia.enterprisebenefits.features.buc

import android.app.Activity
import android.content.Intent
import com.drarivia.common.ui.ComposableWebViewActivity
import je.ButtonClickListener
import rc.StringIds

/** Opens a page of the backup-care screens' links in the app's web view. */
object WebViewActivity {

    /**
     * Opens the page the string resource [link] stands for: the privacy policy's link text opens the privacy policy, as
     * the claim screens' link of that text does; any other resource is the page's address.
     */
    fun openLinkFromResource(activity: Activity, link: Int) {
        val url = if (link == StringIds.care_privacy_policy) ButtonClickListener.PRIVACY_POLICY_URL else activity.getString(link)
        activity.startActivity(
            Intent(activity, ComposableWebViewActivity::class.java)
                .putExtra(ComposableWebViewActivity.URL, url)
        )
    }
}
