package com.drarivia.scheduling.segments

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.drarivia.scheduling.R

/**
 * Opens the links of the booking segments' texts: a full link as it is, a help-centre slug as its article.
 */
object CareUtils {
    private const val HELP_ARTICLE_URL = "https://help.service.example/caregivers/s/article/"

    fun onLinkClick(context: Context?, link: String, onOpened: () -> Unit) {
        val url = if (link.startsWith("http")) link else HELP_ARTICLE_URL + link
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        onOpened()
    }
}

/** Opens the terms of use that the booking preview's terms label links to. */
fun openTermsOfUse(context: Context) {
    CareUtils.onLinkClick(context, context.getString(R.string.terms_of_use_link)) {}
}
