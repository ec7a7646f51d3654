/*
 * Introduction screen of the background-check request. It restores a Bundle under "BundleData"
 * from the intent or saved state, picks the header from the bundle's option_id and formats a step
 * message with the provider's first name. It sets up a clickable terms link, and the continue
 * button's listener carries the flow on. Back press asks for confirmation before it returns a
 * cancel result, and a RESULT_OK from the flow at request code 2000 closes this screen with that
 * result.
 */
package com.drarivia.safety.backgroundcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarivia.patternlib.LinkEnabledTextView;
import com.drarivia.sdk.general.logger.EventLogger;

import app.care.dialog.CareDialog;
import care.model.ProviderProfile;
import app.base.BaseActivity;
import safetyres.SafetyIds;
import app.ui.ids.ColorRes;
import safetyres.SafetyLayouts;
import safetyres.SafetyStrings;
import com.drarivia.patternlib.StyleResources;
import core.app.safety.listener.IntroContinueClickListener;
import core.app.safety.listener.TermsLinkClickListener;
import app.core.util.DateUtil;

import java.util.ArrayList;

public class BGCSeekerIntroductionActivity extends BaseActivity {

  /**
   * Restored in onCreate, replaced by child results, saved in onSaveInstanceState and returned on
   * cancel.
   */
  public Bundle bundleData;

  /**
   * Primary-button handler of the back-press dialog: it only dismisses, so the request and this
   * screen stay as they were.
   */
  class KeepRequestClickListener implements CareDialog.OnButtonClickListener {
    KeepRequestClickListener() {
    }

    public void onClick(@NonNull CareDialog dialog, @NonNull CareDialog.ButtonType clickedButton) {
      dialog.dismiss();
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(SafetyLayouts.bgc_seeker_introduction_activity);
    setTitle(SafetyStrings.activityTitle_backgroundCheck);
    setOnScreenLoadAmplitudeEvent("Screen Viewed");
    String stringHeader;
    if (savedInstanceState == null) {
      this.bundleData = getIntent().getBundleExtra("BundleData");
    } else {
      this.bundleData = savedInstanceState.getBundle("BundleData");
    }
    // The match ignores case, so "enhancedplus" or "Investigative Criminal Plus" both get the
    // header with the MVR check, and any other option gets the plain one.
    String optionid = this.bundleData.getString("option_id");
    TextView header = findViewById(SafetyIds.header);
    if (optionid.equalsIgnoreCase("ENHANCEDPLUS") || optionid.equalsIgnoreCase("INVESTIGATIVE CRIMINAL PLUS")) {
      stringHeader = "Criminal Records + MVR Check";
    } else {
      stringHeader = "Criminal Records Check";
    }
    header.setText(stringHeader);
    LinkEnabledTextView termsLabel = (LinkEnabledTextView) findViewById(SafetyIds.terms_label);
    String termsString = (String) termsLabel.getText();
    termsLabel.setOnTextLinkClickListener(new TermsLinkClickListener(this));
    // Only the "Terms and Conditions" phrase inside the label's existing text becomes a link, and
    // taps on it go to TermsLinkClickListener.
    ArrayList<String> clickableStrings = new ArrayList();
    clickableStrings.add("Terms and Conditions");
    termsLabel.setTextWithLinks(termsString, clickableStrings);
    termsLabel.setLinkColor(getResources().getColor(ColorRes.pl_link_color));
    termsLabel.setLinkTypeface(1);
    termsLabel.setUnderlineFlag(true);
    // A LinkMovementMethod is set only when none is present and links are clickable; without it,
    // taps on the link spans would not reach the listener.
    MovementMethod mObj = termsLabel.getMovementMethod();
    if (mObj == null || !(mObj instanceof LinkMovementMethod)) {
      if (termsLabel.getLinksClickable()) {
        termsLabel.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }
    // The first name is the text before the first space of displayName. "Ana Ruiz" gives "Ana". An
    // empty name or one that starts with a space gives an empty first name, so the label keeps its
    // layout text.
    ProviderProfile providerProfile = (ProviderProfile) this.bundleData.getSerializable("provider_profile");
    if (providerProfile != null) {
      String providerName = providerProfile.displayName;
      String[] name = providerName.split(" ");
      String firstName = "";
      if (name != null && name.length > 0) {
        firstName = name[0];
      }
      TextView label = (TextView) findViewById(SafetyIds.how_it_works_label);
      if (!TextUtils.isEmpty(firstName)) {
        label.setText(String.format(getString(SafetyStrings.bgc_request_step2_msg), new Object[]{firstName}));
      }
    }
    findViewById(SafetyIds.cta).setOnClickListener(new IntroContinueClickListener(this));
    EventLogger.logSeekerIntroductionViewed();
    DateUtil.logEvent(backgroundCareRequestGroup(), this.bundleData.getLong("provider_id"), "SeekerCredentialingIntroPageView");
  }

  /**
   * Back press does not close the screen directly; it shows a confirmation dialog whose primary
   * button keeps the request and whose secondary button cancels it.
   */
  public void onBackPressed() {
    CareDialog dialog = CareDialog.create(this);
    dialog.titleTextAppearance = StyleResources.pl_header_3;
    dialog.title = "Are you sure?";
    dialog.message = "Your request for a background check is not complete. Do you want to cancel it?";
    dialog.primaryButtonText = "Continue request";
    dialog.secondaryButtonText = "Cancel request";
    dialog.secondaryClickListener = new CareDialog.OnButtonClickListener() {
      public void onClick(@NonNull CareDialog dialog, @NonNull CareDialog.ButtonType clickedButton) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("BundleData", bundleData);
        // Result code 100 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
        // tell an explicit cancel apart from other exits, and it still gets the current bundle.
        setResult(100, intent);
        finish();
      }
    };
    dialog.primaryClickListener = new KeepRequestClickListener();
    dialog.show();
  }

  public static void start(Activity fromActivity, Bundle data, int requestCode) {
    Intent intent = new Intent(fromActivity, BGCSeekerIntroductionActivity.class);
    intent.putExtra("BundleData", data);
    fromActivity.startActivityForResult(intent, requestCode);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Result from the screen started with request code 2000; on RESULT_OK this screen closes
    // and forwards the result and bundle.
    if (requestCode == 2000) {
      // The bundle is replaced and the result set for every result code, so a later cancel from
      // the dialog returns the child's bundle.
      this.bundleData = intent.getBundleExtra("BundleData");
      setResult(resultCode, intent);
      if (resultCode == RESULT_OK) {
        finish();
      }
    }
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
