package com.drarivia.enterprisebenefits.features.buc

import android.content.Context
import android.content.Intent
import com.drarivia.common.ui.ComposableWebViewActivity

/** Opens the benefits' pages in the app's web view. */
object EnterpriseBenefitsUrls {

    /** The web view showing the page at [url] (its [title] goes with it). */
    fun getVisitWebViewIntent(context: Context, url: String, title: String): Intent =
        Intent(context, ComposableWebViewActivity::class.java)
            .putExtra(ComposableWebViewActivity.URL, url)
            .putExtra("title", title)
}

/** The benefits' fixed addresses. */
object EnterpriseBenefitsConstants {
    const val TERMS_URL = "https://example.com/terms-of-use"
}
