/*
 * Confirms a background-check request or an existing check on file, addressing the provider by the
 * first word of their display name. bundleData comes from the intent or saved state and is
 * replaced by an empty Bundle when missing, so later lookups always have one. The isCheckOnFile
 * flag, the bgc_option type and the session's covid flag together choose the message text and
 * whether the header is visible. Back returns RESULT_CANCELED with the bundle.
 */
package com.drarivia.safety.backgroundcheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import compat.BundleUtils;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.payments.ui.upgrade.EventTapListener;
import com.drarivia.sdk.caremodules.BackgroundCheckOption;
import com.drarivia.sdk.caremodules.UserSession;
import care.model.ProviderProfile;
import app.base.BaseActivity;

import app.res.StringResources;

import safetyres.SafetyIds;
import safetyres.SafetyLayouts;
import safetyres.SafetyStrings;

public class BGCRequestConfirmationActivity extends BaseActivity {
	
	public static final int defaultResult = RESULT_CANCELED;
	
	public Bundle bundleData;
	
	@Override
	public final void onBackPressed() {
		Intent mRetData = new Intent();
		mRetData.putExtra("BundleData", bundleData);
		setResult(defaultResult, mRetData);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(SafetyLayouts.bgc_request_confirmation);
		setTitle(StringResources.activityTitle_backgroundCheck);
		setOnScreenLoadAmplitudeEvent("Screen Viewed");

		if (savedInstanceState == null) {
			bundleData = getIntent().getBundleExtra("BundleData");
		} else {
			bundleData = savedInstanceState.getBundle("BundleData");
		}
		
		// Guarantees a non-null bundle for the lookups below and for onSaveInstanceState.
		if(bundleData == null) {
			bundleData = new Bundle();
		}
		
		care.model.ProviderProfile provider = BundleUtils.getSerializable(bundleData, "provider_profile", ProviderProfile.class);
		CustomTextView header = findViewById(SafetyIds.header);
		
		if (provider != null) {
			// For example, a two-word display name gives its first word. A name with a leading
			// space gives an empty first word, which leaves the message text and header visibility
			// unchanged.
			String[] names = provider.displayName.split(" ");
			String providerName = "";
			if (names.length > 0) {
				providerName = names[0];
			}

			TextView bgcText = findViewById(SafetyIds.confirmation_msg);

			if (!TextUtils.isEmpty(providerName)) {
				String confirmationString = "";
				// A check on file gets its own message and hides the header; the request path
				// below shows the header.
				if(bundleData.getBoolean("isCheckOnFile", false)) {
					confirmationString = String.format(getString(SafetyStrings.bgc_check_on_file_msg), providerName);
					header.setVisibility(View.GONE);
				}
				else {
					header.setVisibility(View.VISIBLE);
					String businessDays = getResources().getString(SafetyStrings.bgc_criminal_investigative_days);
					// Only an exact, case-sensitive type of "ENHANCEDPLUS" or "MVR" switches to
					// the plus-MVR days string; a missing option keeps the default.
					BackgroundCheckOption checkType = BundleUtils.getSerializable(bundleData, "bgc_option", BackgroundCheckOption.class);
					if (checkType != null) {
						if (checkType.type.equals("ENHANCEDPLUS") || checkType.type.equals("MVR")) {
							businessDays = getResources().getString(SafetyStrings.bgc_criminal_plus_mvr_days);
						}
					}

					// Both templates take the provider name first and the business-days text
					// second.
					confirmationString = String.format(
							getString(UserSession.getInstance().isCovidEnabled() ? SafetyStrings.bgc_request_confirmation_msg_covid
									: SafetyStrings.bgc_request_confirmation_msg),
							providerName, businessDays);
				}
				bgcText.setText(confirmationString);
			}
		}

		View ctaButton = findViewById(SafetyIds.cta);
		ctaButton.setOnClickListener(new com.drarivia.payments.ui.upgrade.EventTapListener(this, 15));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// The bundle is never null once onCreate has run, so this check matters only if saving
		// happens before that.
		Bundle existingBundle = bundleData;
		if (existingBundle != null) {
			outState.putBundle("BundleData", existingBundle);
		}
		super.onSaveInstanceState(outState);
	}
}
