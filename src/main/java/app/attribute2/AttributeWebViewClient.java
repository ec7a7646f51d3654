/*
 * WebView client for an HTML block attribute on the attribute page. When a page finishes loading,
 * it enables JavaScript and sets the body margin to zero. Each navigation the WebView asks about
 * is opened instead in a full-screen WebViewActivity titled with the block's label. Both callbacks
 * behave the same for every kind value.
 */
package app.attribute2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivia.sdk.careui.views.WebViewActivity;
import com.drarivia.sdk.models.AttributeValueHtmlBlock;

public final class AttributeWebViewClient extends WebViewClient
{
    // Selects which of the client variants this instance represents.
    public final int kind;
    public final AttributePageFragment attributePageFragment;
    /**
     * Supplies the label used as the title of the activity that shows followed links.
     */
    public final AttributeValueHtmlBlock htmlBlock;
    
    public AttributeWebViewClient(final AttributePageFragment attributePageFragment, final AttributeValueHtmlBlock htmlBlock, final int kind) {
        this.kind = kind;
        this.attributePageFragment = attributePageFragment;
        this.htmlBlock = htmlBlock;
    }
    
    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        switch (this.kind) {
            default: {
                WebSettings settings;
                // A null WebView skips both steps.
                if (webView != null) {
                    settings = webView.getSettings();
                }
                else {
                    settings = null;
                }
                if (settings != null) {
                    // JavaScript is switched on first because the javascript: URL below runs only
                    // when it is enabled. The trailing void 0 yields undefined, so the current
                    // page is not replaced by the script's result.
                    settings.setJavaScriptEnabled(true);
                }
                if (webView != null) {
                    webView.loadUrl("javascript:document.body.style.margin=\"0%\"; void 0");
                }
                return;
            }
            case 0: {
                WebSettings settings2;
                if (webView != null) {
                    settings2 = webView.getSettings();
                }
                else {
                    settings2 = null;
                }
                if (settings2 != null) {
                    settings2.setJavaScriptEnabled(true);
                }
                if (webView != null) {
                    webView.loadUrl("javascript:document.body.style.margin=\"0%\"; void 0");
                }
                return;
            }
        }
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            default: {
                final Activity activity = this.attributePageFragment.getActivity();
                Uri url;
                if (webResourceRequest != null) {
                    url = webResourceRequest.getUrl();
                }
                else {
                    url = null;
                }
                // String.valueOf turns a missing request or URL into the text "null" instead of
                // throwing.
                final String htmlUrl = String.valueOf(url);
                final String label = this.htmlBlock.getMLabel();
                final Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("HtmlUrl", htmlUrl);
                intent.putExtra("ActivityTitleString", label);
                intent.putExtra("FullScreen", true);
                activity.startActivity(intent);
                // Returning true tells the WebView not to load the URL itself, so the original
                // content stays in place.
                return true;
            }
            case 0: {
                final Activity activity = this.attributePageFragment.getActivity();
                Uri url;
                if (webResourceRequest != null) {
                    url = webResourceRequest.getUrl();
                }
                else {
                    url = null;
                }
                final String htmlUrl = String.valueOf(url);
                final String label = this.htmlBlock.getMLabel();
                final Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("HtmlUrl", htmlUrl);
                intent.putExtra("ActivityTitleString", label);
                intent.putExtra("FullScreen", true);
                activity.startActivity(intent);
                return true;
            }
        }
    }
}
