/*
 * Shows a membership background check disclosure for a check the provider starts, and reports the
 * acceptance back. onCreate does not read intent extras or saved state. It sets the static federal
 * text and sends the provider/showStateBGCDisclosure request, whose reply goes to an
 * InitiatedStateCallback. It binds the acknowledgement row, Continue and Decline to
 * InitiatedClickListener indexes 0, 1 and 2. finishWithResult returns federal acceptance as true,
 * along with the current stateAccepted and requestCopyOfBgc values, under result code 1400.
 */
package com.drarivia.safety.backgroundcheck;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bc.CallbackAdapter;

import bm.InitiatedClickListener;
import bm.InitiatedStateCallback;

import analytics.AnalyticsEvents;

import network.ApiRequest;
import network.CareRequestGroup;

import app.res.DismissAnimationListener;

public class BackgroundCheckDisclosureProviderInitiated extends app.base.BaseActivity {

	/**
	 * These fields are public so code outside the class can change them. finishWithResult reads
	 * stateAccepted and requestCopyOfBgc, and both start false.
	 */
	public boolean federalAccepted = false, stateAccepted=false, acknowledgeFlag = false,requestCopyOfBgc=false,unusedFlag=false;
	public static final int defaultState=0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsEvents.init();
		// Analytics is set up before the layout here, but every findViewById call still comes
		// after setContentView.
		setContentView(DismissAnimationListener.background_check_membership_disclosure);
		hideNavigationIcon();

		CareRequestGroup careRequestGroup = defaultCareRequestGroup();
		InitiatedStateCallback callback = new InitiatedStateCallback(this, 1);

		// Ask the server whether the state disclosure applies
		ApiRequest base = new ApiRequest("provider/showStateBGCDisclosure", 1);

		// The request's reply goes through the adapter to the callback built with this activity,
		// apart from the text setup below.
		base.execute(careRequestGroup, new CallbackAdapter(callback, 26));

		setTitle("Background Check");

		((TextView) findViewById(app.res.ViewIds.header)).setText("MEMBERSHIP DISCLOSURE\nAND AUTHORIZATION");
		((TextView) findViewById(app.res.ViewIds.content)).setText("At your request, a third party consumer reporting agency will obtain a background check about you.  Should you choose to share this report with families seeking your services, those families may use the report for employment purposes as defined by the Fair Credit Reporting Act.  This background check may contain publicly available information concerning your criminal history, driving record, address history, online activity or references to you, and/or social security verification.");
		((TextView) findViewById(app.res.ViewIds.acknowledgement_text)).setText("I acknowledge that I have read, understand, and agree to this Disclosure, and I authorize the requested background check.");
		((TextView) findViewById(app.res.ViewIds.continue_button)).setText("Continue");
		((TextView) findViewById(app.res.ViewIds.exit_enrollment)).setText("Decline");
		((TextView) findViewById(app.res.ViewIds.acknowledgement_text)).setTextColor(Color.parseColor("#858585"));

		((LinearLayout) findViewById(app.res.ViewIds.bgc_request_layout)).setVisibility(View.GONE);

		((LinearLayout) findViewById(app.res.ViewIds.acknowledgement_layout)).setOnClickListener(new InitiatedClickListener(this, 0));
		// Index 1 is the Continue action, index 0 the acknowledgement row, and index 2 Decline.
		findViewById(app.res.ViewIds.continue_button).setOnClickListener(new InitiatedClickListener(this, 1));
		((TextView) findViewById(app.res.ViewIds.exit_enrollment)).setOnClickListener(new InitiatedClickListener(this, 2));
		// The screen view event is logged after the layout, text and listeners are ready.
		setOnScreenLoadAmplitudeEvent("Screen Viewed");
	}

	/**
	 * Static, with the activity passed in, so other classes can finish the screen with its current
	 * values.
	 */
	public static void finishWithResult(BackgroundCheckDisclosureProviderInitiated initiated) {
		Intent finishIntent = new Intent();
		finishIntent.putExtra("federalDisclosureAccepted",true);
		// stateAccepted is returned as it stands, so it stays false unless something set it before
		// this call.
		finishIntent.putExtra("stateDisclosureAccepted",initiated.stateAccepted);
		finishIntent.putExtra("requestCopyOfBGC",initiated.requestCopyOfBgc);
		// The caller must check for result code 1400, not the 200 used by the authorization
		// screen. finish comes after setResult so the result is delivered.
		initiated.setResult(1400, finishIntent);
		initiated.finish();
	}
}
