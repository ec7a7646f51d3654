package com.drarivia.enterprisebenefits.features.buc

import android.app.Activity
import android.content.Intent
import com.drarivia.common.ui.ComposableWebViewActivity

/** Opens a page of the backup-care screens' links in the app's web view. */
object WebViewActivity {

    /** Opens the page whose address is the string resource [link]. */
    fun openLinkFromResource(activity: Activity, link: Int) {
        activity.startActivity(
            Intent(activity, ComposableWebViewActivity::class.java)
                .putExtra(ComposableWebViewActivity.URL, activity.getString(link))
        )
    }
}
