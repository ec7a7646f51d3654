/*
 * Confirms a finished scheduling step on a success screen built by SuccessActivity, using its own
 * layout. The email header text and the other member id come from the launch intent on first
 * creation and from the saved bundle afterwards. The header is shown in the feedback label, and
 * the email label is wired to ActionClickListener action 10.
 */
package com.drarivia.scheduling.ui.timeTracking.view;

import listeners.ActionClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarivia.common.ui.SuccessActivity;
import com.drarivia.patternlib.CustomTextView;

import resources.Ids;
import resources.Layouts;

public class ScheduleSuccessActivity extends SuccessActivity {

	public String emailHeader;
	public long otherMemberId;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (null == savedInstanceState) {
			Intent intent = getIntent();
			// A missing member id reads as 0.
			otherMemberId = intent.getLongExtra("otherMemberId", 0L);
			emailHeader = intent.getStringExtra("emailHeader");
		}
		else {
			otherMemberId = savedInstanceState.getLong("otherMemberId", 0L);
			emailHeader = savedInstanceState.getString("emailHeader");
		}
		((CustomTextView) findViewById(Ids.feedback_label)).setText(emailHeader);
		findViewById(Ids.email_label).setOnClickListener(
			new ActionClickListener(this, 10));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("emailHeader", emailHeader);
		outState.putLong("otherMemberId", otherMemberId);
	}

	/**
	 * Packs the display extras the base screen is given, plus this screen's own email header and
	 * member id; the timeout is passed as 0 and backKey as false.
	 */
	public static void launch(
		Activity activity,
		int imageId,
		String title,
		String subheader,
		String headerMessage,
		String expandableButtonText,
		String emailHeader,
		long otherMemberId,
		int requestCode) {
		Intent intent = new Intent(activity, ScheduleSuccessActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("imageId", imageId);
		intent.putExtra("header", subheader);
		intent.putExtra("message", headerMessage);
		intent.putExtra("cta", expandableButtonText);
		intent.putExtra("emailHeader", emailHeader);
		intent.putExtra("otherMemberId", otherMemberId);
		intent.putExtra("timeout", 0);
		intent.putExtra("backKey", false);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public final int getLayoutResId() {
		return Layouts.activity_schedule_success;
	}
}
