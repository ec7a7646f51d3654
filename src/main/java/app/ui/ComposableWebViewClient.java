package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivia.common.ui.ComposableWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import zh.b2_2;

/**
 * WebViewClient shared by two owners: type 0 serves a {@link ComposableWebViewActivity}, type 2
 * serves an in-app message fragment.
 */
public final class ComposableWebViewClient extends WebViewClient {
    public final int type;
    public final Object target;

    public ComposableWebViewClient(ComposableWebViewActivity activity, int type) {
        super();
        this.type = type;
        this.target = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Type 0 loads every link inside this same WebView and always returns true, so no link is
        // opened elsewhere.
        switch (type) {
            case 0:
                if (view != null) {
                    view.loadUrl(request.getUrl().toString());
                }
                return true;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public ComposableWebViewClient(b2_2 callbacks) {
        super();
        // This constructor always sets type 2, which the in-app message branches depend on.
        this.type = 2;
        this.target = callbacks;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (type) {
            case 2:
                {
                    // Type 2 casts the stored target to the notification fragment; a target of any
                    // other type would throw.
                    zh.s0_2 notification = (zh.s0_2) target;
                    zh.j_2 api = zh.j_2.s;
                    String messageId = notification.U;
                    zh.x0_2 inAppLocation = zh.s0_2.b0;
                    qc.g0_2.Q();
                    zh.g1_2 message = api.e().d(messageId);
                    // A known message sends a click event when the API permits; an unknown one is
                    // reported by id and URL instead.
                    if (message != null) {
                        if (api.a()) {
                            vg.i_2 apiClient = api.l;
                            JSONObject object = new JSONObject();
                            try {
                                apiClient.b(object);
                                object.put("messageId", message.a);
                                object.put("clickedUrl", url);
                                object.put("messageContext", vg.i_2.d(message, inAppLocation));
                                object.put("deviceInfo", apiClient.c());
                                apiClient.j("events/trackInAppClick", object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        api.n(messageId, url);
                    }
                    // The click is recorded in every case before the URL handler runs and the
                    // fragment closes.
                    zh.j_2.s.o(notification.U, url, zh.h0_2.LINK, zh.s0_2.b0);
                    zh.c0_2 urlHandler = zh.s0_2.a0;
                    if (urlHandler != null) {
                        urlHandler.a(Uri.parse(url));
                    }
                    // The link is consumed and the message closed, so the WebView never navigates
                    // itself.
                    notification.u();
                    notification.t();
                    return true;
                }
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (type) {
            case 0:
                // An empty URL leaves the last recorded page unchanged.
                if (url.length() > 0) {
                    ((ComposableWebViewActivity) this.target).currentUrl = url;
                }
                return;
            // Any type other than 0 casts the target to the notification fragment, so the
            // constructor type must match the target.
            default:
                {
                    zh.s0_2 notification = (zh.s0_2) this.target;
                    // Marks the page as loaded before the fragment updates itself.
                    notification.Q = true;
                    notification.v();
                    return;
                }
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
