/*
 * Shows a completion message after a schedule is set up, worded for a seeker or a provider and
 * naming the schedule's display name. Fields are read from the launch intent or the saved bundle
 * under matching keys. Each resume starts a delayed DelayedRunnable action, and pausing cancels
 * it. Leaving with back returns the schedule to the caller as RESULT_OK.
 */
package com.drarivia.scheduling.ui.timeTracking.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.drarivia.common.ui.DelayedRunnable;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.OnBoardData;
import app.base.BaseActivity;

import compat.BundleUtils;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class TimeTrackingCompletionActivity extends BaseActivity {

	public static final int NO_ID = 0;

	public JobSchedule schedule;
	public OnBoardData onBoard;

	public EntryPoint entryPoint = EntryPoint.NONE;
	public long jobId;
	public String source = "";

	/**
	 * Built with the thread that creates the activity, so the delayed action runs on that thread.
	 */
	private final Handler handler = new Handler();
	/**
	 * Kept so that a later resume or a pause can cancel the action it posted.
	 */
	private Runnable pendingRunnable;

	@Override
	public final void onBackPressed() {
		// The schedule goes back in the result so the caller receives it even when the user leaves
		// with back.
		Intent intent = new Intent();
		intent.putExtra("schedule", schedule);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.activity_timetracking_completion);
		setTitle("All Set");
		if (null != savedInstanceState) {
			schedule = BundleUtils.getSerializable(savedInstanceState, "schedule", JobSchedule.class);
			entryPoint = BundleUtils.getSerializable(savedInstanceState, "entry_point", EntryPoint.class);
			jobId = savedInstanceState.getLong("jobId", TimeTrackingCompletionActivity.NO_ID);
			source = savedInstanceState.getString("source");
			onBoard = BundleUtils.getSerializable(savedInstanceState, "on_board", OnBoardData.class);
		}
		else {
			Intent intent = getIntent();
			schedule = BundleUtils.getSerializableExtra(intent, "schedule", JobSchedule.class);
			entryPoint = BundleUtils.getSerializableExtra(intent, "entry_point", EntryPoint.class);
			// Only the intent path substitutes NONE for a missing entry point; a restored bundle
			// keeps whatever was saved.
			if(entryPoint == null)
				entryPoint = EntryPoint.NONE;
			jobId = intent.getLongExtra("jobId", TimeTrackingCompletionActivity.NO_ID);
			source = intent.getStringExtra("source");
		}
		TextView text = findViewById(Ids.success_text);
		int textId = UserSession.getInstance().isSeeker()
		             ? Strings.schedule_completion_seeker_dialog
		             : Strings.schedule_completion_provider_dialog;
		// Requires a non-null schedule, since its display name fills the message.
		text.setText(getString(textId, schedule.displayName));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs DelayedRunnable action 22 three seconds after each resume, unless the screen
		// pauses first.
		handler.removeCallbacks(pendingRunnable);
		pendingRunnable = new DelayedRunnable(this, 22);
		handler.postDelayed(pendingRunnable, 3000);
	}

	@Override
	public void onPause() {
		// Cancelled before the superclass pause, so no queued action fires while the screen is not
		// in front.
		handler.removeCallbacks(pendingRunnable);
		super.onPause();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("schedule", schedule);
		outState.putSerializable("entry_point", entryPoint);
		outState.putLong("jobId", jobId);
		outState.putString("source", source);
		// onBoard is written here and read back only in onCreate's restore branch.
		outState.putSerializable("on_board", onBoard);
	}
}
