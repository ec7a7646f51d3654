/*
 * Shows a checklist prompt about another member and, when its call-to-action is tapped, closes
 * itself and routes to the quiz start for that member. The member id, name and quizlet status come
 * from the launch intent on first creation and from the saved bundle after recreation, using the
 * three keys that onSaveInstanceState writes.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.os.Bundle;

import com.drarivia.sdk.caremodules.PostMatchStatus;
import app.base.BaseActivity;

import compat.BundleUtils;

import zg.BillingType;
import zg.ResourceIds;
import zg.ResourceLayouts;

public class RequestCheckListActivity extends BaseActivity
{

	public static final int DEFAULT_STATE = 0;

	public long otherMemberId;
	public String otherMemberName;
	public PostMatchStatus quizletStatus;


	@Override public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(ResourceLayouts.provider_request_checklist_prompt);

		setTitle(BillingType.request_checklist_title);

		// A null bundle means a fresh launch, so the values come from the intent, where a missing
		// id extra falls back to 0.
		if(savedInstanceState == null)
		{
			otherMemberId = getIntent().getLongExtra("otherMemberId", 0);
			otherMemberName = getIntent().getStringExtra("otherMemberName");
			quizletStatus = BundleUtils.getSerializableExtra(getIntent(), "quizletStatus", PostMatchStatus.class);
		}
		else
		{
			otherMemberId = savedInstanceState.getLong("otherMemberId");
			otherMemberName = savedInstanceState.getString("otherMemberName");
			quizletStatus = BundleUtils.getSerializable(savedInstanceState, "quizletStatus", PostMatchStatus.class);
		}

		// The CTA is enabled only while the quizlet status is not available
		if(quizletStatus == PostMatchStatus.NOT_AVAILABLE)
		{
			findViewById(ResourceIds.request_checklist_cta).setEnabled(true);
		}

		// The activity is finished before the analytics event and the navigation call run, and
		// both still use the id and name held in its fields.
		findViewById(ResourceIds.request_checklist_cta).setOnClickListener(v -> {
			finish();
			RequestChecklistAnalyticEvent.trackRequestChecklist();
			QuizNavRouter.gotoStartQuizFromPostRequestChecklistPrompt(RequestCheckListActivity.this, otherMemberId, otherMemberName);
		});

	}

	@Override public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// These keys must match the ones read in onCreate, or a recreated screen would get 0 and
		// null values.
		outState.putLong("otherMemberId", otherMemberId);
		outState.putString("otherMemberName", otherMemberName);
		outState.putSerializable("quizletStatus", quizletStatus);

	}
}
