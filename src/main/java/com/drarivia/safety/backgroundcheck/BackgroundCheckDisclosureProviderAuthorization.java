/*
 * Shows a background check disclosure and authorization screen that names the seeker who asked for
 * the check, and returns the provider's answers to the screen that started it. onCreate loads
 * call_action, alert_id, seeker_name and type_of_disclosure, either from saved state or from the
 * launching intent. It then sends the provider/showStateBGCDisclosure request, whose reply goes to
 * an AuthorizationStateCallback, and binds the acknowledgement row, Continue and Decline to
 * AuthorizationClickListener instances chosen by index. showCaDisclosure swaps in the California
 * text and rebinds the listeners. finishWithResult turns the public fields and the current title
 * into result extras.
 */
package com.drarivia.safety.backgroundcheck;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bc.CallbackAdapter;

import bm.AuthorizationClickListener;
import bm.AuthorizationStateCallback;

import analytics.AnalyticsEvents;

import network.ApiRequest;
import network.CareRequestGroup;

import app.res.DismissAnimationListener;
import app.res.ViewIds;

public class BackgroundCheckDisclosureProviderAuthorization extends app.base.BaseActivity {

	/**
	 * These fields are public, so code outside the class can set them. finishWithResult reads
	 * callAction and requestCopyOfBgc. caDisclosureShown has no initializer, so Java starts it at
	 * false.
	 */
	public boolean federalAccepted = false,acknowledged = false,requestCopyOfBgc=false,callAction=false,caDisclosureShown;

	/**
	 * alertId stays 0 when the launching intent has no alert_id extra, and it is returned
	 * unchanged as alertID.
	 */
	public long alertId=0l;

	/**
	 * The empty defaults last only until onCreate overwrites them from the saved bundle or the
	 * intent.
	 */
	public String seekerName="",disclosureType="";


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call below, or those lookups find no
		// views.
		super.onCreate(savedInstanceState);
		setContentView(DismissAnimationListener.background_check_membership_disclosure);
		hideNavigationIcon();
		AnalyticsEvents.init();
		
		// A non-null bundle means the activity is being recreated, so values come from the keys
		// written in onSaveInstanceState, and both places must use the same key names.
		if (savedInstanceState != null) {
			callAction = savedInstanceState.getBoolean("call_action");
			alertId = savedInstanceState.getLong("alert_id");
			seekerName = savedInstanceState.getString("seeker_name");
			disclosureType = savedInstanceState.getString("type_of_disclosure");
		} else {
			// On first launch the values come from the intent, with false and 0 as defaults for a
			// missing boolean or long extra.
			callAction = getIntent().getBooleanExtra("call_action", false);
			alertId = getIntent().getLongExtra("alert_id", 0l);
			seekerName = getIntent().getStringExtra("seeker_name");
			disclosureType = getIntent().getStringExtra("type_of_disclosure");
		}
		CareRequestGroup careRequestGroup = defaultCareRequestGroup();
		AuthorizationStateCallback callback = new AuthorizationStateCallback(this, 0);

		// Ask the server whether the state disclosure applies
		ApiRequest base = new ApiRequest("provider/showStateBGCDisclosure", 1);

		// The request's reply is passed to the callback through the adapter, separately from the
		// text setup below.
		base.execute(careRequestGroup, new CallbackAdapter(callback, 26));

		setTitle("Disclosure");

		((TextView) findViewById(app.res.ViewIds.header)).setText("DISCLOSURE\nAND AUTHORIZATION");
		((TextView) findViewById(app.res.ViewIds.content)).setText(seekerName+" has requested a third party consumer reporting agency obtain a background check on you, which maybe used for employment purposes as defined by the Fair Credit Reporting Act. This background check may contain publicly availbale information concerning your criminal history, driving records, address history, online activity or references to you, and/or social security verification.");
		((TextView) findViewById(app.res.ViewIds.acknowledgement_text)).setText("I acknowledge that I have read, understand and agree to this Disclosure, and I authorize the requested background check be obtained.");
		((TextView) findViewById(app.res.ViewIds.continue_button)).setText("Continue");
		((TextView) findViewById(app.res.ViewIds.exit_enrollment)).setText("Decline");
		((TextView) findViewById(app.res.ViewIds.acknowledgement_text)).setTextColor(Color.parseColor("#858585"));

		((LinearLayout) findViewById(app.res.ViewIds.bgc_request_layout)).setVisibility(View.GONE);

		((LinearLayout) findViewById(app.res.ViewIds.acknowledgement_layout)).setOnClickListener(new AuthorizationClickListener(this, 0));

		// Index 1 is the federal Continue action. showCaDisclosure replaces it with index 5.
		findViewById(app.res.ViewIds.continue_button).setOnClickListener(new AuthorizationClickListener(this, 1));

		((TextView) findViewById(app.res.ViewIds.exit_enrollment)).setOnClickListener(new AuthorizationClickListener(this, 2));

		// The comparison is case sensitive, so any value other than exactly "State" keeps the
		// federal text. In the "State" case, the acknowledgement and Continue listeners just bound
		// are replaced, but Decline keeps index 2.
		if(disclosureType.equals("State")){
			showCaDisclosure();
		}

