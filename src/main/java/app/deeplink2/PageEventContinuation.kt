/*
 * Turns one web view page event into a call on the given WebState, after first rebuilding a
 * CareWebSession from the page's stored session values. Only page-started and page-finished events
 * are forwarded.
 */
package app.deeplink2

import com.bumptech.glide.e_2
import webtools.readSessionValues
import webview.CareWebSession
import webview.WebViewEvent
import webview.WebViewEventType

class PageEventContinuation(
    private val handler: WebState,
    private val pageEvent: WebViewEvent
) {
    suspend fun process() {
        // A session is built only when both "csc" and "csc-session-ttl" are present; a non-numeric
        // ttl makes toLong throw.
        val webSession: CareWebSession? = handler.webView?.readSessionValues()?.let { map ->
            val csc = map.get("csc") as String?
            csc?.let {
                val ttl = map.get("csc-session-ttl") as String?
                ttl?.let {
                    CareWebSession(ttl.toLong(), csc)
                }
            }
        }
        e_2.isDebugBuild()

        when (pageEvent.type) {
            WebViewEventType.PAGE_STARTED -> {
                handler.onPageStarted(pageEvent.url, webSession)
            }
            WebViewEventType.PAGE_FINISHED -> {
                handler.onPageFinished(pageEvent.url, webSession)
                // This is assigned after onPageFinished returns, so that handler still sees the
                // previous value.
                handler.pageFinished = (webSession != null)
            }
            else -> {}
        }
    }
}
