package web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivia.safety.backgroundcheck.BGCSterlingReportActivity;

/** The report page of the report screen: the links inside it open in the same view, and the screen's scroll returns to the top once a page is shown. */
public final class ReportWebViewClient extends WebViewClient {
    public final BGCSterlingReportActivity activity;

    public ReportWebViewClient(BGCSterlingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.scrollParent.scrollTo(0, 0);
    }
}
