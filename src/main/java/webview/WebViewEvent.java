/*
 * Immutable record of a web view event: its type, its URL and the WebView it came from. Equality
 * compares the type by identity and the URL and view null-safely, and hashCode folds all three
 * into one value.
 */
package webview;

import android.webkit.WebView;

import common.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewEvent {

    public final WebViewEventType type;
    public final String url;
    public final WebView webView;

    public WebViewEvent(WebViewEventType webViewEventType, String str, WebView webView) {
        this.type = webViewEventType;
        this.url = str;
        this.webView = webView;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WebViewEvent)) {
            return false;
        }
        Object other = (WebViewEvent)object;
        // Enum constants are single instances, so != tells types apart exactly.
        if (this.type != ((WebViewEvent)other).type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, ((WebViewEvent)other).url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.webView, ((WebViewEvent)other).webView)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // combineHash receives the URL, the type's hash times 31, and 31; the WebView's hash is
        // added to the result, so webView must be non-null here.
        return this.webView.hashCode() + PreferencesHelper.combineHash(this.url, this.type.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WebViewEvent(type=");
        builder.append(this.type);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", webView=");
        builder.append(this.webView);
        builder.append(')');
        return builder.toString();
    }
}
