package inbox;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivia.android.inbox.AlertsDetailActivity;

import alerts.AlertItem;

/** The page of a VIEW alert: a link the member taps opens outside the app. */
public final class AlertWebViewClient extends WebViewClient {
    public AlertsDetailActivity activity;
    public AlertItem alertItem;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString())));
        return true;
    }
}