		// The screen view event is logged only after all text and listeners are in place.
		setOnScreenLoadAmplitudeEvent("Screen Viewed");
	}


	/**
	 * Rewrites the views that onCreate filled, so it must run after setContentView. It can be
	 * called more than once, because every step sets an absolute value.
	 */
	public final void showCaDisclosure(){
		caDisclosureShown=true;
		// finishWithResult compares the title with this exact string to set
		// stateDisclosureAccepted, so renaming it changes the result.
		setTitle("CA Disclosure");
		((TextView) findViewById(app.res.ViewIds.header)).setText("REQUIRED DISCLOSURE\nUNDER CALIFORNIA LAW");
		((TextView) findViewById(app.res.ViewIds.content)).setText(seekerName+" has requested a third party consumer reporting agency obtain a background check which may be used in connection with evaluating you for potential employment.  At your instruction, Hearthline will be provided a copy of this report to help assess your ongoing eligibility for membership, which may be considered for employment purposes as defined by California Investigative Consumer Reporting Agencies Act. \nThis background check may include information about your character, general reputation, personal characteristics and mode of living.  This may include a criminal record report, a social security number trace, your driving record, and other information about you.  The source of any report will be Sterling Backcheck, Inc., P.O. Box 3876 Seattle, WA 98124 (888) 889-5248.  You will receive a copy of the report.\nUnder section 1786.22 of the California Civil Code, you are entitled to find out what is in Sterling’s file on you with proper identification, as follows:\n\n•  In person, by visual inspection of your file during normal business hours and on reasonable notice.  You also may request a copy of the information in person.  Sterling may not charge more than the actual copying costs for providing you with a copy of your file.\n• A summary of all information contained in Sterling’s file on you that is required to be provided by the California Civil Code will be provided to you via telephone, if you have made a written request, with proper identification, for telephone disclosure, and the toll charge, if any, for the telephone call is prepaid by or charged directly to you.\n• By requesting a copy be send to a specified addressee by certified mail.  Sterling shall not be liable for disclosures to third parties caused by mishandling of mail after such mailings leave Sterling.\n\n“Proper identification” includes documents such as a valid driver’s license, social security account number, military identification card, and credit cards.  Only if you cannot identify yourself with such information may Sterling require additional information concerning your employment and personal or family history in order to verify your identity.\nYou understand that Sterling will provide trained personnel to explain any information furnished to you and will provide a written explanation of any coded information contained in files maintained on you.  This written explanation will be provided whenever a file is provided to you for visual inspection.  You may be accompanied by one other person of your choosing, who must furnish reasonable identification.  Sterling may require you to furnish a written statement granting permission to discuss your file in such person’s presence. ");
		((TextView) findViewById(app.res.ViewIds.acknowledgement_text)).setText("By checking this box, I acknowledge that I have read, understand, and agree to this Disclosure, and I authorize the requested background check be obtained and instruct that a copy be provided to Hearthline.");
		((LinearLayout)findViewById(app.res.ViewIds.bgc_request_layout)).setVisibility(View.VISIBLE);
		((TextView)findViewById(ViewIds.bgc_request_text)).setText("Check here to request a copy of your background check");
		((TextView) findViewById(app.res.ViewIds.acknowledgement_text)).setTextColor(Color.parseColor("#858585"));

		// Clears any acknowledgement given for the federal text and resets the radio image, so the
		// provider has to acknowledge the California text on its own.
		acknowledged = false;
		((ImageView) findViewById(app.res.ViewIds.acknowledge_radio_button)).setImageResource(com.drarivia.patternlib.DrawableIds.ic_radio_button);
		((LinearLayout) findViewById(app.res.ViewIds.acknowledgement_layout)).setOnClickListener(new AuthorizationClickListener(this, 3));
		((LinearLayout) findViewById(app.res.ViewIds.bgc_request_layout)).setOnClickListener(new AuthorizationClickListener(this, 4));
		// Only the acknowledgement row, the copy-request row and Continue are rebound (indexes 3
		// to 5). Decline keeps index 2 from onCreate.
		findViewById(app.res.ViewIds.continue_button).setOnClickListener(new AuthorizationClickListener(this, 5));
	}

	@Override
	public final void onSaveInstanceState(Bundle saveState) {
		// Only these four values survive recreation. The acknowledgement and copy-request flags go
		// back to their initial values, and the state view is rebuilt only when disclosureType is
		// "State".
		saveState.putBoolean("call_action",callAction);
		saveState.putLong("alert_id",alertId);
		saveState.putString("seeker_name",seekerName);
		saveState.putString("type_of_disclosure",disclosureType);
		super.onSaveInstanceState(saveState);
	}

	/**
	 * Static, with the activity passed in, so other classes can finish this screen with its
	 * current field values.
	 */
	public static void finishWithResult(BackgroundCheckDisclosureProviderAuthorization authorization){
		Intent finishIntent = new Intent();
		// acceptanceDisclosure is the inverse of callAction. For example, callAction true gives
		// false.
		if(authorization.callAction){
			finishIntent.putExtra("acceptanceDisclosure", false);
		} else {
			finishIntent.putExtra("acceptanceDisclosure", true);
		}
		// The federal acceptance is always reported as true.
		finishIntent.putExtra("federalDisclosureAccepted",true);
		// For example, after showCaDisclosure the title is "CA Disclosure", so this gives true.
		// With the title "Disclosure" set in onCreate, it gives false.
		if(authorization.getTitle().toString().equals("CA Disclosure")){
			finishIntent.putExtra("stateDisclosureAccepted",true);
		} else {
			finishIntent.putExtra("stateDisclosureAccepted",false);
		}
		finishIntent.putExtra("requestCopyOfBGC",authorization.requestCopyOfBgc);
		finishIntent.putExtra("callAction",authorization.callAction);
		finishIntent.putExtra("alertID",authorization.alertId);
		// The caller receives the extras under result code 200. setResult must come before finish
		// to be delivered.
		authorization.setResult(200, finishIntent);
		authorization.finish();
	}
}
