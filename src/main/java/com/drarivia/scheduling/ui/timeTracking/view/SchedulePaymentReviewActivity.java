/*
 * Shows a review of a job schedule's start date, hours, pay rate and first pay day, and lets the
 * user change or confirm them. The schedule, entry point, job id, source and other member id come
 * from the launch intent or, after recreation, from the saved bundle under the same keys. Each
 * resume reloads the schedule through ScheduleRepository with a ReviewCallback bound to this
 * activity. bindViews fills the rows from the fields and wires each row to a numbered
 * ReviewClickListener. Payment results from child screens update the schedule and save it back
 * through the same repository.
 */
package com.drarivia.scheduling.ui.timeTracking.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.NavigationItem;
import app.ui.resources.StyleRes;
import com.drarivia.sdk.caremodules.PayFrequency;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.PayMode;
import com.drarivia.sdk.caremodules.PaymentType;
import com.drarivia.sdk.caremodules.PostMatchData;
import com.drarivia.sdk.caremodules.PostMatchStatus;
import app.base.BaseActivity;

import java.util.Date;
import java.util.Locale;

import compat.BundleUtils;

import review.ReviewClickListener;
import review.ReviewAdapter;
import review.ReviewCallback;

import u90.DateFormatter;

import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class SchedulePaymentReviewActivity extends BaseActivity {

	/**
	 * Sentinel for an unset job id or other member id; it equals the 0 default used when an extra
	 * is missing.
	 */
	public static final int NO_ID = 0;

	public JobSchedule schedule;
	public EntryPoint entryPoint = EntryPoint.NONE;
	public long jobId;
	public String source = "";
	/**
	 * Read by bindViews to choose between the matched and unmatched layout, so it must be set
	 * before bindViews runs; launch does not pass it, and only the saved bundle restores it here.
	 */
	public PostMatchData postMatch;
	public String errorMessage;
	public long otherMemberId;
	public boolean flagged = false, hasChanges = false;
	public ReviewClickListener reviewHelper;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.activity_schedule_payment_review);
		setTitle(Strings.schedule_review);
		// The saved bundle wins over the intent so that state changed on this screen survives
		// rotation or process death.
		if (null != savedInstanceState) {
			schedule = BundleUtils.getSerializable(savedInstanceState, "schedule", JobSchedule.class);
			entryPoint = BundleUtils.getSerializable(savedInstanceState, "entry_point", EntryPoint.class);
			jobId = savedInstanceState.getLong("jobId", SchedulePaymentReviewActivity.NO_ID);
			source = savedInstanceState.getString("source");
			postMatch = BundleUtils.getSerializable(savedInstanceState, "post_match", PostMatchData.class);
			otherMemberId = savedInstanceState.getLong("otherMemberId");
		}
		else {
			Intent intent = getIntent();
			schedule = BundleUtils.getSerializableExtra(intent, "schedule", JobSchedule.class);
			entryPoint = BundleUtils.getSerializableExtra(intent, "entry_point", EntryPoint.class);
			jobId = intent.getLongExtra("jobId", SchedulePaymentReviewActivity.NO_ID);
			source = intent.getStringExtra("source");
			// launch never puts this extra, so a screen started through launch begins with 0 and
			// onResume falls back to the schedule's member.
			otherMemberId = intent.getLongExtra("otherMemberId", 0L);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// A 0 id means none was supplied, so the schedule's own member id is used for the reload.
		if (otherMemberId == NO_ID && schedule != null) {
			otherMemberId = schedule.memberId;
		}
		// Reload the schedule each time the screen resumes.
		ScheduleRepository.instance().loadSchedule(defaultCareRequestGroup(), otherMemberId, new ReviewCallback(this));
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("schedule", schedule);
		outState.putSerializable("entry_point", entryPoint);
		outState.putLong("jobId", jobId);
		outState.putString("source", source);
		outState.putSerializable("post_match", postMatch);
		outState.putLong("otherMemberId", otherMemberId);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1000 forwards the child's result data to this screen's caller and closes, so the
		// outcome reaches whoever launched this review.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
		else if ((requestCode == 2000
		          || requestCode == 3000) && resultCode == RESULT_OK) {
			// Requests 2000 and 3000 both return a new payment type; it is stored on the schedule
			// before saving so savePaymentChanges judges readiness from the new type.
			schedule.paymentType = BundleUtils.getSerializableExtra(data, "paymentType", PaymentType.class);
			savePaymentChanges();
		}
	}

	/**
	 * Drops a fractional part only when it is exactly "00": "20.00" gives "20", "20.50" stays
	 * "20.50", and a string without a dot comes back unchanged.
	 */
	public static String trimZeroCents(String payRate) {
		String[] parts = payRate.split("\\.");
		if (parts.length < 2) {
			return payRate;
		}
		return parts[1].equalsIgnoreCase("00") ? parts[0] : payRate;
	}

	/**
	 * Keys written here must match the ones onCreate reads; the result comes back to the caller
	 * under requestCode.
	 */
	public static void launch(
		Activity activity,
		JobSchedule schedule,
		long jobId,
		String source,
		EntryPoint entry,
		int requestCode) {
		Intent intent = new Intent(activity, SchedulePaymentReviewActivity.class);
		intent.putExtra("schedule", schedule);
		intent.putExtra("entry_point", entry);
		intent.putExtra("jobId", jobId);
		intent.putExtra("source", source);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Fields schedule and postMatch must both be non-null here, and the hours, dates and rate are
	 * read straight from the schedule.
	 */
	public static void bindViews(final SchedulePaymentReviewActivity activity) {
		NavigationItem startDate =
			(NavigationItem) activity.findViewById(Ids.review_start_date);
		NavigationItem hours =
			(NavigationItem) activity.findViewById(Ids.review_hours);
		NavigationItem payRate =
			(NavigationItem) activity.findViewById(Ids.review_pay_rate);
		NavigationItem firstPayDay =
			(NavigationItem) activity.findViewById(Ids.review_first_pay_day);

		View divider = activity.findViewById(Ids.divider);
		RecyclerView scheduleEventsList =
			(RecyclerView) activity.findViewById(Ids.schedule_events);
		TextView title = (TextView) activity.findViewById(Ids.title);
		TextView cta = (TextView) activity.findViewById(Ids.cta_view);

		double payHours = activity.schedule.hours;
		String payTotal;
		// Hours use two decimals, then lose ".00": 1.0 gives "1 hr", 7.5 gives "7.50 hrs", 8.0
		// gives "8 hrs".
		String payHoursString = trimZeroCents(String.format(Locale.US, "%.2f", payHours)) + (payHours == 1.0 ? " hr" : " hrs");

		// Completed on either side of the match counts as matched.
		if (activity.postMatch.primaryStatus == PostMatchStatus.COMPLETED
		  || activity.postMatch.secondaryStatus == PostMatchStatus.COMPLETED) {
			payTotal = payHoursString;
			if (!activity.schedule.events.isEmpty()) {
				// One day per event, doubled for a biweekly schedule: 3 events, biweekly, 7.5
				// hours gives "7.50 hrs (6 days)"; a single weekly event gives "(1 day)".
				int scheduledDays = activity.schedule.events.size();
				if (activity.schedule.payFrequency == PayFrequency.BIWEEKLY) {
					scheduledDays *= 2;
				}
				payTotal += " (" + scheduledDays + (scheduledDays > 1 ? " days)" : " day)");
				LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
				layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

				scheduleEventsList.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
				scheduleEventsList.setLayoutManager(layoutManager);
				scheduleEventsList.setItemAnimator(new DefaultItemAnimator());
				scheduleEventsList.setHasFixedSize(true);
				scheduleEventsList.setAdapter(new ReviewAdapter(activity, activity, activity.schedule.events));
				activity.reviewHelper = new ReviewClickListener(activity, 0);
			}

			// Once matched, the pay rate row shows the first pay day and the first pay day row shows the pay rate.
			((CustomTextView)payRate.getLeftView()).setText(activity.getString(Strings.schedule_first_pay_day));
			String dateString = DateFormatter.formatDate(activity.schedule.firstPayDate, "EEE, MMM dd");
			payRate.setRightText(StyleRes.NavigationItemText_Center_Right, dateString);
			((CustomTextView)firstPayDay.getLeftView()).setText(activity.getString(Strings.schedule_pay_rate));
			String payRateString = activity.formatPayRate();
			firstPayDay.setRightText(StyleRes.NavigationItemText_Center_Right_Dark, payRateString);
			// The title uses only the first space-separated word of the display name.
			title.setText(activity.getString(Strings.schedule_payment_review_title_2, activity.schedule.displayName.split(" ")[0]));
		}
		else {
			// Only the unmatched layout makes the hours row selectable.
			hours.setSelectable(true);
			payTotal = payHoursString;
			String payRateString = activity.formatPayRate();
			payRate.setRightText(StyleRes.NavigationItemText_Center_Right_Dark, payRateString);
			String dateString = DateFormatter.formatDate(activity.schedule.firstPayDate, "EEE, MMM dd");
			firstPayDay.setRightText(StyleRes.NavigationItemText_Center_Right_Dark, dateString);
		}

		// A card payment relabels the call-to-action as confirm; other payment types keep the
		// layout's text.
		if (activity.schedule.paymentType == PaymentType.CARD) {
			cta.setText(activity.getString(Strings.confirm));
		}

		// Retrieve the date from the schedule - if there's a start date, display it,
		// otherwise the schedule "begin" date.
		Date scheduleDate = activity.schedule.startDate;
		String dateString;
		if (scheduleDate != null) {
			dateString = DateFormatter.formatDate(scheduleDate, "EEE, MMM dd");
			startDate.setRightText(StyleRes.NavigationItemText_Center_Right_Dark, dateString);
		}
		else {
			dateString = DateFormatter.formatDate(activity.schedule.beginDate, "EEE, MMM dd");
			startDate.setRightText(StyleRes.NavigationItemText_Center_Right_Dark, dateString);
		}
		hours.setRightText(StyleRes.NavigationItemText_Center_Right_Dark, payTotal);
		// Each row gets its own listener keyed 1 to 5 (start date, hours, pay rate, first pay day,
		// call-to-action).
		startDate.setOnClickListener(new ReviewClickListener(activity, 1));
		hours.setOnClickListener(new ReviewClickListener(activity, 2));
		payRate.setOnClickListener(new ReviewClickListener(activity, 3));
		firstPayDay.setOnClickListener(new ReviewClickListener(activity, 4));
		cta.setOnClickListener(new ReviewClickListener(activity, 5));
	}

	/**
	 * Hourly schedules read "$20/hr via ..." with the card label, "online" when a card has no
	 * label, or the lowercased payment type label; other modes read as the rate plus the
	 * lowercased pay frequency name, such as "$150 " followed by that name.
	 */
	public final String formatPayRate() {
		String payRateString;
		if (schedule.payMode == PayMode.HOURLY) {
			payRateString = "$" + trimZeroCents(String.format(Locale.US, "%.2f", schedule.rate))
			                + "/hr via "
			                + (schedule.paymentType == PaymentType.CARD ? (TextUtils.isEmpty(schedule.cardLabel)
			                                                     ? "online"
			                                                     : schedule.cardLabel)
			                   : schedule.paymentType.getLabel().toLowerCase());
		}
		else {
			payRateString = "$" + trimZeroCents(String.format(Locale.US, "%.2f", schedule.rate))
			                + " "
			                + schedule.payFrequency.getDisplayName().toLowerCase();
		}
		return payRateString;
	}

	/**
	 * Payment counts as ready for any non-card type, or for a card once one has been added; the
	 * schedule is then saved and the result goes to a new ReviewCallback.
	 */
	public final void savePaymentChanges() {
		if(schedule.paymentType != PaymentType.CARD || schedule.cardAdded) {
			schedule.paymentReady = true;
		}
		else {
			schedule.paymentReady = false;
		}
		ScheduleRepository.instance().saveSchedule(defaultCareRequestGroup(), schedule, new ReviewCallback(this));
	}
}
