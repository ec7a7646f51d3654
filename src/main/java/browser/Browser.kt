package browser

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens a web page in a custom tab of the member's browser, over the app. */
fun launchUrl(activity: Activity, url: String) {
    CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
}
