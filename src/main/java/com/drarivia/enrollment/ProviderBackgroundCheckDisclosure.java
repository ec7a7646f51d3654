/*
 * Shows a background-check disclosure in up to two stages inside one activity: a federal
 * membership disclosure and, when flagged, a California state disclosure. Both stages reuse the
 * same header, content, acknowledgement and Continue views, replacing the text and click listeners
 * each time. Stage flags come from the shared provider enrollment data during provider enrollment,
 * otherwise from intent extras, and are saved and restored across recreation. Accepting the
 * federal stage records a date and then moves to the state stage, to an additional-state
 * disclosure activity, or straight to enrollment submission. An SSN-check request is sent on every
 * create.
 */
package com.drarivia.enrollment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.sdk.general.logger.EventLogger;

import app.ui.resources.Drawables;
import app.core.LayoutIds;
import app.core.StringIds;
import app.res.ViewIds;
import app.core.enrollment.AcceptDisclosureCallback;
import app.core.enrollment.DelayedContinueRunnable;
import app.core.enrollment.DisclosureStrings;
import app.core.enrollment.ExitCancelListener;
import app.core.enrollment.ExitConfirmListener;
import app.member.EnrollmentManager;
import g.a.a.w.Session;
import app.core.shared.account.SsnCheckCallback;
import analytics.AnalyticsTracker;
import network.ApiRequest;
import network.CareRequestGroup;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.base.BaseActivity;
import androidx.fragment.app.DialogFragment;
import app.core.util.DateUtil;
import app.core.dialog.AppDialog;
import android.text.Html;

import y2.x.l;

/**
 * Flow state lives in public fields because the static handlers below and the callback objects
 * built with this activity read and write it.
 */
public class ProviderBackgroundCheckDisclosure extends BaseActivity {

	/**
	 * When true, accepting the federal stage leads to the California stage in this same activity
	 * instead of submitting.
	 */
	public boolean showStateDisclosure;
	public boolean federalDisclosureAccepted;
	/**
	 * Only consulted when showStateDisclosure is false; it routes federal acceptance to the
	 * additional-state disclosure activity.
	 */
	public boolean showAdditionalDisclosure;
	/**
	 * Reset to false at the start of each stage and flipped by tapping the acknowledgement row; it
	 * drives both the radio selection and whether Continue is enabled.
	 */
	public boolean acknowledged;
	/**
	 * Toggled only by the copy-request row on the California stage; it is passed to
	 * submitEnrollment from both stages.
	 */
	public boolean requestBgcCopy;
	/**
	 * Set once the California stage has been shown; onExitClicked uses it to pick which exit
	 * events to log.
	 */
	public boolean californiaDisclosure;
	/**
	 * Receives the SSN-check result outside provider enrollment; during provider enrollment the
	 * result goes to the enrollment data instead.
	 */
	public boolean ssnCheckPassed;

	/**
	 * Both dates stay empty until their stage is accepted, so a federal-only submission sends an
	 * empty state date.
	 */
	public  String federalAcceptedDate="";
	public String stateAcceptedDate="";


	/**
	 * Dismissed and cleared in onSaveInstanceState so a dialog is not carried across recreation.
	 */
	public DialogFragment dialog = null;
	/**
	 * Sent as the last argument of every trackEvent call on this screen.
	 */
	public boolean shouldShowCareCheckIconFlow = false;
	/**
	 * Forwarded to submitEnrollment; like the icon-flow flag, it is read from saved state first
	 * and from the intent otherwise.
	 */
	public boolean careCheckRefreshFlow = false;

	
	/**
	 * Starts with no extras, so outside provider enrollment every stage flag falls back to false
	 * in onCreate.
	 */
	public static void startDisclosure(BaseActivity context) {
		Intent intent = new Intent(context, ProviderBackgroundCheckDisclosure.class);
		context.startActivity(intent);
	}
	
