/*
 * Shows the background-check end-user certification page. An asset HTML file, with the session
 * user's full name put in, is loaded into a WebView whose client opens the linked legal documents
 * on a separate web view screen. The screen is launched for a result through start. It carries a
 * Bundle under the "BundleData" key through the intent, saved state, child results and the back
 * press, and closes once the flow at request code 5000 returns RESULT_OK.
 */
package com.drarivia.safety.backgroundcheck;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivia.sdk.careui.views.WebViewActivity;
import com.drarivia.sdk.general.logger.EventLogger;

import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;
import safetyres.SafetyIds;
import safetyres.SafetyLayouts;
import safetyres.SafetyStrings;
import core.app.safety.listener.AgreeClickListener;
import core.app.safety.listener.CancelClickListener;
import app.core.util.DateUtil;

public class BGCEndUserAgreementActivity extends BaseActivity {

  // Opens the linked legal documents in a separate web view screen instead of navigating in place.
  public class AgreementWebViewClient extends WebViewClient {

    /**
     * Each matched page name maps to one external document, tried in order page1, page2, page3.
     * Returning true for every URL means the WebView never navigates itself, so an unmatched link
     * does nothing. For example, a tapped link ending in page2.html opens the second document
     * titled with the background-check string.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      String urlToOpen = "";
      if (url.contains("page1.html")) {
        urlToOpen = "https://archive.sterlingtalentsolutions.com/cdn/assets/Sterling-Talent-Solutions-US/Compliance-Documents/notice-to-users-of-consumer-reports.pdf";
      } else if (url.contains("page2.html")) {
        urlToOpen = "https://archive.sterlingtalentsolutions.com/cdn/assets/Sterling%20Backcheck/PDFs/US/Disclosure-and-Authorization/Federal-Summary-of-Rights.pdf";
      } else if (url.contains("page3.html")) {
        urlToOpen = "http://legislature.vermont.gov/statutes/section/09/063/02480b";
      }
      if (!TextUtils.isEmpty(urlToOpen)) {
        WebViewActivity.start(BGCEndUserAgreementActivity.this, urlToOpen, SafetyStrings.activityTitle_backgroundCheck, false);
      }
      return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

    /**
     * The request-based overload hands the URL string to the overload above, so both callback
     * paths share one mapping.
     */
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
  }

  /**
   * The state passed between the background-check screens; it comes from the launching intent or
   * from saved state, and child results can replace it.
   */
  public Bundle bundleData;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(SafetyLayouts.bgc_fcra_activity);
    setTitle(SafetyStrings.activityTitle_backgroundCheck);
    setOnScreenLoadAmplitudeEvent("Screen Viewed");
    // A null saved state means a fresh launch, so the bundle comes from the intent; after
    // recreation it comes from onSaveInstanceState.
    if (savedInstanceState == null) {
      this.bundleData = getIntent().getBundleExtra("BundleData");
    } else {
      this.bundleData = savedInstanceState.getBundle("BundleData");
    }
    StringBuilder seekerNameBuilder = new StringBuilder();
    seekerNameBuilder.append(UserSession.getInstance().getFirstName());
    seekerNameBuilder.append(" ");
    seekerNameBuilder.append(UserSession.getInstance().getLastName());
    String seekerName = seekerNameBuilder.toString();
    // replace inserts the name literally, so a "$" or "\" in the seeker's name is shown as typed.
    String html = DateUtil.readAssetFile("EndUserCertification.html").replace("SEEKERNAME", seekerName);
    WebView fcraContainer = findViewById(SafetyIds.fcra_container);
    // JavaScript is turned on for the loaded asset page before any content is loaded.
    fcraContainer.getSettings().setJavaScriptEnabled(true);
    fcraContainer.setWebChromeClient(new WebChromeClient());
    fcraContainer.setWebViewClient(new AgreementWebViewClient());
    // The base URL gives relative links in the asset an http origin, so taps resolve to full URLs
    // that the client matches by page file name.
    fcraContainer.loadDataWithBaseURL("http://www.agreement.example", html, "text/html; charset=utf-8", "UTF-8", "");
    findViewById(SafetyIds.agree_cta).setOnClickListener(new AgreeClickListener(this));
    findViewById(SafetyIds.cancel_cta).setOnClickListener(new CancelClickListener(this));
    EventLogger.logEndUserCertificationViewed();
    // provider_id is read with Bundle.getLong, which gives 0 when the key is absent.
    DateUtil.logEvent(backgroundCareRequestGroup(), this.bundleData.getLong("provider_id"), "SeekerCredentialingEUCPageView");
  }

  /**
   * The caller gets this screen's result, with the bundle under "BundleData", in its own
   * onActivityResult with the same requestCode.
   */
  public static void start(Activity fromActivity, Bundle data, int requestCode) {
    Intent intent = new Intent(fromActivity, BGCEndUserAgreementActivity.class);
    intent.putExtra("BundleData", data);
    fromActivity.startActivityForResult(intent, requestCode);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == 5000) {
      // The child's bundle replaces the current one and becomes this screen's result even when it
      // is not RESULT_OK, so a later back press returns the updated bundle.
      this.bundleData = intent.getBundleExtra("BundleData");
      setResult(resultCode, intent);
      // The flow finished, so this screen closes and passes the result up;
      // otherwise it stays open.
      if (resultCode == RESULT_OK) {
        finish();
      }
    }
  }

  public void onBackPressed() {
    Intent intent = new Intent();
    intent.putExtra("BundleData", this.bundleData);
    // The current bundle is still returned so the caller keeps its state.
    setResult(RESULT_CANCELED, intent);
    finish();
  }

  /**
   * The bundle is saved only when present, and onCreate reads it back under the same key after
   * recreation.
   */
  public void onSaveInstanceState(Bundle outState) {
    if (this.bundleData != null) {
      outState.putBundle("BundleData", this.bundleData);
    }
    super.onSaveInstanceState(outState);
  }
}
