package com.drarivia.enterprisebenefits.features.buc

import android.app.Activity
import android.content.Intent
import com.drarivia.common.ui.ComposableWebViewActivity
import rc.StringIds

/** Opens a page of the backup-care screens' links in the app's web view. */
object WebViewActivity {

    /**
     * Opens the page the string resource [link] stands for: the privacy policy's link text opens the privacy policy's
     * address, as the children editor's link of that text does; any other resource is the page's address.
     */
    fun openLinkFromResource(activity: Activity, link: Int) {
        val url = activity.getString(if (link == StringIds.care_privacy_policy) StringIds.care_url_privacy else link)
        activity.startActivity(
            Intent(activity, ComposableWebViewActivity::class.java)
                .putExtra(ComposableWebViewActivity.URL, url)
        )
    }
}
