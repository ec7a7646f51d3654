package com.drarivia.enterprisebenefits.features.reimburse.who.add

import android.app.Activity
import android.content.Context
import com.drarivia.sdk.careui.views.WebViewActivity
import je.ButtonClickListener

/** Opens the privacy policy, whose link reads this text, in the app's web view, as the "who received care" screen does. */
fun String.openInBrowser(context: Context) {
    WebViewActivity.start(context as Activity, ButtonClickListener.PRIVACY_POLICY_URL, this, false)
}
