package r1

import android.content.Context
import android.view.View
import android.webkit.WebView
import app.ui.ComposableWebViewClient
import com.drarivia.common.ui.ComposableWebViewActivity

/**
 * Views that Compose's AndroidView builds, by kind. Kind 12: the web view of ComposableWebViewActivity, with the
 * screen's own web client (type 0), loading its url.
 */
class w_2(val target: Any, val kind: Int) : (Context) -> View {
    override fun invoke(context: Context): View {
        val activity = target as ComposableWebViewActivity
        val webView = WebView(context)
        webView.webViewClient = ComposableWebViewClient(activity, 0)
        webView.loadUrl(activity.url)
        return webView
    }
}
