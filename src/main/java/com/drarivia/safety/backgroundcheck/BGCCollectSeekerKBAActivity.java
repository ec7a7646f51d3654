/*
 * Shows a set of knowledge-based identity questions, one radio group per question. onCreate takes
 * the questions from the intent's BundleData or from saved state. If there are none, it sends a
 * request to the knowledgeQuestions endpoint and leaves the content unset until the callback.
 * Otherwise it calls setupViews, which wires the cta, builds the question views and reveals the
 * scroll content. For request 4000, the result's bundle and code are relayed to the caller, and
 * back returns RESULT_CANCELED with bundleData.
 */
package com.drarivia.safety.backgroundcheck;

import actions.ActionClickListener;

import analytics.AnalyticsEvents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.inputmethod.a_2;

import bgcui.ResponseListener;

import compat.BundleUtils;

import callbacks.ActivityCallback;

import app.core.util.DateUtil;
import com.drarivia.patternlib.CareRadioButton;
import com.drarivia.patternlib.CareRadioGroup;
import com.drarivia.sdk.caremodules.KnowledgeQuestion;
import com.drarivia.sdk.caremodules.KnowledgeQuestions;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import app.res.StringResources;

import contract.PickContract;

import java.util.ArrayList;

import util.HashUtil;

import network.ApiRequest;
import network.CareRequestGroup;

import safetyres.SafetyIds;
import safetyres.SafetyLayouts;

public class BGCCollectSeekerKBAActivity extends BaseActivity {
	
	public static final int defaultResult = RESULT_CANCELED;
	
	/**
	 * Null until loaded. It is saved under "Kba", so recreation skips the network request.
	 */
	public KnowledgeQuestions kba;
	/**
	 * 0 on a fresh start and restored under "RetryCount" after recreation.
	 */
	public long retryCount;
	
	public Bundle bundleData;

	
	public final ActivityResultLauncher resultLauncher = registerForActivityResult(new PickContract(), new a_2(this, 7));

	/**
	 * Removes all views from the container first, so repeated calls do not duplicate questions.
	 * Each group is tagged with its KnowledgeQuestion, and each answer button's id is its index in
	 * question.answers, so a checked id of 2 means the third answer. A null kba leaves the
	 * container as it is.
	 */
	public final void populateQuestions() {
		
		if(kba == null) {
			return;
		}
		
		LinearLayout kbaContainer = findViewById(SafetyIds.kba_container);
		kbaContainer.removeAllViews();
		for(KnowledgeQuestion question : kba.questions) {
			// Inflated without a parent, so the layout params come from the explicit LayoutParams
			// given to addView below.
			RelativeLayout questionContainer = (RelativeLayout) LayoutInflater.from(this).inflate(SafetyLayouts.bgc_collect_seeker_kba_group, null);
			TextView title = questionContainer.findViewById(SafetyIds.title);
			CareRadioGroup group = questionContainer.findViewById(SafetyIds.group);
			title.setText(question.text);
			group.setTag(question);
			int count = 0;
			for(String answer : question.answers) {
				CareRadioButton answerView = (CareRadioButton) LayoutInflater.from(this).inflate(SafetyLayouts.bgc_collect_seeker_kba_item, null);
				answerView.setId(count);
				answerView.setLeftText(0, answer);
				group.addView(answerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				count++;
			}
			kbaContainer.addView(questionContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		
		ScrollView parent = findViewById(SafetyIds.scroll_parent);
		// Scrolls back to the top after the list is rebuilt.
		parent.fullScroll(View.FOCUS_UP);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// When data is null, bundleData and the result stay unchanged, but RESULT_OK still closes
		// the screen.
		case 4000:
			if(data != null) {
				bundleData = data.getBundleExtra("BundleData");
				setResult(resultCode, data);
			}
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}
			break;

		default:
			break;
		}
	}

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
		setContentView(SafetyLayouts.bgc_collect_seeker_kba);
		setTitle(StringResources.activityTitle_backgroundCheck);
		setOnScreenLoadAmplitudeEvent("Screen Viewed");

		// After recreation, kba comes from the saved state's own "Kba" key, not from inside the
		// saved BundleData.
		if (savedInstanceState == null) {
			bundleData = getIntent().getBundleExtra("BundleData");
			kba = BundleUtils.getSerializable(bundleData, "Kba", KnowledgeQuestions.class);
			retryCount = 0;
		} else {
			bundleData = savedInstanceState.getBundle("BundleData");
			kba = BundleUtils.getSerializable(savedInstanceState, "Kba", KnowledgeQuestions.class);
			retryCount = savedInstanceState.getLong("RetryCount", 0);
		}
		
		// With no questions, the cta listener and question views are left unset here and
		// scroll_child keeps its layout visibility until the request's callback.
		if(kba == null) {
			CareRequestGroup group = defaultCareRequestGroup();
			ActivityCallback response = new ActivityCallback(this, 29);
			ApiRequest request = new ApiRequest("backgroundcheck/identity/knowledgeQuestions", 1);
			request.send(group, new ResponseListener(response, 11));
		}
		else {
			setupViews();
		}
		
		Context context = AnalyticsEvents.appContext;
		// Logs the page view the same two ways as the identity screen, under its own event name.
		ArrayList<EventLogger.Param> firepadParams = new ArrayList<>();
		String session = UserSession.getInstance().getSessionId();
		firepadParams.add(new EventLogger.Param("session", session));
		String amplitudeEventType = "Action";
		firepadParams.add(new EventLogger.Param("type", "event"));
		String amplitudeEventName = "SeekerCredentialingKBAQuestionsPageView";
		ArrayList<EventLogger.Param> amplitudeParams =
				HashUtil.newParamList("eventType", amplitudeEventType, firepadParams, "eventName", amplitudeEventName);
		EventLogger.Param platformInfo = new EventLogger.Param("platform", "android");
		amplitudeParams.add(platformInfo);
		amplitudeParams.add(new EventLogger.Param(amplitudeEventName, amplitudeEventName));
		EventLoggerService.enqueueWriteWithAttributes(AnalyticsEvents.appContext, firepadParams, amplitudeParams);
		DateUtil.logEvent(backgroundCareRequestGroup(), bundleData.getLong("provider_id"), amplitudeEventName);
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Questions are saved only when present. Otherwise recreation sees a null kba and requests
		// them again.
		KnowledgeQuestions existingKba = kba;
		if (existingKba != null) {
			outState.putSerializable("Kba", existingKba);
		}

		Bundle existingBundle = bundleData;
		if (existingBundle != null) {
			outState.putBundle("BundleData", existingBundle);
		}
		
		outState.putLong("RetryCount", retryCount);
		super.onSaveInstanceState(outState);
	}

	/**
	 * scroll_child is made visible only after the questions are in place.
	 */
	public final void setupViews() {
		View ctaButton = findViewById(SafetyIds.cta);
		ctaButton.setOnClickListener(new ActionClickListener(this, 4));
		populateQuestions();
		findViewById(SafetyIds.scroll_child).setVisibility(View.VISIBLE);
	}
}
