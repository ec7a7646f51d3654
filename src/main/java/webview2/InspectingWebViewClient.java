/*
 * Forwards a WebView's page-start and page-finish notifications to a WebState, as WebViewEvent
 * objects that carry the event type, the URL and the view. Both callbacks reject a null view or
 * URL through Kotlin's null checks, which throw before any event is sent. The favicon bitmap given
 * at page start isn't passed on.
 */
package webview2;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.deeplink2.WebState;

import webview.WebViewEvent;
import webview.WebViewEventType;

public final class InspectingWebViewClient extends WebViewClient {

    public final WebState inspector;

    public InspectingWebViewClient(WebState webViewInspector) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webViewInspector, "webViewInspector");
        this.inspector = webViewInspector;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "url");
        // A new event is built for each call and handed straight to the inspector, on the thread
        // where WebView invokes its client.
        WebViewEvent event = new WebViewEvent(WebViewEventType.PAGE_FINISHED, str, webView);
        inspector.handlePageEvent(event);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "url");
        WebViewEvent event = new WebViewEvent(WebViewEventType.PAGE_STARTED, str, webView);
        inspector.handlePageEvent(event);
    }
}
