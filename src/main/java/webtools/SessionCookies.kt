package webtools

import android.webkit.CookieManager
import android.webkit.WebView

/**
 * The cookies the WebView's page holds for its URL, by name ("csc", "csc-session-ttl", ...); null
 * when no page is loaded or it has no cookies.
 */
fun WebView.readSessionValues(): Map<String, String>? {
    val pageUrl = url ?: return null
    val cookies = CookieManager.getInstance().getCookie(pageUrl) ?: return null
    return cookies.split(";")
        .map { it.trim() }
        .filter { it.contains("=") }
        .associate { it.substringBefore("=") to it.substringAfter("=") }
}
