/*
 * A WebViewClient whose behaviour depends on type: for type 0 it keeps link navigation inside the
 * same WebView and records each finished page's URL on the ComposableWebViewActivity held in
 * target. Every other type, and every other callback, falls through to the default WebViewClient
 * behaviour.
 */
package app.ui;

import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivia.common.ui.ComposableWebViewActivity;



/**
 * WebViewClient of a {@link ComposableWebViewActivity} (type 0). R8 had merged the messaging SDK's
 * in-app message web client in as type 2; that code is the SDK's own and runs there.
 */
public final class ComposableWebViewClient extends WebViewClient {
    public final int type;
    /**
     * Held as Object and cast back to ComposableWebViewActivity only on the type 0 path.
     */
    public final Object target;

    public ComposableWebViewClient(ComposableWebViewActivity activity, int type) {
        super();
        this.type = type;
        this.target = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (type) {
            case 0:
                if (view != null) {
                    // Returning true tells the WebView the host handled the request, and loadUrl
                    // then loads the same URL into this view; with a null view nothing loads.
                    view.loadUrl(request.getUrl().toString());
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (type) {
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (type) {
            case 0:
                // An empty URL leaves the stored currentUrl unchanged.
                if (url.length() > 0) {
                    ((ComposableWebViewActivity) this.target).currentUrl = url;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }
}