	/**
	 * The caller receives RESULT_OK only through onStateDisclosureAccepted.
	 */
	public static void startDisclosureForResult(BaseActivity context, boolean federalDisclosureAccepted, boolean showStateDisclosure, boolean showAdditionalDisclosure, int requestCode) {
		Intent intent = new Intent(context, ProviderBackgroundCheckDisclosure.class);
		intent.putExtra("FederalDisclosureAccepted", federalDisclosureAccepted);
		intent.putExtra("ShowStateDisclosure", showStateDisclosure);
		intent.putExtra("ShowAdditionalDisclosure", showAdditionalDisclosure);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Same as startDisclosureForResult but also passes the icon-flow flag used for analytics.
	 */
	public static void startDisclosureWithIconFlow(BaseActivity context, boolean federalDisclosureAccepted, boolean showStateDisclosure, boolean showAdditionalDisclosure, int requestCode, boolean shouldShowCareCheckIconFlow) {
		Intent intent = new Intent(context, ProviderBackgroundCheckDisclosure.class);
		intent.putExtra("FederalDisclosureAccepted", federalDisclosureAccepted);
		intent.putExtra("ShowStateDisclosure", showStateDisclosure);
		intent.putExtra("ShowAdditionalDisclosure", showAdditionalDisclosure);
		intent.putExtra("shouldShowCareCheckIconFlow", shouldShowCareCheckIconFlow);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A pending refresh flag is cleared when this screen opens during provider enrollment.
		if (Session.current().needsRefresh() && EnrollmentManager.instance().isProviderEnrollment())
			Session.current().setNeedsRefresh(false);

		// The refresh flag is cleared before super.onCreate runs.
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.background_check_membership_disclosure);

		// The saved bundle takes priority over the intent so that values written by
		// onSaveInstanceState win after recreation.
		if (savedInstanceState != null) {
			this.shouldShowCareCheckIconFlow = savedInstanceState.getBoolean("shouldShowCareCheckIconFlow", false);
			this.careCheckRefreshFlow = savedInstanceState.getBoolean("isCareCheckRefreshFlow", false);
		} else {
			this.shouldShowCareCheckIconFlow = getIntent().getBooleanExtra("shouldShowCareCheckIconFlow", false);
			this.careCheckRefreshFlow = getIntent().getBooleanExtra("isCareCheckRefreshFlow", false);
		}

		// Guests skip automatic screen tracking and the impression event.
		if (Session.current().isGuest()) {
			setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
		} else {
			setOnScreenLoadAmplitudeEvent("Screen Viewed");
			AnalyticsTracker.getInstance().trackEvent("Disclosure Impression",  "disclosure_type", "FCRA", "", "", shouldShowCareCheckIconFlow);
		}

		hideNavigationIcon();
		
		// On a fresh start, provider enrollment takes the three flags from ProviderEnrollmentData,
		// which assumes currentData holds that type; other flows read intent extras that default
		// to false.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			showStateDisclosure = EnrollmentManager.instance().isProviderEnrollment() ? ((EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData).showStateDisclosure : intent.getBooleanExtra("ShowStateDisclosure", false);
			showAdditionalDisclosure = EnrollmentManager.instance().isProviderEnrollment() ? ((EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData).showAdditionalDisclosure : intent.getBooleanExtra("ShowAdditionalDisclosure", false);
			federalDisclosureAccepted = EnrollmentManager.instance().isProviderEnrollment() ? ((EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData).federalDisclosureAccepted : intent.getBooleanExtra("FederalDisclosureAccepted", false);
			acknowledged = false;
			requestBgcCopy = false;
			federalAcceptedDate = "";
			stateAcceptedDate = "";
		} else {
			showStateDisclosure = savedInstanceState.getBoolean("ShowStateDisclosure");
			federalDisclosureAccepted = savedInstanceState.getBoolean("FederalDisclosureAccepted");
			showAdditionalDisclosure = savedInstanceState.getBoolean("ShowAdditionalDisclosure");
			acknowledged = savedInstanceState.getBoolean("Acknowledge");
			requestBgcCopy = savedInstanceState.getBoolean("RequestBGCCopy");
			federalAcceptedDate = savedInstanceState.getString("FederalDisclosureAcceptedDate");
			stateAcceptedDate = savedInstanceState.getString("StateDisclosureAcceptedDate");
		}

		// Provider enrollment always opens on the federal stage. Other flows skip it only when it
		// was already accepted, then show California if flagged. Example: a non-provider caller
		// with federalDisclosureAccepted=true and showStateDisclosure=true goes straight to the
		// California stage.
		if (EnrollmentManager.instance().isProviderEnrollment() || !federalDisclosureAccepted) {
			showFederalDisclosure();
		} else if (showStateDisclosure) {
			showCaliforniaDisclosure();
		}
		
		// The same request group is used for the SSN check and for later enrollment submissions.
		CareRequestGroup group = defaultCareRequestGroup();
		
		EnrollmentManager.EnrollmentListener listener = new EnrollmentManager.EnrollmentListener(){

			@Override
			public void onResult(boolean result, ServerStatus severity,
					String message) {
				// The result is stored where the later flow reads it: on the shared enrollment
				// data during provider enrollment, otherwise on this activity.
				if(EnrollmentManager.instance().isProviderEnrollment()) {
					((EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData).ssnCheckPassed = result;
				}
				else { ssnCheckPassed = result; }				
			}
			
		};
		// Sent on every onCreate, including after recreation.
		new ApiRequest("util/feature/ssnCheck", 1).send(group, new SsnCheckCallback(listener));
	}

	/**
	 * Also called from onBackPressed to return from the California stage, so it must undo what
	 * that stage changed: it hides the copy-request row and replaces the acknowledgement and
	 * Continue listeners.
	 */
	public final void showFederalDisclosure()
		{
		hideActionBar();
		EventLogger.logFederalDisclosureShown();
		TextView contentText = (TextView) findViewById(ViewIds.content);
		TextView header = (TextView) findViewById(ViewIds.header);
		header.setText("Membership Disclosure");
		// The body text is identical in both branches; only the acknowledgement string differs for
		// provider enrollment.
		if(EnrollmentManager.instance().isProviderEnrollment()) {
			contentText.setText("In connection with your Kinship.example membership,  we may order a background screening on you from one or more third party consumer reporting agencies to help assess your continued eligibility for membership, which may be considered employment purposes under the Fair Credit Reporting Act. If you continue to use the service, we may order additional background screenings on you or view background checks you authorize for the same purpose. Background screenings may contain your criminal history, address history, online activity or references to you.");
			((TextView) findViewById(ViewIds.acknowledgement_text)).setText(DisclosureStrings.membershipAckProvider);
		} else {
			contentText.setText("In connection with your Kinship.example membership,  we may order a background screening on you from one or more third party consumer reporting agencies to help assess your continued eligibility for membership, which may be considered employment purposes under the Fair Credit Reporting Act. If you continue to use the service, we may order additional background screenings on you or view background checks you authorize for the same purpose. Background screenings may contain your criminal history, address history, online activity or references to you.");
			((TextView) findViewById(ViewIds.acknowledgement_text)).setText(DisclosureStrings.membershipAck);
		}
		
		// Hides the copy-request row that only the California stage shows.
		findViewById(ViewIds.bgc_request_layout).setVisibility(View.GONE);
		findViewById(ViewIds.acknowledgement_layout).setOnClickListener(new OnClickListener(){
			public void onClick(View v)
				{
				acknowledged = !acknowledged;
				updateAcknowledgeState();
				}
			});
		// Clears any earlier acknowledgement so that returning to this stage requires
		// acknowledging again before Continue is enabled.
		acknowledged = false;
		updateAcknowledgeState();
		
		// Delegates to the static handler, which does the routing and analytics.
		findViewById(ViewIds.continue_button).setOnClickListener(new OnClickListener(){
			public void onClick(View v)
				{
				onContinueClicked(ProviderBackgroundCheckDisclosure.this);
				}
			});
		// Rebinds Exit each time a stage is shown.
		setupExitEnrollment();
		}

	/**
	 * Static so it can act on any instance passed in. Only the acknowledged path changes state;
	 * analytics are sent either way.
	 */
	public static void onContinueClicked(ProviderBackgroundCheckDisclosure targetActivity)
		{
		if(EnrollmentManager.instance().isProviderEnrollment())
		{
			EnrollmentManager.ProviderEnrollmentData data = (EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData;
			if (data != null && data.serviceId == app.member.ServiceType.PET_CARE) {
				EventLogger.logPetcareEnrollmentCta("disclosure", "continue");
			}
		}
		// Example: with acknowledged=true, showStateDisclosure=false and
		// showAdditionalDisclosure=true, it records federalAcceptedDate and opens the
		// additional-state activity with that date. No submission happens from this activity on
		// that path.
		if (targetActivity.acknowledged) {

			EventLogger.logFederalDisclosureAccepted();
			// Set before routing so that every branch below receives the recorded federal date.
			targetActivity.federalAcceptedDate = l.utcNow();

			if(targetActivity.showStateDisclosure) {
				targetActivity.showCaliforniaDisclosure();
			}
			else if (targetActivity.showAdditionalDisclosure) {
				ProviderAdditionalStateDiscloserActivity.startWithFederalDisclosureDate(targetActivity, targetActivity.federalAcceptedDate);
			}
			else {
				// Federal-only path: stateAcceptedDate is still the empty string from onCreate,
				// and requestBgcCopy is false unless restored.
				EnrollmentManager.submitEnrollment(targetActivity.federalAcceptedDate, targetActivity.stateAcceptedDate, targetActivity.requestBgcCopy,
						targetActivity.careCheckRefreshFlow, targetActivity.defaultCareRequestGroup(), new AcceptDisclosureCallback(targetActivity));
			}
		}
	else {
			// When not acknowledged, DelayedContinueRunnable is posted after 500 ms on a Handler
			// tied to the current thread's looper.
			new Handler().postDelayed(new DelayedContinueRunnable(targetActivity), 500L);
		}

		// Guests are tracked only through the safety event, and only when l.isCaregiver() is true;
		// signed-in users get the regular Disclosure event.
		if (Session.current().isGuest()) {
			if(l.isCaregiver()){
				AnalyticsTracker.getInstance().trackSafetyEvent("Safety – Fed Disclosure", "Safety – Fed Disclosure", "Continue", "Continue", "SITTER", null, false);
			}
		} else {
			AnalyticsTracker.getInstance().trackEvent("Disclosure", "disclosure_type", "FCRA", "cta_clicked", "Continue", targetActivity.shouldShowCareCheckIconFlow);
		}


		}

	/**
	 * Only logs events. The confirmation dialog is created by setupExitEnrollment after this
	 * returns.
	 */
	public static void onExitClicked(ProviderBackgroundCheckDisclosure target){
		// Pet-care and caregiver safety events are logged only during provider enrollment.
		if(EnrollmentManager.instance().isProviderEnrollment()){
			EnrollmentManager.ProviderEnrollmentData data = (EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData;
			if (data != null && data.serviceId == app.member.ServiceType.PET_CARE) {
				EventLogger.logPetcareEnrollmentCta("disclosure", "exit");
			}
			if (l.isCaregiver()) {
				AnalyticsTracker.getInstance().trackSafetyEvent("Safety – Fed Disclosure", "Safety – Fed Disclosure", "Exit", "Exit", "SITTER", null, false);
			}
		}

		// The stage is chosen by californiaDisclosure. Event-logger calls run for everyone, but
		// guests return before the analytics events.
		if(target.californiaDisclosure) {
			EventLogger.logCaliforniaDisclosureExit();
			EventLogger.logStateDisclosureExit();
			if (Session.current().isGuest()) {
				return;
			}
			AnalyticsTracker.getInstance().trackEvent("Disclosure", "disclosure_type", "California", "cta_clicked", "Exit", target.shouldShowCareCheckIconFlow);
			AnalyticsTracker.getInstance().trackEvent("Exit Enrollment Pop up Impression", "disclosure_type", "California", "", "", target.shouldShowCareCheckIconFlow);
		}
		else{
			EventLogger.logFederalDisclosureExit();
			if (Session.current().isGuest()) {
				return;
			}
			AnalyticsTracker.getInstance().trackEvent("Disclosure", "disclosure_type", "FCRA", "cta_clicked", "Exit", target.shouldShowCareCheckIconFlow);
			AnalyticsTracker.getInstance().trackEvent("Exit Enrollment Pop up Impression", "disclosure_type", "FCRA", "", "", target.shouldShowCareCheckIconFlow);

		}


	}

	/**
	 * Used both after federal acceptance and directly from onCreate. It rewrites the shared views
	 * for the state stage and replaces the Continue and acknowledgement listeners.
	 */
	public final void showCaliforniaDisclosure()
		{
		californiaDisclosure = true;
		// Marking the federal stage accepted here is what lets onBackPressed, during provider
		// enrollment, return to the federal stage.
		federalDisclosureAccepted = true;
		// Overwrites any federal date set in onContinueClicked. This gives a date even when the
		// stage is entered from onCreate without a federal Continue in this instance.
		federalAcceptedDate = l.utcNow();
		EventLogger.logCaliforniaDisclosureShown();
		hideActionBar();
		if (!Session.current().isGuest()) {
			AnalyticsTracker.getInstance().trackEvent("Disclosure Impression",  "disclosure_type", "California", "", "", shouldShowCareCheckIconFlow);
		}
		TextView header = (TextView) findViewById(ViewIds.header);
		header.setText("Required Disclosure\nUnder California Law");
		TextView content = (TextView) findViewById(ViewIds.content);
		// As on the federal stage, the two branches differ only in the acknowledgement string.
		if(EnrollmentManager.instance().isProviderEnrollment()) {
			content.setText(Html.fromHtml("In connection with your Kinship.example membership, you instruct that we may obtain a background screening about you to help assess your eligibility for Kinship.example membership, which may be considered for  employment purposes under the California Investigative Consumer Reporting Agencies Act. \n\nThis background screening may include information about your character, general reputation, personal characteristics and mode of living. This background screening may contain publicly available information concerning your criminal history, address history, online activity or references to you. The source of any report will be Sterling Talent Solutions P.O. Box 3876 Seattle, WA 98124 (888) 889-5248.\n\nUnder section 1786.22 of the California Civil Code, you are entitled to find out what is in Sterling's file on you with proper identification, as follows: \n\u2022 In person, by visual inspection of your file during normal business hours and on reasonable notice. You also may request a copy of the information in person. Sterling may not charge more than the actual copying costs for providing you with a copy of your file.\n\u2022 A summary of all information contained in Sterling's file on you that is required to be provided by the California Civil Code will be provided to you via telephone, if you have made a written request, with proper identification, for telephone disclosure, and the toll charge, if any, for the telephone call is prepaid by or charged directly to you.\n\u2022 By requesting a copy be sent to a specified addressee by certified mail. Sterling shall not be liable for disclosures to third parties caused by mishandling of mail after such mailings leave Sterling.\n\n\u201cProper identification\u201d includes documents such as a valid driver\u2019s license, social security account number, military identification card, and credit cards. Only if you cannot identify yourself with such information may Sterling require additional information concerning your employment and personal or family history in order to verify your identity. \n\nYou understand that Sterling will provide trained personnel to explain any information furnished to you and will provide a written explanation of any coded information contained in files maintained on you. This written explanation will be provided whenever a file is provided to you for visual inspection. You may be accompanied by one other person of your choosing, who must furnish reasonable identification. Sterling may require you to furnish a written statement granting permission to discuss your file in such person\u2019s presence."));
			((TextView) findViewById(ViewIds.acknowledgement_text)).setText(DisclosureStrings.californiaAckProvider);
		} else {
			content.setText(Html.fromHtml("In connection with your Kinship.example membership, you instruct that we may obtain a background screening about you to help assess your eligibility for Kinship.example membership, which may be considered for  employment purposes under the California Investigative Consumer Reporting Agencies Act. \n\nThis background screening may include information about your character, general reputation, personal characteristics and mode of living. This background screening may contain publicly available information concerning your criminal history, address history, online activity or references to you. The source of any report will be Sterling Talent Solutions P.O. Box 3876 Seattle, WA 98124 (888) 889-5248.\n\nUnder section 1786.22 of the California Civil Code, you are entitled to find out what is in Sterling's file on you with proper identification, as follows: \n\u2022 In person, by visual inspection of your file during normal business hours and on reasonable notice. You also may request a copy of the information in person. Sterling may not charge more than the actual copying costs for providing you with a copy of your file.\n\u2022 A summary of all information contained in Sterling's file on you that is required to be provided by the California Civil Code will be provided to you via telephone, if you have made a written request, with proper identification, for telephone disclosure, and the toll charge, if any, for the telephone call is prepaid by or charged directly to you.\n\u2022 By requesting a copy be sent to a specified addressee by certified mail. Sterling shall not be liable for disclosures to third parties caused by mishandling of mail after such mailings leave Sterling.\n\n\u201cProper identification\u201d includes documents such as a valid driver\u2019s license, social security account number, military identification card, and credit cards. Only if you cannot identify yourself with such information may Sterling require additional information concerning your employment and personal or family history in order to verify your identity. \n\nYou understand that Sterling will provide trained personnel to explain any information furnished to you and will provide a written explanation of any coded information contained in files maintained on you. This written explanation will be provided whenever a file is provided to you for visual inspection. You may be accompanied by one other person of your choosing, who must furnish reasonable identification. Sterling may require you to furnish a written statement granting permission to discuss your file in such person\u2019s presence."));
			((TextView) findViewById(ViewIds.acknowledgement_text)).setText(DisclosureStrings.californiaAck);
		}
		// The copy-request row exists only on this stage; showFederalDisclosure hides it again.
		findViewById(ViewIds.bgc_request_layout).setVisibility(View.VISIBLE);
		((TextView) findViewById(ViewIds.bgc_request_text)).setText(StringIds.bgc_disc_request_copy);
		findViewById(ViewIds.acknowledgement_layout).setOnClickListener(new OnClickListener()
			{
			public void onClick(View v)
				{
				acknowledged = !acknowledged;
				updateAcknowledgeState();
				}
			});
		
		// Each tap flips requestBgcCopy and swaps the checkbox image to match.
		findViewById(ViewIds.bgc_request_layout).setOnClickListener(new OnClickListener()
			{
			public void onClick(View v)
				{
				if (requestBgcCopy) {
					requestBgcCopy = false;
					((ImageView) findViewById(ViewIds.bgc_request_radio_button)).setImageResource(Drawables.check_normal);
				} else {
					requestBgcCopy = true;
					((ImageView) findViewById(ViewIds.bgc_request_radio_button)).setImageResource(Drawables.check_checked);
				}
				}
			});
		// A federal acknowledgement does not carry over; the state stage must be acknowledged on
		// its own.
		acknowledged = false;
		updateAcknowledgeState();
		// Unlike the federal handler, an unacknowledged tap does nothing except send analytics,
		// with no delayed runnable.
		findViewById(ViewIds.continue_button).setOnClickListener(new OnClickListener(){ public void onClick(View v){
			if (acknowledged) {
				// The state date is recorded only on acceptance; the federal date comes from
				// showCaliforniaDisclosure.
				stateAcceptedDate = l.utcNow();
				EventLogger.logCaliforniaDisclosureAccepted();
				EnrollmentManager.submitEnrollment(federalAcceptedDate, stateAcceptedDate, requestBgcCopy, careCheckRefreshFlow, defaultCareRequestGroup(), new AcceptDisclosureCallback(ProviderBackgroundCheckDisclosure.this));
			}
			if (!Session.current().isGuest()) {
				AnalyticsTracker.getInstance().trackEvent("Disclosure", "disclosure_type", "California", "cta_clicked", "Continue", shouldShowCareCheckIconFlow);
			}
		} });
		setupExitEnrollment();
		}



	/**
	 * Each call replaces the Exit listener, so the latest stage's call is the one in effect.
	 */
	public final void setupExitEnrollment()
	{
		TextView exitText = (TextView)findViewById(ViewIds.exit_enrollment);
		exitText.setText("Exit");
		findViewById(ViewIds.exit_enrollment).setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Exit events are logged before the dialog appears, whether or not the user
				// confirms.
				ProviderBackgroundCheckDisclosure.onExitClicked(ProviderBackgroundCheckDisclosure.this);
				final AppDialog exitDialog = DateUtil.showConfirmDialog(getResources().getString(StringIds.exit_dialog_title), getResources().getString(StringIds.exit_dialog_disc), StringIds.exit_dialog_yes_exit, StringIds.exit_dialog_no_goback, ProviderBackgroundCheckDisclosure.this, false );
				// Confirm and cancel listeners are attached after showConfirmDialog returns, and
				// both receive this activity.
				exitDialog.confirmListener = new ExitConfirmListener(ProviderBackgroundCheckDisclosure.this);
				exitDialog.cancelListener = new ExitCancelListener(ProviderBackgroundCheckDisclosure.this);
			}
		});
	}
	/**
	 * Continue can only be pressed while acknowledged, because it is disabled otherwise.
	 */
	public final void updateAcknowledgeState() {

		findViewById(ViewIds.acknowledge_radio_button).setSelected(acknowledged);
		findViewById(ViewIds.continue_button).setEnabled(acknowledged);
	}
	@Override
	public void onBackPressed() {
		// During provider enrollment, back from the California stage clears the federal flag and
		// redraws the federal stage instead of leaving. Outside provider enrollment, back always
		// follows the default behaviour.
		if (EnrollmentManager.instance().isProviderEnrollment() && federalDisclosureAccepted) {
			federalDisclosureAccepted = false;
			showFederalDisclosure();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The keys must match the ones onCreate reads, including the icon and refresh flags that
		// onCreate restores before the others.
		outState.putBoolean("ShowStateDisclosure", showStateDisclosure);
		outState.putBoolean("FederalDisclosureAccepted", federalDisclosureAccepted);
		outState.putBoolean("ShowAdditionalDisclosure", showAdditionalDisclosure);
		outState.putBoolean("Acknowledge", acknowledged);
		outState.putBoolean("RequestBGCCopy", requestBgcCopy);
		outState.putString("FederalDisclosureAcceptedDate", federalAcceptedDate);
		outState.putString("StateDisclosureAcceptedDate", stateAcceptedDate);
		outState.putBoolean("shouldShowCareCheckIconFlow", shouldShowCareCheckIconFlow);
		outState.putBoolean("isCareCheckRefreshFlow", careCheckRefreshFlow);

		// Dismissed with state loss allowed because state is already being saved at this point.
		if (dialog != null) {
			dialog.dismissAllowingStateLoss();
			dialog = null;
		}
		
		super.onSaveInstanceState(outState);
	}


	/**
	 * Static result handler. On success it calls openEmbeddedWebApp on x2.a.b.b.a and then marks
	 * the shared provider data, if present, as federal-accepted. On failure it shows the server's
	 * error message.
	 */
	public static void onFederalDisclosureAccepted(ProviderBackgroundCheckDisclosure target, boolean success, String errorMessage) {
		if (success) {
			x2.a.b.b.a.openEmbeddedWebApp(target, null);
			EnrollmentManager.ProviderEnrollmentData pEnroll = (EnrollmentManager.ProviderEnrollmentData) EnrollmentManager.instance().currentData;
			if (pEnroll != null) {
				pEnroll.federalDisclosureAccepted = true;
			}
		} else {
			DateUtil.showAlert("Error Accepting Disclosure", errorMessage, target);
		}
	}

	/**
	 * Success sets RESULT_OK and finishes, which delivers the result to whoever called
	 * startDisclosureForResult. The screening screen listens for this with request code 5000.
	 */
	public static void onStateDisclosureAccepted(ProviderBackgroundCheckDisclosure target, boolean success, String errorMessage) {
		if (success) {
			target.setResult(Activity.RESULT_OK);
			target.finish();
		} else {
			DateUtil.showAlert("Error Accepting Disclosure", errorMessage, target);
		}
	}
}
