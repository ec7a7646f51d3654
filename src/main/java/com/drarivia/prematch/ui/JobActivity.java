/*
 * Runs the post-a-job and edit-a-job screen as a three-page ViewPager: a form page
 * (JobFormFragment), a time-selection page (TimeSelectFragment) and a title/description page
 * (DescriptionFragment). On resume it does one of four things: fetches or applies an existing
 * job's JobInfo when jobId is positive, requests the server setup attributes for a new job,
 * dismisses a pending dialog and finishes, or posts an ActionClickListener. Date and time pickers
 * report back through onActivityResult with codes 2002 and 3002, and the results are written both
 * into the activity's fields and into the form fragment. On send, the form and description
 * fragments each fill one AttributeMap and return their missing-field messages; the request goes
 * out only when the joined messages are empty, and otherwise they are shown to the user. The
 * activity and the retained fragments share state through public fields, so the order of onCreate,
 * onCreateView, initDates and onResume matters.
 */
package com.drarivia.prematch.ui;

import analytics.EventLogger;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.AppComponent;
import app.LocationInputMode;

import attributes.AttributeGroup;
import attributes.AttributeMap;

import compat.BundleUtils;

import callbacks.ResponseCallback;

import com.drarivia.common.ui.DateTimePickerActivity;
import com.drarivia.common.ui.DynamicFieldsFragment;
import com.drarivia.common.ui.TimePickerActivity;
import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.MenuTextButton;
import com.drarivia.patternlib.MessageDialog;
import com.drarivia.patternlib.ProgressBar;
import com.drarivia.patternlib.SegmentControl;
import com.drarivia.patternlib.StyleResources;
import com.drarivia.patternlib.TimeSelectFragment;
import app.base.BaseActivity;
import com.drarivia.sdk.careui.dialogs.DatePickerHelper;
import app.member.EnrollmentManager;
import com.drarivia.sdk.caremodules.EnrollmentSkipper;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.JobRequests;
import com.drarivia.sdk.caremodules.JobSetupType;
import com.drarivia.sdk.caremodules.PostJobResponseHandler;
import com.drarivia.sdk.caremodules.ServerAttributes;
import com.drarivia.sdk.caremodules.UserSession;

import dialogs.ListDialog;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import care.model.EducationLevel;
import jobkit.GlobalLayoutListener;
import jobkit.ResponseListener;

import listeners.PageChangeListener;

import menu.SlidingMenuListener;

import network.ApiRequest;
import network.CareRequestGroup;

import pager.JobPagerAdapter;

import runnables.ProgressRunnable;

import br.AnalyticsVendor;
import analytics.AnalyticsTracker;

import u90.DateFormatter;
import utils.LocationPicker;

/**
 * The nested fragments read and write this activity's public fields directly, for example jobType,
 * jobInfo, hasOneTimeDate and recurringDatesChosen. Helper objects such as the page change
 * listener, progress runnables and response listeners are each handed this activity, so renaming
 * or retyping a field reaches well beyond this class.
 */
public class JobActivity extends BaseActivity {
	/**
	 * The first pager page. Back presses step the pager down toward it, and a back press on this
	 * page leaves the activity.
	 */
	public static final int DEFAULT_PAGE = 0;

	/**
	 * Both items are assigned in onCreateOptionsMenu and stay null until then, so
	 * updateMenuVisibility depends on the menu having been created first.
	 */
	public MenuItem skipItem;
	public MenuItem sendItem;
	/**
	 * The care type key that drives the header, layout choices and request URLs. requestJobSetup,
	 * postJob and updateJob map WEEKEND_PETCAREXX to PETCAREXX and ONETIME_HOUSEKEEP to HOUSEKEEP
	 * when building paths. CARE_ON_CALL takes its own branch, and GENERAL is replaced by the
	 * fetched job's careType in applyJobInfo.
	 */
	public String jobType;
	public boolean isBucFlow;
	/**
	 * Zero means a new job. A positive id makes onResume load or apply that job's JobInfo instead
	 * of requesting setup attributes, and updateJob sends it with the update request.
	 */
	public long jobId;

	public TimeSelectFragment middleFragment;
	public JobFormFragment generalFragment;
	public DescriptionFragment descriptionFragment;
	public ArrayList<Fragment> fragments;
	public ViewPager pager;
	public JobPagerAdapter pagerAdapter;
	public ImageView verticalImage;
	public CustomTextView verticalText;
	public int miniImageRes;
	public int backgroundImageRes;
	public int titleRes;
	/**
	 * The current pager page. On restore it is read twice: "job_page_no" first, then "CurPageNo",
	 * so the value saved by onSaveInstanceState is the one that sticks.
	 */
	public int pageNo;
	public int prevPageNo;
	public JobInfo jobInfo;
	/**
	 * Chooses between updateJob and postJob when the send item is tapped, and picks the edit or
	 * post title in onCreate.
	 */
	public boolean isJobUpdate;
	public boolean isJobUpdateNotification;
	/**
	 * Read back from the saved bundle to decide which fragments to restore. On save it is written
	 * from the form fragment's bookingMode, not from this field, so the form's current frequency
	 * is what survives a restart.
	 */
	public boolean isOneTimeJob;
	/**
	 * The number of progress steps currently in use. The set*Progress helpers compare against it
	 * and post a ProgressRunnable only when the count would change.
	 */
	public int progressStep;
	/**
	 * The two has* flags become true once a picker result arrives for that frequency.
	 * refreshDateViews uses them to show the filled date container instead of the pick button, and
	 * addJobParams accepts a start date only when the flag for the current frequency is set. The
	 * *Chosen flags stop updateDateDisplay and updateTimeDisplay from overwriting picked values
	 * with the fetched job's dates.
	 */
	public boolean hasRecurringDates;
	public boolean hasOneTimeDate;
	public boolean recurringDatesChosen;
	public boolean oneTimeDateChosen;
	/**
	 * These picker-result strings start empty so comparisons with "" are possible before any
	 * result. onActivityResult tests startDate against "" to tell whether a date has already been
	 * picked.
	 */
	public String startDateString;
	public String startDate;
	public String startDay;
	public String endDateString;
	public String endDate;
	public String endDay;
	public String startTimeString;
	public String endTimeString;
	public String startTime;
	public String endTime;
	public String startYear;
	public ServerAttributes serverAttributes;
	/**
	 * When this is set by the time onResume runs, the dialog is dismissed and the activity
	 * finishes before any loading starts.
	 */
	public MessageDialog pendingDialog;
	/**
	 * Created in onCreate and shared by postJob and updateJob as the receiver of their responses.
	 * requestJobSetup and the job fetch each create their own listener instead.
	 */
	public ResponseListener responseListener;

	/**
	 * Starts the form at three steps with no dates chosen and every date and time string empty
	 * rather than null.
	 */
	public JobActivity() {
		progressStep = 3;
		hasRecurringDates = false;
		hasOneTimeDate = false;
		recurringDatesChosen = false;
		oneTimeDateChosen = false;
		startDateString = "";
		startDate = "";
		startDay = "";
		endDateString = "";
		endDate = "";
		endDay = "";
		startTimeString = "";
		endTimeString = "";
		startTime = "";
		endTime = "";
		startYear = "";
	}

	/**
	 * Posting to the pager defers the ProgressRunnable to the UI thread's queue, while the bar's
	 * maximum of 3 and its selection of 0 are set right away. When progressStep is already 3, only
	 * the bar is reset.
	 */
	public static void setThreeStepProgress(JobActivity jobActivity) {
		if (jobActivity.progressStep != 3) {
			jobActivity.pager.post(new ProgressRunnable(jobActivity, 3, 11));
		}
		((ProgressBar) jobActivity.findViewById(jobui.R.id.job_progressBar)).setMax(3);
		((ProgressBar) jobActivity.findViewById(jobui.R.id.job_progressBar)).setSelected(0);
	}

	/**
	 * Same as setThreeStepProgress, for the two-step one-time flow. refreshDateViews calls it
	 * whenever bookingMode is 1.
	 */
	public static void setTwoStepProgress(JobActivity jobActivity) {
		if (jobActivity.progressStep != 2) {
			jobActivity.pager.post(new ProgressRunnable(jobActivity, 2, 11));
		}
		((ProgressBar) jobActivity.findViewById(jobui.R.id.job_progressBar)).setMax(2);
		((ProgressBar) jobActivity.findViewById(jobui.R.id.job_progressBar)).setSelected(0);
	}

	/**
	 * Builds the setup URL from the member id and the mapped job type, then sends it with a fresh
	 * ResponseListener and result code 23. For example, member 42 with WEEKEND_PETCAREXX gives
	 * "job/post/setup/PETCAREXX/42". CARE_ON_CALL with serviceTypeValue "CHILDCARE" gives
	 * "job/post/setup/careoncall/CHILDCARE/42", so for backup care the form fragment must already
	 * exist to supply the service type.
	 */
	public final void requestJobSetup() {
		JobSetupType jobsetuptype = JobSetupType.GENERAL;
		String jtype = jobType;

		if (jobType.equals("CARE_ON_CALL")) {
			jtype = generalFragment.serviceTypeValue;
			jobsetuptype = JobSetupType.BACKUP_CARE;
		} else if (jobType.equals("WEEKEND_PETCAREXX")) {
			jtype = "PETCAREXX";
		} else if (jobType.equals("ONETIME_HOUSEKEEP")) {
			jtype = "HOUSEKEEP";
		}

		long userId = UserSession.getInstance().getMemberId();
		CareRequestGroup carerequestgroup = defaultCareRequestGroup();
		ResponseListener resonselistener = new ResponseListener(this);
		Vector requestQueue = JobRequests.pendingRequests;
		String url;
		if (jobsetuptype == JobSetupType.GENERAL)
			url = "job/post/setup/" + jtype + "/" + userId;
		else
			url = jobsetuptype != JobSetupType.BACKUP_CARE ? "" : ("job/post/setup/careoncall/" + jtype + "/" + userId);

		(new ApiRequest(url, 1)).send(carerequestgroup, new ResponseCallback(resonselistener, 23));
	}

	/**
	 * Skip is shown only on the last page during enrollment; with three pages that means pageNo 2.
	 * Send is hidden in every case here. The next button is always made visible, so whatever hid
	 * it while the keyboard was up is undone.
	 */
	public final void updateMenuVisibility() {
		if (pageNo == pagerAdapter.getCount() - 1) {
			EnrollmentManager.getInstance();
			if (EnrollmentManager.isEnrolling()) {
				skipItem.setVisible(true);
				sendItem.setVisible(false);
			} else {
				skipItem.setVisible(false);
				sendItem.setVisible(false);
			}
		} else {
			skipItem.setVisible(false);
			sendItem.setVisible(false);
		}
		findViewById(jobui.R.id.next).setVisibility(View.VISIBLE);
	}

	/**
	 * Each fragment helper fills the map and returns a string of missing-field messages, and an
	 * empty string means valid. Form messages come first and description messages after them.
	 * Backup care always goes out as a one-time job to "job/post/careoncall/<service>/<member>"
	 * with handler code 0. Other types go to "job/post/<type>/<member>" with an inEnrollment flag
	 * and handler code 1, and also fire a post_a_job analytics event stamped with the current
	 * time.
	 */
	public final void postJob() {
		AttributeMap map = new AttributeMap();
		String jobStatus;

		if (jobType.equals("CARE_ON_CALL")) {
			jobStatus = new StringBuilder("" + generalFragment.addOneTimeParams(map))
					.append(descriptionFragment.fillTitleAndDescription(map)).toString();

			if (jobStatus.equals("")) {
				long userId = UserSession.getInstance().getMemberId();
				String jtype = generalFragment.serviceTypeValue;
				CareRequestGroup carerequestgroup = defaultCareRequestGroup();
				ResponseListener resonselistener = responseListener;
				Vector requestQueue = JobRequests.pendingRequests;
				String url = (new StringBuilder()).append("job/post/careoncall/").append(jtype).append("/").append(userId).toString();

				ApiRequest postJob = new ApiRequest(url, 0);
				map.addTo(postJob);
				postJob.send(carerequestgroup, new PostJobResponseHandler(resonselistener, 0));
			}
		} else {
			String jtype = jobType;
			if (jobType.equals("WEEKEND_PETCAREXX"))
				jtype = "PETCAREXX";
			else if (jobType.equals("ONETIME_HOUSEKEEP"))
				jtype = "HOUSEKEEP";

			String params = "" + generalFragment.addJobParams(map);
			// addJobParams always puts jobType, "R" for recurring and "O" for one-time, so the
			// first value can be read here. Only recurring jobs carry the time chosen on the
			// middle page as jobTime.
			if (map.get("jobType")[0].equals("R"))
				map.put("jobTime", middleFragment.getSelectedTime().toString());

			jobStatus = new StringBuilder(params).append(descriptionFragment.fillTitleAndDescription(map)).toString();
			if (jobStatus.equals("")) {
				long userId = UserSession.getInstance().getMemberId();
				CareRequestGroup carerequestgroup = defaultCareRequestGroup();
				ResponseListener resonselistener = responseListener;
				Vector requestQueue = JobRequests.pendingRequests;
				String url = (new StringBuilder()).append("job/post/").append(jtype).append("/").append(userId).toString();

				ApiRequest postJob = new ApiRequest(url, 0);
				EnrollmentManager.getInstance();
				// The flag is sent as the string "true" or "false".
				map.set("inEnrollment", String.valueOf(EnrollmentManager.isEnrolling()));

				map.addTo(postJob);
				postJob.send(carerequestgroup, new PostJobResponseHandler(resonselistener, 1));

				HashMap<String, String> stringstringhashmap = new HashMap<>();
				stringstringhashmap.put("LastJobPostDate", Calendar.getInstance().getTime().toString());
				AnalyticsTracker.trackEvent("post_a_job", stringstringhashmap, AnalyticsVendor.Kochava);
			}
		}

		// Text after the last newline is dropped, so each message is expected to end with a line
		// break. For example, "Enter a title\nEnter a zip\n" is shown as "Enter a title\nEnter a
		// zip". No request was sent on this path, so the dialog is the only result.
		if (!jobStatus.equals("")) {
			jobStatus = jobStatus.substring(0, jobStatus.lastIndexOf('\n'));
			MessageDialog messagedialog = MessageDialog.newInstance(this);
			messagedialog.message = jobStatus;
			messagedialog.positiveText = "OK";
			messagedialog.onDismiss = new io.sentry.d3_2(this, jobStatus, 20);
			messagedialog.display();
		}

		// These reads assume addJobParams or addOneTimeParams has already put jobType and
		// hourlyRate into the map. The analytics below use the first value of each, and the rate
		// only when one is present.
		String strType[] = map.get("jobType");
		String rateFrom[] = map.get("hourlyRate");

		// Only seekers get these enrollment events: one for "O" or "R" and, when a rate was
		// collected, one with the first hourlyRate value.
		if (UserSession.getInstance().isSeeker()) {
			if (strType[0].equals("O")) {
				EventLogger.logEvent("Seeker Enrollment", " Job Type : One-Time");
			} else if (strType[0].equals("R")) {
				EventLogger.logEvent("Seeker Enrollment", " Job Type : Recurring");
			}
			if (rateFrom.length > 0)
				EventLogger.logEvent("Seeker Enrollment", "Hourly Rate :" + rateFrom[0]);
		}
	}

	/**
	 * Maps a job type to its header icon and title. An unmatched type such as "GENERAL" leaves
	 * both fields as they were. The header is set only when titleRes is non-zero, so on a fresh
	 * start with an unknown type the view keeps its layout defaults until applyJobInfo calls this
	 * again with the fetched careType.
	 */
	public final void setVerticalHeader(String jobTypeArg) {
		if (jobTypeArg.equals("CHILDCARE")) {
			miniImageRes = commonui.R.drawable.child_care_icon;
			titleRes = commonui.R.string.child_care;
		} else if (jobTypeArg.equals("SPCLNEEDS")) {
			miniImageRes = commonui.R.drawable.ic_special_needs;
			titleRes = commonui.R.string.special_needs;
		} else if (jobTypeArg.equals("CARE_ON_CALL")) {
			miniImageRes = commonui.R.drawable.postajob_backupcare_mini;
			titleRes = commonui.R.string.back_up_care;
		} else if (jobTypeArg.equals("TUTORINGX")) {
			miniImageRes = commonui.R.drawable.ic_tutoring;
			titleRes = commonui.R.string.post_tutoring;
		} else if (jobTypeArg.equals("SENIRCARE")) {
			miniImageRes = commonui.R.drawable.ic_senior_care;
			titleRes = commonui.R.string.post_senior_care;
		} else if (jobTypeArg.equals("WEEKEND_PETCAREXX")) {
			miniImageRes = commonui.R.drawable.ic_weekend_pet_sitter;
			titleRes = commonui.R.string.post_weekend_care;
		} else if (jobTypeArg.equals("PETCAREXX")) {
			miniImageRes = commonui.R.drawable.ic_pet_care;
			titleRes = commonui.R.string.pet_care;
		} else if (jobTypeArg.equals("HOUSEKEEP")) {
			miniImageRes = commonui.R.drawable.ic_housekeeping;
			titleRes = commonui.R.string.post_house_keeping;
		} else if (jobTypeArg.equals("ONETIME_HOUSEKEEP")) {
			miniImageRes = commonui.R.drawable.postajob_onetimehousekeeper_mini;
			titleRes = commonui.R.string.post_one_time_house_keeper;
		} else if (jobTypeArg.equals("CAREGIGSX")) {
			miniImageRes = commonui.R.drawable.ic_errands_vertical;
			titleRes = commonui.R.string.errands;
		}

		if (titleRes != 0) {
			verticalImage.setImageResource(miniImageRes);
			verticalText.setText(titleRes);
		}
	}

	/**
	 * Validates exactly like postJob, but sends through JobRequests.updateJob with jobId. When
	 * validation passes, showDialogFragment runs right after the request is dispatched, without
	 * waiting for its response. When it fails, the trimmed messages are shown in an alert instead.
	 */
	public final void updateJob() {
		AttributeMap map = new AttributeMap();
		String jobStatus;
		if (jobType.equals("CARE_ON_CALL")) {
			jobStatus = new StringBuilder("" + generalFragment.addOneTimeParams(map))
					.append(descriptionFragment.fillTitleAndDescription(map)).toString();
			if (jobStatus.equals("")) {
				JobRequests.updateJob(jobId, map, defaultCareRequestGroup(), responseListener);
			}
		} else {
			String jType = jobType;
			if (jType.equals("WEEKEND_PETCAREXX")) {
				jType = "PETCAREXX";
			} else if (jType.equals("ONETIME_HOUSEKEEP")) {
				jType = "HOUSEKEEP";
			}
			String params = "" + generalFragment.addJobParams(map);
			if (map.get("jobType")[0].equals("R")) {
				map.put("jobTime", middleFragment.getSelectedTime().toString());
			}
			jobStatus = new StringBuilder(params).append(descriptionFragment.fillTitleAndDescription(map)).toString();
			if (jobStatus.equals("")) {
				JobRequests.updateJob(jobId, map, defaultCareRequestGroup(), responseListener);
			}
		}
		if (!jobStatus.equals("")) {
			// Drops the trailing line break of the last message, as in postJob.
			jobStatus = jobStatus.substring(0, jobStatus.lastIndexOf('\n'));
			com.bumptech.glide.c_2.showAlert(this, "", jobStatus);
		} else {
			showDialogFragment();
		}
	}

	/**
	 * A GENERAL job type is first resolved to the fetched job's careType so the header and later
	 * request paths use the real type. The rest of the work is posted to a Handler on the calling
	 * thread, so it runs after the current callback, such as onResume, returns.
	 */
	public final void applyJobInfo(boolean bool) {
		if (jobType.equals("GENERAL")) {
			jobType = jobInfo.careType;
		}
		setVerticalHeader(jobType);
		new Handler().post(new ApplyJobInfoRunnable(this, bool));
	}

	@Override
	public final void onActivityResult(int i, int j, Intent intent) {
		super.onActivityResult(i, j, intent);
		Calendar calendar = Calendar.getInstance();
		// Cancelled pickers leave all date and time state unchanged.
		if (j == RESULT_OK) {
			if (i == 2002) {
				startDateString = intent.getStringExtra("start_date_string");
				startDay = intent.getStringExtra("start_day");
				startDate = intent.getStringExtra("start_date");
				startYear = intent.getStringExtra("start_year");
				endDateString = intent.getStringExtra("end_date_string");
				endDay = intent.getStringExtra("end_day");
				endDate = intent.getStringExtra("end_date");
				String endYear = intent.getStringExtra("end_year");
				// The picker sends dates as yyyy-MM-dd. The dashes are turned into slashes to
				// match the parse pattern, and the Date is then formatted back to yyyy-MM-dd for
				// the form's string field. The end date is optional and is handled only when
				// present.
				generalFragment.startDateValue = DateFormatter.parseDate(startDate.replace("-", "/"), "yyyy/MM/dd");
				calendar.setTime(generalFragment.startDateValue);
				generalFragment.startDate = JobFormFragment.formatDate(generalFragment.startDateValue);
				if (endDate != null) {
					generalFragment.endDate1 = DateFormatter.parseDate(endDate.replace("-", "/"), "yyyy/MM/dd");
					Calendar.getInstance().setTime(generalFragment.endDate1);
					generalFragment.endDate = JobFormFragment.formatDate(generalFragment.endDate1);
				}
				// A recurring pick is complete once both ends are shown. A one-time pick chains
				// straight into the time picker, so the one-time flags are set only when that 3002
				// result arrives.
				if (!isOneTimeJob) {
					CustomTextView customtextview = (CustomTextView) findViewById(jobui.R.id.recurring_job_from_day);
					customtextview.setText(startDay.toUpperCase());
					customtextview = (CustomTextView) findViewById(jobui.R.id.recurring_job_from_date);
					customtextview.setText(startDateString);
					customtextview = (CustomTextView) findViewById(jobui.R.id.recurring_job_from_year);
					customtextview.setText(startYear);
					customtextview = (CustomTextView) findViewById(jobui.R.id.recurring_job_to_day);
					customtextview.setText(endDay.toUpperCase());
					customtextview = (CustomTextView) findViewById(jobui.R.id.recurring_job_to_date);
					customtextview.setText(endDateString);
					customtextview = (CustomTextView) findViewById(jobui.R.id.recurring_job_to_year);
					// The "to" year field is filled from the end_year extra.
					customtextview.setText(endYear);
					hasRecurringDates = true;
					recurringDatesChosen = true;
				} else {
					TimePickerActivity.startForResult(this, 3002);
				}
				// For one-time jobs initDates replaces the end date with the day after the start.
				// For recurring jobs it keeps the end date just parsed.
				generalFragment.initDates();
			} else if (i == 3002) {
				startTimeString = intent.getStringExtra("start_time_string");
				endTimeString = intent.getStringExtra("end_time_string");
				startTime = intent.getStringExtra("start_time");
				endTime = intent.getStringExtra("end_time");
				// When no start date has been picked, the calendar keeps the current time. The end
				// date below is then the present moment rather than the start day.
				if (!startDate.equals("")) {
					generalFragment.startDateValue = DateFormatter.parseDate(startDate.replace("-", "/"), "yyyy/MM/dd");
					calendar.setTime(generalFragment.startDateValue);
				}
				generalFragment.startDate = JobFormFragment.formatDate(generalFragment.startDateValue);
				// A one-time job ends on the same day it starts. The calendar was set to the start
				// date above, and only the time strings differ between start and end.
				generalFragment.endDate1 = calendar.getTime();
				generalFragment.endDate = JobFormFragment.formatDate(generalFragment.endDate1);
				generalFragment.startTime = startTime;
				generalFragment.endTime = endTime;
				intent.getBooleanExtra("hide_end_time", false);
				hasOneTimeDate = true;
				oneTimeDateChosen = true;
				CustomTextView customtextview = (CustomTextView) findViewById(jobui.R.id.one_time_job_day);
				customtextview.setText(startDay.toUpperCase());
				customtextview = (CustomTextView) findViewById(jobui.R.id.one_time_job_date);
				customtextview.setText(startDateString);
				customtextview = (CustomTextView) findViewById(jobui.R.id.one_time_job_year);
				customtextview.setText(startYear);
				customtextview = (CustomTextView) findViewById(jobui.R.id.one_time_job_time);
				customtextview.setText((new StringBuilder()).append(startTimeString)
						.append(" - ").append(endTimeString).toString());
			}
		}
	}

	@Override
	public final void onBackPressed() {
		if (pageNo > DEFAULT_PAGE) {
			pager.setCurrentItem(pageNo - 1);
		} else {
			EnrollmentManager.getInstance();
			if (EnrollmentManager.isEnrolling()) {
				super.onBackPressed();
				String s = "";
				if (pageNo != DEFAULT_PAGE) {
					s = Integer.toString(pageNo + 1);
				}
				EventLogger.logEvent("Seeker Enrollment", (new StringBuilder()).append("Back Post Job")
						.append(s).toString());
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		responseListener = new ResponseListener(this);
		setContentView(jobui.R.layout.job_activity);
		setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
		verticalImage = (ImageView) findViewById(jobui.R.id.job_vertical_img);
		verticalText = (CustomTextView) findViewById(jobui.R.id.job_vertical_txt);
		if (bundle != null) {
			jobType = bundle.getString("job_type");
			isBucFlow = bundle.getBoolean("buc_flow");
			jobId = bundle.getLong("job_id", 0L);
			pageNo = bundle.getInt("job_page_no", 0);
			miniImageRes = bundle.getInt("image_mini", 0);
			backgroundImageRes = bundle.getInt("image_background", 0);
			titleRes = bundle.getInt("job_title", 0);
			isOneTimeJob = bundle.getBoolean("is_one_time_job");
			pageNo = bundle.getInt("CurPageNo", 0);
			prevPageNo = bundle.getInt("PrevPageNo", 0);
			isJobUpdate = bundle.getBoolean("job_update", false);
			isJobUpdateNotification = bundle.getBoolean("job_update_notification", false);
			jobInfo = BundleUtils.getSerializable(bundle, "job_info", JobInfo.class);
			serverAttributes = BundleUtils.getSerializable(bundle, "job_server_attributes", ServerAttributes.class);
			startDate = bundle.getString("start_date");
			startDay = bundle.getString("start_day");
			startDateString = bundle.getString("start_date_string");
			startYear = bundle.getString("start_year");
		} else {
			Intent intent = getIntent();
			if (intent != null) {
				jobType = intent.getStringExtra("job_type");
				isBucFlow = intent.getBooleanExtra("buc_flow", false);
				jobId = intent.getLongExtra("job_id", 0L);
				pageNo = intent.getIntExtra("job_page_no", 0);
				isJobUpdate = intent.getBooleanExtra("job_update", false);
				isJobUpdateNotification = intent.getBooleanExtra(
						"job_update_notification", false);
			}
		}
		setVerticalHeader(jobType);
		if (isJobUpdate) {
			setTitle(jobui.R.string.activityTitle_editJob);
		} else {
			setTitle(commonui.R.string.activityTitle_postJob);
		}
		fragments = new ArrayList<>(3);

		if (bundle != null) {
			FragmentManager fragmentmanager = getSupportFragmentManager();
			if (!isOneTimeJob) {
				generalFragment = (JobFormFragment) fragmentmanager.getFragment(bundle, JobFormFragment.class.getName());
				middleFragment = (TimeSelectFragment) fragmentmanager.getFragment(bundle, TimeSelectFragment.class.getName());
				descriptionFragment = (DescriptionFragment) fragmentmanager.getFragment(bundle, DescriptionFragment.class.getName());
			} else {
				generalFragment = (JobFormFragment) fragmentmanager.getFragment(bundle, JobFormFragment.class.getName());
				descriptionFragment = (DescriptionFragment) fragmentmanager.getFragment(bundle, DescriptionFragment.class.getName());
			}
			// Restores the form's frequency from the saved flag: 1 for one-time, 0 for recurring.
			generalFragment.bookingMode = isOneTimeJob ? 1 : 0;
		} else {
			generalFragment = new JobFormFragment();
			middleFragment = new TimeSelectFragment();
			descriptionFragment = new DescriptionFragment();
		}

		// One-time and backup-care saves do not store the middle fragment, so after such a restore
		// a new one is created to keep the pager at three pages.
		if (middleFragment == null) {
			middleFragment = new TimeSelectFragment();
		}

		fragments.add(0, generalFragment);
		fragments.add(1, middleFragment);
		fragments.add(2, descriptionFragment);
		pager = (ViewPager) findViewById(jobui.R.id.pager);
		pagerAdapter = new JobPagerAdapter(this, getSupportFragmentManager(), 3);
		// An offscreen limit of 2 keeps all three pages alive at once. postJob and updateJob read
		// views from the first and last fragments together, and a destroyed page would leave those
		// fields empty or null.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this, 2));
		EnrollmentManager.getInstance();
		if (EnrollmentManager.isEnrolling()) {
			hideNavigationIcon();
			EventLogger.logScreen("SeekerEnrollmentPostAJob");
		}
		findViewById(jobui.R.id.next).setOnClickListener(new NextClickListener(this));

		// The progress bar keeps its space until a progress update shows it.
		findViewById(jobui.R.id.job_progressBar).setVisibility(View.INVISIBLE);
		registerSlidingMenuToggledListener(new SlidingMenuListener(this, 17));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(jobui.R.menu.job_activity, menu);
		skipItem = menu.findItem(jobui.R.id.action_skip);
		MenuTextButton menutextbutton1 = new MenuTextButton(this);
		skipItem.setActionView(menutextbutton1);
		menutextbutton1.bindMenuItem(menu, jobui.R.id.action_skip);
		skipItem.setVisible(false);
		MenuTextButton menutextbutton2 = new MenuTextButton(this, StyleResources.MenuTextButtonPill, 0);
		sendItem = menu.findItem(jobui.R.id.action_send);
		sendItem.setActionView(menutextbutton2);
		menutextbutton2.bindMenuItem(menu, jobui.R.id.action_send);
		sendItem.setVisible(false);
		updateMenuVisibility();
		return true;
	}

	@Override
	public final void onKeyboardHidden() {
		super.onKeyboardHidden();
		// The next button is hidden while the keyboard is up and shown again
		// when it goes away.
		findViewById(jobui.R.id.next).setVisibility(View.VISIBLE);
	}

	@Override
	public final void onKeyboardShown() {
		findViewById(jobui.R.id.next).setVisibility(View.GONE);
		super.onKeyboardShown();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem menuitem) {
		boolean flag;
		int i;
		if ((i = menuitem.getItemId()) == jobui.R.id.action_skip) {
			EnrollmentManager.getInstance();
			if (EnrollmentManager.isEnrolling()) {
				EnrollmentSkipper.skip(0);

				SharedPreferences.Editor editor = AppComponent.getPreferences().edit();
				editor.putBoolean("EnrollmentManager.jobSkipped", true);
				editor.apply();
				AppComponent.companion.getGraph();

				EventLogger.logEvent("Seeker Enrollment", "Skip Job");

				flag = true;
			} else
				flag = false;
		} else if (i == jobui.R.id.action_send) {
			if (isJobUpdate) {
				updateJob();
			} else {
				postJob();
			}

			flag = true;
		} else {
			flag = super.onOptionsItemSelected(menuitem);
		}
		return flag;
	}

	@Override
	public final void onResume() {
		if (pendingDialog != null) {
			pendingDialog.dismiss();
			finish();
		} else if (jobId > 0L) {
			if (jobInfo == null) {
				JobRequests.fetchJob(jobId, defaultCareRequestGroup(),
						new ResponseListener(this));
			} else {
				applyJobInfo(false);
			}
		} else if (serverAttributes == null) {
			requestJobSetup();
		} else {
			new Handler().post(new ActionClickListener(this, false));
		}
		super.onResume();
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		bundle.putString("start_date", startDate);
		bundle.putString("start_day", startDay);
		bundle.putString("start_date_string", startDateString);
		bundle.putString("start_year", startYear);
		bundle.putString("job_type", jobType);
		bundle.putBoolean("buc_flow", isBucFlow);
		bundle.putLong("job_id", jobId);
		bundle.putInt("image_mini", miniImageRes);
		bundle.putInt("image_background", backgroundImageRes);
		bundle.putInt("job_title", titleRes);
		bundle.putBoolean("is_one_time_job", generalFragment.bookingMode == 1);
		bundle.putInt("CurPageNo", pageNo);
		bundle.putInt("PrevPageNo", prevPageNo);
		bundle.putBoolean("job_update", isJobUpdate);
		bundle.putBoolean("job_update_notification", isJobUpdateNotification);
		bundle.putSerializable("job_info", jobInfo);
		bundle.putSerializable("job_server_attributes", serverAttributes);
		FragmentManager fragmentmanager = getSupportFragmentManager();

		if (jobType.equals("CARE_ON_CALL")) {
			fragmentmanager.putFragment(bundle, JobFormFragment.class.getName(),
					generalFragment);
			fragmentmanager.putFragment(bundle, DescriptionFragment.class.getName(), descriptionFragment);
		} else {
			if (generalFragment.bookingMode == 1) {
				fragmentmanager.putFragment(bundle, JobFormFragment.class.getName(),
						generalFragment);
				fragmentmanager.putFragment(bundle, DescriptionFragment.class.getName(),
						descriptionFragment);
			} else {
				fragmentmanager.putFragment(bundle, JobFormFragment.class.getName(),
						generalFragment);
				fragmentmanager.putFragment(bundle,
						TimeSelectFragment.class.getName(),
						middleFragment);
				fragmentmanager.putFragment(bundle, DescriptionFragment.class.getName(), descriptionFragment);
			}
		}
		super.onSaveInstanceState(bundle);
	}

	@Override
	public final void onStart() {
		super.onStart();
		startObservingKeyboard(jobui.R.id.pager);
	}

	@Override
	public final void startObservingKeyboard(int viewID) {
		View view = findViewById(viewID);
		ViewTreeObserver viewtreeobserver = view.getViewTreeObserver();
		if (viewtreeobserver != null)
			viewtreeobserver.addOnGlobalLayoutListener(new GlobalLayoutListener(
					this, viewID, 0));
	}

	/** Opens the form for a result: RESULT_OK with the posted or saved job's "job_id". */
	public static void startForResult(android.app.Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * A retained fragment holding the title and description inputs, with input limited to 100 and
	 * 850 characters. Until its view exists both inputs are null, and fillTitleAndDescription then
	 * adds neither keys nor messages.
	 */
	public static class DescriptionFragment extends Fragment {
		public EditText titleInput;
		public EditText descriptionInput;

		/**
		 * Puts non-empty text under jobTitle and jobDescription and appends a message for each
		 * empty field. The returned string is empty only when no message was added.
		 */
		public final String fillTitleAndDescription(AttributeMap attributemap) {
			String s = "";
			if (titleInput != null) {
				if (titleInput.getText().toString().equals("")) {
					s = (new StringBuilder()).append(s)
							.append(getString(jobui.R.string.input_job_title))
							.toString();
				} else {
					attributemap.put("jobTitle", titleInput.getText()
							.toString());
				}
			}
			if (descriptionInput != null) {
				if (descriptionInput.getText().toString().equals("")) {
					s = (new StringBuilder())
							.append(s)
							.append(getString(jobui.R.string.input_job_description))
							.toString();
				} else {
					attributemap.put("jobDescription", descriptionInput
							.getText().toString());
				}
			}
			return s;
		}

		@Override
		public final void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			setRetainInstance(true);
			JobActivity jobactivity = (JobActivity) getActivity();
		}

		@Override
		public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
			View view = layoutinflater.inflate(commonui.R.layout.job_activity_descriptionl_fragment, viewgroup, false);
			if (view != null) {
				titleInput = (EditText) view.findViewById(commonui.R.id.post_job_title);
				titleInput.setFilters(new InputFilter[] { new android.text.InputFilter.LengthFilter(
						100) });
				descriptionInput = (EditText) view
						.findViewById(commonui.R.id.post_job_description);
				descriptionInput
						.setFilters(new InputFilter[] { new android.text.InputFilter.LengthFilter(
								850) });
				titleInput.setVisibility(View.VISIBLE);
			}
			return view;
		}

		@Override
		public final void onResume() {
			super.onResume();
		}
	}

	/**
	 * A retained fragment that keeps the form's dates, times, location, education, recipients and
	 * dynamic attribute sections in public fields. JobActivity and the picker callbacks read and
	 * change these fields directly. Each date is held twice, as a Date and as a yyyy-MM-dd string.
	 * The add*Params methods may append "T" plus a time to the string, and later rebuild it from
	 * the Date when it already contains "T".
	 */
	public static class JobFormFragment extends Fragment implements
			android.view.View.OnClickListener,
			android.app.DatePickerDialog.OnDateSetListener,
			android.app.TimePickerDialog.OnTimeSetListener {

		public static final int DEFAULT_MODE = 0;

		public SegmentControl bookingFrequency;
		public TextView dateTimeLabel;
		public TextView chooseDateButton;
		public RelativeLayout oneTimeContainer;
		public TextView oneTimeDay;
		public TextView oneTimeDate;
		public TextView oneTimeYear;
		public TextView oneTimeTime;
		public RelativeLayout recurringContainer;
		public TextView recurringFromDay;
		public TextView recurringFromDate;
		public TextView recurringFromYear;
		public TextView recurringToDay;
		public TextView recurringToDate;
		public TextView recurringToYear;
		public View timeDividerLine;
		public View flatRateContainer;
		public TextView rateValue;

		public JobActivity activity;
		// 1 for a one-time job, 0 for a recurring one
		public int bookingMode;
		public LinearLayout middleContainer;
		public View serviceContainer;
		public String serviceTypeValue;
		public TextView serviceValue;
		public TextView postValue;
		public View recipientsContainer;
		public TextView recipientsValue;
		public TextView locationValue;
		public View locationContainer;
		public String locationZip;
		public List attributeSections;
		public View educationContainer;
		public TextView educationValue;
		public String educationLevel;
		public View postContainer;
		public String postUntilDate;
		public String recipients;
		public String rateFrom;
		public String rateTo;

		/**
		 * The id of the view whose picker is open, or -1. onDateSet, updateDateDisplay and
		 * updateTimeDisplay use it to decide which field receives the picked value, so it must be
		 * set before a picker or display update runs.
		 */
		public int clickedViewId = -1;
		public GregorianCalendar workCalendar;
		public DateFormatSymbols dateSymbols;
		/**
		 * Hours use 0 to 23. A value of -1 for both hour and minute means no time yet, and the
		 * pickers then open at the current time.
		 */
		public int startHour;
		public int endHour;
		public int startMinute;
		public int endMinute;
		public AlertDialog dIalog;
		public android.app.AlertDialog.Builder alertBuilder;
		public String startTime;
		public String endTime;
		public String startDate;
		public Date startDateValue;
		public String endDate;
		public Date endDate1;
		public Date postUntilDateValue;
		/**
		 * A comma-separated list maintained by toggleRecipient. Once non-empty it ends with a
		 * comma.
		 */
		public String selectedRecipients;
		public boolean sendToAll;
		public boolean sendToFavorites;

		public CareCheckBox dollar40Box;
		public CareCheckBox dollar50Box;
		public CareCheckBox dollar60Box;
		public CareCheckBox customDollarBox;
		public TextView customDollarValue;

		/**
		 * Starts in recurring mode with backup care's service defaulting to CHILDCARE, no times
		 * set (-1) and no dates set (null).
		 */
		public JobFormFragment() {
			bookingMode = 0;
			serviceTypeValue = "CHILDCARE";
			clickedViewId = -1;
			startHour = -1;
			startMinute = -1;
			endHour = -1;
			endMinute = -1;
			dIalog = null;
			alertBuilder = null;
			startTime = "";
			endTime = "";
			startDateValue = null;
			endDate1 = null;
			postUntilDateValue = null;
			selectedRecipients = "";
			dollar40Box = null;
			dollar50Box = null;
			dollar60Box = null;
			customDollarBox = null;
			customDollarValue = null;
		}

		/**
		 * Adds or removes a name in the comma list. Adding "A" to "" gives "A,", and adding "B"
		 * then gives "A,B,". Removing "A" from "A,B," gives "B,", because the leading comma left
		 * behind is stripped. Removing "B" gives "A,", because the comma before the name is
		 * dropped along with it.
		 */
		public static void toggleRecipient(JobFormFragment jobformfragment,
				boolean flag, String s) {
			if (flag) {
				if (!jobformfragment.selectedRecipients.contains(s)) {
					if (jobformfragment.selectedRecipients.length() > 0) {
						if (jobformfragment.selectedRecipients.endsWith(",")) {
							s = (new StringBuilder())
									.append(jobformfragment.selectedRecipients)
									.append(s).toString();
						} else {
							s = (new StringBuilder())
									.append(jobformfragment.selectedRecipients)
									.append(",").append(s).toString();
						}
					}
					jobformfragment.selectedRecipients = s + ",";
				}
			} else if (jobformfragment.selectedRecipients.contains(s)) {
				int i = jobformfragment.selectedRecipients.indexOf(s);
				String s1 = "";
				String s2;
				if (i >= 0) {
					if (i > 0) {
						s1 = jobformfragment.selectedRecipients.substring(0,
								i - 1);
					}
					s2 = jobformfragment.selectedRecipients.substring(
							i + s.length(),
							jobformfragment.selectedRecipients.length());
				} else {
					s2 = jobformfragment.selectedRecipients.substring(
							s.length() + 1,
							jobformfragment.selectedRecipients.length());
				}

				if ((s1.length() == 0) && (s2.length() > 0)
						&& s2.startsWith(",")) {
					s2 = s2.substring(1, s2.length());
				}
				jobformfragment.selectedRecipients = s1 + s2;
			}
		}

		/**
		 * Values without an AM/PM marker, such as "09:00", are returned unchanged, as are values
		 * that fail to parse. Parsing uses the default locale's markers, so "07:30 PM" becomes
		 * "19:30".
		 */
		public static String to24HourTime(String s) {
			if (!s.contains("m") && !s.contains("M")) {
				return s;
			}
			DateFormat format = new SimpleDateFormat("hh:mm a");
			Date date;
			try {
				date = format.parse(s);
			} catch (ParseException parseexception) {
				return s;
			}
			return new SimpleDateFormat("HH:mm").format(date);
		}

		/**
		 * A null calendar gives the current year as text.
		 */
		public static String formatYear(GregorianCalendar gregoriancalendar) {
			return "" + (gregoriancalendar == null ? Calendar.getInstance() : gregoriancalendar).get(Calendar.YEAR);
		}

		public static String formatCalendarDate(Calendar calendar) {
			return (new SimpleDateFormat("yyyy-MM-dd")).format(calendar.getTime());
		}

		public static String formatDate(Date date) {
			return (new SimpleDateFormat("yyyy-MM-dd")).format(date);
		}

		public static void formatTimeParts(int hr, int min) {
			int hour12 = 12;
			if (hr != 0 && hr != 12)
				hour12 = hr % 12;
			if (hour12 >= 10)
				String.valueOf(hour12);
			if (min >= 10)
				String.valueOf(min);
			if (hr >= 10)
				String.valueOf(hr);
		}

		/**
		 * Both date containers are hidden first, and then the one for the current frequency is
		 * shown once its dates have been picked; until then the pick button and label are shown
		 * instead. One-time mode fills missing start and end times with the current time and
		 * switches to two-step progress. Recurring mode fills missing start and post-until dates
		 * with today and switches to three-step progress.
		 */
		public final void refreshDateViews() {
			oneTimeContainer.setVisibility(View.GONE);
			recurringContainer.setVisibility(View.GONE);

			if (bookingMode == 1) {
				if (((JobActivity) getActivity()).hasOneTimeDate) {
					chooseDateButton.setVisibility(View.GONE);
					dateTimeLabel.setVisibility(View.GONE);
					oneTimeContainer.setVisibility(View.VISIBLE);
				} else {
					chooseDateButton.setVisibility(View.VISIBLE);
					dateTimeLabel.setVisibility(View.VISIBLE);
				}
				chooseDateButton.setText("Pick date");
				dateTimeLabel.setText("Choose a date and time for child care");
				timeDividerLine.setVisibility(View.VISIBLE);

				if (startHour == -1 && startMinute == -1) {
					Calendar calendar = Calendar.getInstance();
					startHour = calendar.get(Calendar.HOUR_OF_DAY);
					startMinute = calendar.get(Calendar.MINUTE);
				}

				// clickedViewId is pointed at each time container in turn so that
				// updateTimeDisplay stores into the matching start or end fields. It is then reset
				// so a later picker callback cannot land on a stale target.
				clickedViewId = jobui.R.id.post_job_middle_start_time_container;
				updateTimeDisplay(startHour, startMinute);
				if (endHour == -1 && endMinute == -1) {
					Calendar calendar1 = Calendar.getInstance();
					endHour = calendar1.get(Calendar.HOUR_OF_DAY);
					endMinute = calendar1.get(Calendar.MINUTE);
				}

				clickedViewId = jobui.R.id.post_job_middle_end_time_container;
				updateTimeDisplay(endHour, endMinute);
				clickedViewId = -1;

				if (bookingMode == 1) {
					JobActivity.setTwoStepProgress(activity);
				}
				updateDateDisplay(null);
			} else if (bookingMode == 0) {
				if (((JobActivity) getActivity()).hasRecurringDates) {
					chooseDateButton.setVisibility(View.GONE);
					dateTimeLabel.setVisibility(View.GONE);
					recurringContainer.setVisibility(View.VISIBLE);
				} else {
					chooseDateButton.setVisibility(View.VISIBLE);
					dateTimeLabel.setVisibility(View.VISIBLE);
				}
				chooseDateButton.setText("Pick dates");
				dateTimeLabel
						.setText("Choose a start date and end date for child care");
				timeDividerLine.setVisibility(View.GONE);

				if (startDateValue == null) {
					startDateValue = Calendar.getInstance().getTime();
				}
				if (postUntilDateValue == null) {
					postUntilDateValue = Calendar.getInstance().getTime();
				}
				updateDateDisplay(null);
				clickedViewId = -1;

				if (bookingMode == 0) {
					JobActivity.setThreeStepProgress(activity);
				}
			}
		}

		/**
		 * With no start time yet the picker opens at the current time through TimePickerCallback.
		 * Otherwise workCalendar is first set to the stored hour and minute and the picker opens
		 * there through TimeSetCallback.
		 */
		public final void showStartTimePicker() {
			byte byte0 = -1;
			if (startHour == byte0 && startMinute == byte0) {
				int i = jobui.R.string.set_time;
				FragmentActivity fragmentactivity = getActivity();
				TimePickerCallback callback = new TimePickerCallback(this);
				DateFormatter.showTimePicker(i, Calendar.getInstance(), fragmentactivity, callback);
			} else {
				workCalendar.set(Calendar.HOUR_OF_DAY, startHour);
				workCalendar.set(Calendar.MINUTE, startMinute);
				DateFormatter.showTimePicker(jobui.R.string.set_time, workCalendar, getActivity(), new TimeSetCallback(this));
			}
		}

		/**
		 * The backup-care builder always sends jobType "O". It appends the stored start and end
		 * times after "T" as they are, without 24-hour conversion. A missing start date or zip
		 * adds a message, while a missing end date is simply left out. An hourlyRate value of the
		 * form "15,25" is also split into hourlyRateFrom 15 and hourlyRateTo 25; any other shape
		 * keeps only hourlyRate.
		 */
		public final String addOneTimeParams(AttributeMap attributemap) {
			String s = "";
			attributemap.put("jobType", "O");
			if (startDate != null) {
				// Repeated sends would otherwise append a second time. A string already containing
				// "T" is rebuilt from the Date first.
				if (startDate.contains("T")) {
					workCalendar.setTime(startDateValue);
					startDate = formatCalendarDate(workCalendar);
				}
				startDate = (new StringBuilder()).append(startDate).append("T").append(startTime).toString();
				attributemap.put("jobStartDate", startDate);
			} else {
				s = (new StringBuilder()).append(s).append(getString(jobui.R.string.input_job_start_date)).toString();
			}
			if (endDate != null) {
				if (endDate.contains("T")) {
					workCalendar.setTime(endDate1);
					endDate = formatCalendarDate(workCalendar);
				}
				endDate = (new StringBuilder()).append(endDate).append("T").append(endTime).toString();
				attributemap.put("jobEndDate", endDate);
			}
			attributemap.put("sendToFavorites", String.valueOf(sendToFavorites));
			attributemap.put("sendToAll", String.valueOf(sendToAll));
			String s1 = locationValue.getText().toString();
			if (s1 != null && !s1.equals("")) {
				attributemap.put("jobZip", s1);
			} else {
				s = (new StringBuilder()).append(s).append(getString(jobui.R.string.input_job_zip)).toString();
			}
			// The dynamic sections are added before hourlyRate is read, because that value comes
			// from them.
			addAttributes(attributemap);
			String as[] = attributemap.get("hourlyRate");
			if (as.length > 0) {
				String as1[] = as[0].split(",");
				if (as1.length == 2) {
					attributemap.put("hourlyRateFrom", as1[0]);
					attributemap.put("hourlyRateTo", as1[1]);
				}
			}
			return s;
		}

		/**
		 * jobType follows bookingMode, while the start-date check below follows the activity's
		 * isOneTimeJob flag. Times are converted to 24-hour form, and an empty time becomes
		 * T00:00; for example, start time "07:30 PM" makes the start value the date followed by
		 * "T19:30". Start date, zip (when its view exists) and post-until date are required. End
		 * date and education level are optional.
		 */
		public final String addJobParams(AttributeMap attributemap) {
			String s = "";
			if (bookingMode == 0)
				attributemap.put("jobType", "R");
			else if (bookingMode == 1)
				attributemap.put("jobType", "O");
			// a start date counts only once dates were picked for the current frequency
			boolean oneTime = activity.isOneTimeJob;
			if (startDate != null && (oneTime && activity.hasOneTimeDate || !oneTime && activity.hasRecurringDates)) {
				if (startDate.contains("T")) {
					workCalendar.setTime(startDateValue);
					startDate = formatCalendarDate(workCalendar);
				}
				if (startTime.equals(""))
					startDate = (new StringBuilder()).append(startDate).append("T00:00").toString();
				else
					startDate = (new StringBuilder()).append(startDate).append("T").append(to24HourTime(startTime)).toString();
				attributemap.put("jobStartDate", startDate);
			} else {
				s = (new StringBuilder()).append(s).append(getString(jobui.R.string.input_job_start_date)).toString();
			}
			if (endDate != null) {
				if (endDate.contains("T")) {
					workCalendar.setTime(endDate1);
					endDate = formatCalendarDate(workCalendar);
				}
				if (endTime.equals(""))
					endDate = (new StringBuilder()).append(endDate).append("T00:00").toString();
				else
					endDate = (new StringBuilder()).append(endDate).append("T").append(to24HourTime(endTime)).toString();
				attributemap.put("jobEndDate", endDate);
			}
			if (locationValue != null) {
				String s1 = locationValue.getText().toString();
				if (s1 != null && !s1.equals("")) {
					attributemap.put("jobZip", s1);
				} else {
					s = (new StringBuilder()).append(s).append(getString(jobui.R.string.input_job_zip)).toString();
				}
			}
			if (postUntilDate != null) {
				// Rebuilt from postUntilDateValue when a previous send already appended a time, so
				// repeated sends do not stack suffixes.
				if (postUntilDate.contains("T")) {
					workCalendar.setTime(postUntilDateValue);
					postUntilDate = formatCalendarDate(workCalendar);
				}
				postUntilDate = (new StringBuilder()).append(postUntilDate).append("T00:00").toString();
				attributemap.put("postJobUntil", postUntilDate);
			} else {
				s = (new StringBuilder()).append(s).append(getString(jobui.R.string.input_job_post_date)).toString();
			}
			String s2 = educationLevel;
			if (s2 != null && !s2.equals(""))
				attributemap.put("educationLevel", educationLevel);
			addAttributes(attributemap);
			String as[] = attributemap.get("hourlyRate");
			if (as.length > 0) {
				String as1[] = as[0].split(",");
				if (as1.length == 2) {
					attributemap.put("hourlyRateFrom", as1[0]);
					attributemap.put("hourlyRateTo", as1[1]);
				}
			}
			return s;
		}

		/**
		 * A non-null zip updates both the stored value and the view. Sections are bound from the
		 * attributeSections field, and the given list is passed to a runnable posted to this
		 * thread's queue, followed by a refresh runnable, so both run after the bind call returns.
		 */
		public final void setLocationAndSections(String s, List list) {
			if (s != null) {
				locationZip = s;
				locationValue.setText(s);
			}
			if (list == null)
				return;
			LinearLayout linearlayout = (LinearLayout) activity.findViewById(jobui.R.id.dynamic_fragment_container);
			DynamicFieldsFragment.bind(activity, linearlayout, attributeSections);
			new Handler().post(new LocationSectionsRunnable(this, linearlayout, list));
			new Handler().post(new LocationRefreshRunnable(this));
		}

		/**
		 * DAY_OF_WEEK runs from 1 to 7 and indexes getWeekdays directly, whose slot 0 is unused.
		 * MONTH is 0-based and indexes getShortMonths. A Tuesday the 5th of March gives "Tuesday,
		 * Mar 5" in an English locale. A null calendar means now.
		 */
		public final String formatWeekdayDate(Calendar calendar) {
			if (calendar == null)
				calendar = Calendar.getInstance();
			calendar.get(Calendar.YEAR);
			int i = calendar.get(Calendar.MONTH);
			int j = calendar.get(Calendar.DAY_OF_MONTH);
			int k = calendar.get(Calendar.DAY_OF_WEEK);
			return (new StringBuilder()).append(dateSymbols.getWeekdays()[k]).append(", ").append(dateSymbols.getShortMonths()[i]).append(" ").append(j).toString();
		}

		@Override
		public final void onClick(View view) {
			int i = -1;
			clickedViewId = view.getId();
			if (clickedViewId == jobui.R.id.post_job_middle_service_container) {
				String s = serviceValue.getText().toString();
				if (s == null || s.equals("")) {
					i = -1;
				} else {
					if (s.equals(getString(commonui.R.string.child_care)))
						i = 0;
					else if (s.equals(getString(commonui.R.string.pet_care)))
						i = 1;
					else if (s.equals(getString(commonui.R.string.special_needs)))
						i = 2;
				}
				ListDialog.show(getResources().getString(jobui.R.string.select_service), getResources().getStringArray(jobui.R.array.backup_services), i, getActivity(), new ServiceSelectCallback(this));
			} else if (clickedViewId == jobui.R.id.choose_start_date ||
					clickedViewId == jobui.R.id.one_time_job_date_time_container ||
					clickedViewId == jobui.R.id.recurring_job_date_container) {
				// One-time jobs pick a single date and recurring jobs pick a range.
				if (bookingMode == 1) {
					ComponentActivity activity = getActivity();
					int j = DateTimePickerActivity.REQUEST_CODE;
					Intent intent = new Intent(activity, DateTimePickerActivity.class);
					intent.putExtra("mode", "single");
					intent.putExtra("request_code", 2002);
					intent.putExtra("title", "Select Date");
					activity.startActivityForResult(intent, 2002);
				} else {
					ComponentActivity activity = getActivity();
					int j = DateTimePickerActivity.REQUEST_CODE;
					Intent intent = new Intent(activity, DateTimePickerActivity.class);
					intent.putExtra("mode", "range");
					intent.putExtra("request_code", 2002);
					intent.putExtra("title", "Select Dates");
					activity.startActivityForResult(intent, 2002);
				}
			} else if (clickedViewId == jobui.R.id.post_job_middle_start_date_container) {
				ComponentActivity activity = getActivity();
				int j = DateTimePickerActivity.REQUEST_CODE;
				Intent intent = new Intent(activity, DateTimePickerActivity.class);
				intent.putExtra("mode", "range");
				intent.putExtra("request_code", 2002);
				activity.startActivityForResult(intent, 2002);
			} else if (clickedViewId == jobui.R.id.post_job_middle_end_date_container) {
				if (endDate1 == null) {
					int k = jobui.R.string.set_date;
					FragmentActivity fragmentactivity1 = getActivity();
					EndDateSetCallback enddatesetcallback = new EndDateSetCallback(this);
					DatePickerHelper.showDatePicker(k, Calendar.getInstance(), fragmentactivity1, enddatesetcallback);
				} else {
					int l = jobui.R.string.set_date;
					FragmentActivity fragmentactivity2 = getActivity();
					EndDateChangeCallback enddatechangecallback = new EndDateChangeCallback(this);
					Calendar calendar2 = Calendar.getInstance();
					calendar2.setTime(endDate1);
					DatePickerHelper.showDatePicker(l, calendar2, fragmentactivity2, enddatechangecallback);
				}
			} else if (clickedViewId == jobui.R.id.post_job_start_date_container) {
				if (startDateValue == null) {
					int k = jobui.R.string.set_date;
					FragmentActivity fragmentactivity1 = getActivity();
					StartDateSetCallback startdatesetcallback = new StartDateSetCallback(this);
					DatePickerHelper.showDatePicker(k, Calendar.getInstance(), fragmentactivity1, startdatesetcallback);
				} else {
					int l = jobui.R.string.set_date;
					FragmentActivity fragmentactivity2 = getActivity();
					StartDateChangeCallback startdatechangecallback = new StartDateChangeCallback(this);
					Calendar calendar2 = Calendar.getInstance();
					calendar2.setTime(startDateValue);
					DatePickerHelper.showDatePicker(l, calendar2, fragmentactivity2, startdatechangecallback);
				}
			} else if (clickedViewId == jobui.R.id.post_job_post_container) {
				if (postUntilDateValue == null) {
					int i1 = jobui.R.string.set_date;
					FragmentActivity fragmentactivity3 = getActivity();
					PostDateSetCallback postdatesetcallback = new PostDateSetCallback(this);
					DatePickerHelper.showDatePicker(i1, Calendar.getInstance(), fragmentactivity3, postdatesetcallback);
				} else {
					int j1 = jobui.R.string.set_date;
					FragmentActivity fragmentactivity4 = getActivity();
					PostDateChangeCallback postdatechangecallback = new PostDateChangeCallback(this);
					Calendar calendar4 = Calendar.getInstance();
					calendar4.setTime(postUntilDateValue);
					DatePickerHelper.showDatePicker(j1, calendar4, fragmentactivity4, postdatechangecallback);
				}
			} else if (clickedViewId == jobui.R.id.post_job_education_container) {
				// The education choices are listed from highest to lowest. The current label
				// preselects its row, and an unrecognised label leaves the preselection at -1.
				String as[] = new String[3];
				as[0] = EducationLevel.GRADUATE_DEGREE.getLabel();
				as[1] = EducationLevel.COLLEGE_DEGREE.getLabel();
				as[2] = EducationLevel.HIGH_SCHOOL_DEGREE.getLabel();
				String s6 = educationValue.getText().toString();
				EducationLevel educationlevel = EducationLevel.fromLabel(s6);
				if (educationlevel == EducationLevel.GRADUATE_DEGREE)
					i = 0;
				else if (educationlevel == EducationLevel.COLLEGE_DEGREE)
					i = 1;
				else if (educationlevel == EducationLevel.HIGH_SCHOOL_DEGREE)
					i = 2;
				ListDialog.show(getString(jobui.R.string.education), as, i, getActivity(), new EducationSelectCallback(this, as));
			} else if (clickedViewId == jobui.R.id.post_job_middle_loc_container) {
				String s4 = getString(jobui.R.string.current_location);
				LocationPicker.show(s4, locationZip, LocationInputMode.LocationZip, getActivity(), new LocationSelectCallback(this));
			} else if (clickedViewId == jobui.R.id.post_job_middle_start_time_container) {
				showStartTimePicker();
			} else if (clickedViewId == jobui.R.id.post_job_middle_end_time_container) {
				byte byte0 = -1;
				if (endHour == byte0 && endMinute == byte0) {
					int k1 = jobui.R.string.set_time;
					FragmentActivity fragmentactivity5 = getActivity();
					EndTimeSetCallback endtimesetcallback = new EndTimeSetCallback(this);
					DateFormatter.showTimePicker(k1, Calendar.getInstance(), fragmentactivity5, endtimesetcallback);
				} else {
					workCalendar.set(Calendar.HOUR_OF_DAY, endHour);
					workCalendar.set(Calendar.MINUTE, endMinute);
					DateFormatter.showTimePicker(jobui.R.string.set_time, workCalendar, getActivity(), new EndTimeChangeCallback(this));
				}
			} else if (clickedViewId == jobui.R.id.post_job_start_time_container) {
				showStartTimePicker();
			} else if (clickedViewId == jobui.R.id.post_job_recipients_container) {
				// The builder created in onCreateView is reused, and its buttons, view and title
				// are set again on each open. Each checkbox starts checked when its label text
				// already appears in the shown recipients string.
				alertBuilder.setNegativeButton(getString(commonui.R.string.cancel), new CancelClickListener(this));
				View view1 = getActivity().getLayoutInflater().inflate(jobui.R.layout.postjob_dlg_recipients, null);
				CheckBox checkbox = (CheckBox) view1.findViewById(jobui.R.id.checkbox_1);
				checkbox.setOnClickListener(new ChildCheckClickListener(this));
				CheckBox checkbox1 = (CheckBox) view1.findViewById(jobui.R.id.checkbox_2);
				checkbox1.setOnClickListener(new SecondCheckClickListener(this));
				alertBuilder.setPositiveButton(getString(commonui.R.string.ok), new RecipientOkListener(this, checkbox, checkbox1));
				String s3 = recipientsValue.getText().toString();
				if (s3.contains(checkbox.getText().toString()))
					checkbox.setChecked(true);
				if (s3.contains(checkbox1.getText().toString()))
					checkbox1.setChecked(true);
				alertBuilder.setView(view1);
				alertBuilder.setTitle(jobui.R.string.select_recipients);
				alertBuilder.show();
			}
		}

		@Override
		public final void onCreate(Bundle bundle) {
			super.onCreate(bundle);
			setRetainInstance(true);
			GregorianCalendar gregoriancalendar = new GregorianCalendar(TimeZone.getDefault());
			workCalendar = gregoriancalendar;
			dateSymbols = new DateFormatSymbols();
			alertBuilder = new android.app.AlertDialog.Builder(getActivity());
			dIalog = alertBuilder.create();
			activity = (JobActivity) getActivity();
			if (bundle != null) {
				int j = bundle.getInt("attribute_sections_count");
				for (int k = 0; k < j; k++) {
					if (attributeSections == null)
						attributeSections = new ArrayList();
					AttributeGroup attributegroup = BundleUtils.getSerializable(bundle, (new StringBuilder()).append("attribute_sections_").append(k).toString(), AttributeGroup.class);
					attributeSections.add(k, attributegroup);
				}
				locationZip = bundle.getString("location_zip");
				startHour = bundle.getInt("start_hour");
				endHour = bundle.getInt("end_hour");
				startMinute = bundle.getInt("start_minute");
				endMinute = bundle.getInt("end_minute");
				startDateValue = BundleUtils.getSerializable(bundle, "start_date", Date.class);
				endDate1 = BundleUtils.getSerializable(bundle, "end_date", Date.class);
			}
		}

		@Override
		public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
			activity = (JobActivity) getActivity();
			alertBuilder = new android.app.AlertDialog.Builder(getActivity());
			dIalog = alertBuilder.create();
			View view = layoutinflater.inflate(jobui.R.layout.general_fragment, viewgroup, false);
			if (view != null) {
				middleContainer = (LinearLayout) view.findViewById(jobui.R.id.post_job_middle_container);
				serviceContainer = view.findViewById(jobui.R.id.post_job_middle_service_container);
				serviceValue = (TextView) view.findViewById(jobui.R.id.post_job_middle_service_value);
				if (serviceValue.getText().length() == 0)
					serviceValue.setText(getString(commonui.R.string.child_care));

				bookingFrequency = (SegmentControl) view.findViewById(jobui.R.id.booking_frequency);
				dateTimeLabel = (TextView) view.findViewById(jobui.R.id.date_time_choose_label);
				chooseDateButton = (TextView) view.findViewById(jobui.R.id.choose_start_date);
				oneTimeContainer = (RelativeLayout) view.findViewById(jobui.R.id.one_time_job_date_time_container);
				oneTimeDay = (TextView) view.findViewById(jobui.R.id.one_time_job_day);
				oneTimeDate = (TextView) view.findViewById(jobui.R.id.one_time_job_date);
				oneTimeYear = (TextView) view.findViewById(jobui.R.id.one_time_job_year);
				oneTimeTime = (TextView) view.findViewById(jobui.R.id.one_time_job_time);

				recurringContainer = (RelativeLayout) view.findViewById(jobui.R.id.recurring_job_date_container);
				recurringFromDay = (TextView) view.findViewById(jobui.R.id.recurring_job_from_day);
				recurringFromDate = (TextView) view.findViewById(jobui.R.id.recurring_job_from_date);
				recurringFromYear = (TextView) view.findViewById(jobui.R.id.recurring_job_from_year);
				recurringToDay = (TextView) view
						.findViewById(jobui.R.id.recurring_job_to_day);
				recurringToDate = (TextView) view
						.findViewById(jobui.R.id.recurring_job_to_date);
				recurringToYear = (TextView) view
						.findViewById(jobui.R.id.recurring_job_to_year);

				dollar40Box = (CareCheckBox) view.findViewById(jobui.R.id.dollar_fourty);
				dollar50Box = (CareCheckBox) view.findViewById(jobui.R.id.dollar_fivty);
				dollar60Box = (CareCheckBox) view.findViewById(jobui.R.id.dollar_sixty);
				customDollarBox = (CareCheckBox) view.findViewById(jobui.R.id.dollar_custom);
				customDollarValue = (TextView) view.findViewById(jobui.R.id.custom_dollar_value);

				DollarCheckClickListener dollarCheckClickListener = new DollarCheckClickListener(this);

				dollar40Box.setOnClickListener(dollarCheckClickListener);
				dollar50Box.setOnClickListener(dollarCheckClickListener);
				dollar60Box.setOnClickListener(dollarCheckClickListener);
				customDollarBox.setOnClickListener(dollarCheckClickListener);
				timeDividerLine = view
						.findViewById(jobui.R.id.time_divider_line);
				startTime.equals("");
				endTime.equals("");

				postContainer = view.findViewById(jobui.R.id.post_job_post_container);
				postValue = (TextView) view.findViewById(jobui.R.id.post_job_post_value);
				if (postUntilDate != null)
					postValue.setText(postUntilDate);

				flatRateContainer = view.findViewById(jobui.R.id.flat_rate_container);
				TextView tvRateLabel = (TextView) view.findViewById(jobui.R.id.post_job_middle_rate_label);
				rateValue = (TextView) view.findViewById(jobui.R.id.post_job_middle_rate_value);
				if (rateFrom != null && rateTo != null) {
					String rateString = "$" + rateFrom + "-$" + rateTo;
					rateValue.setText(rateString);
				}

				locationContainer = view.findViewById(jobui.R.id.post_job_middle_loc_container);
				locationValue = (TextView) view.findViewById(jobui.R.id.location_value);
				if (locationValue != null) {
					// For backup care the session's zip replaces any restored zip before it is
					// shown.
					if (activity.jobType.equals("CARE_ON_CALL")) {
						UserSession usersession = UserSession.getInstance();
						locationZip = usersession.getZipcode();
					}
					locationValue.setText(locationZip);
				}
				educationContainer = view.findViewById(jobui.R.id.post_job_education_container);
				educationValue = (TextView) view.findViewById(jobui.R.id.post_job_education_value);
				String s = educationLevel;
				if (s != null)
					educationValue.setText(s);
				recipientsContainer = view.findViewById(jobui.R.id.post_job_recipients_container);
				recipientsValue = (TextView) view.findViewById(jobui.R.id.post_job_recipients_value);
				String s1 = recipients;
				if (s1 != null)
					recipientsValue.setText(s1);

				chooseDateButton.setOnClickListener(this);
				oneTimeContainer.setOnClickListener(this);
				recurringContainer.setOnClickListener(this);

				bookingFrequency.onSelectionChangedListener = new SegmentChangeListener(this);

				if (activity.jobType.equals("CARE_ON_CALL")) {
					initDates();
					Calendar calendar = Calendar.getInstance();
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);
					calendar.get(Calendar.AM_PM);
					formatTimeParts(hour, minute);
					formatTimeParts(hour, minute);
					serviceContainer.setVisibility(View.VISIBLE);
					bookingFrequency.setVisibility(View.GONE);
					timeDividerLine.setVisibility(View.VISIBLE);
					postContainer.setVisibility(View.GONE);
					flatRateContainer.setVisibility(View.GONE);
					locationContainer.setVisibility(View.VISIBLE);
					educationContainer.setVisibility(View.GONE);
					recipientsContainer.setVisibility(View.VISIBLE);
					// backup care can only be booked up to seven days ahead
					Calendar calendar11 = Calendar.getInstance();
					calendar11.setTime(new Date());
					calendar11.add(Calendar.DAY_OF_YEAR, 7);
					Date date = calendar11.getTime();
					boolean flag = endDate1 != null && startDateValue != null && endDate1.getTime() <= date.getTime()
							&& startDateValue.getTime() <= date.getTime();
					activity.findViewById(jobui.R.id.next).setEnabled(flag);
					serviceContainer.setOnClickListener(this);
					recipientsContainer.setOnClickListener(this);
					locationContainer.setOnClickListener(this);
					locationValue.setOnClickListener(this);
				} else {
					serviceContainer.setVisibility(View.GONE);
					if (!activity.jobType.equals("WEEKEND_PETCAREXX") && !activity.jobType.equals("ONETIME_HOUSEKEEP")) {
						if (activity.isOneTimeJob) {
							// The selection listener is called explicitly with the same index, so
							// the form switches mode here even on the initial layout.
							bookingFrequency.setSelectedIndex(1);
							bookingFrequency.getOnSelectionChangedListener().onSelectionChanged(1);
						} else {
							bookingFrequency.setSelectedIndex(0);
							bookingFrequency.getOnSelectionChangedListener().onSelectionChanged(0);
						}
						initDates();
					} else {
						bookingFrequency.setVisibility(View.GONE);
						initDates();
						Calendar calendar = Calendar.getInstance();
						int hour = calendar.get(Calendar.HOUR_OF_DAY);
						int minute = calendar.get(Calendar.MINUTE);
						calendar.get(Calendar.AM_PM);
						formatTimeParts(hour, minute);
						formatTimeParts(hour, minute);
						bookingFrequency.setSelectedIndex(1);
						bookingFrequency.getOnSelectionChangedListener().onSelectionChanged(1);
						bookingFrequency.getChildAt(1).setSelected(true);
						bookingFrequency.getChildAt(0).setSelected(false);
						bookingFrequency.getChildAt(1).setEnabled(false);
						bookingFrequency.getChildAt(0).setEnabled(false);
					}
					flatRateContainer.setVisibility(View.GONE);
					postContainer.setOnClickListener(this);
					locationContainer.setOnClickListener(this);
					locationValue.setOnClickListener(this);
					educationContainer.setOnClickListener(this);
				}

				middleContainer.setVisibility(View.INVISIBLE);
			}
			return view;
		}

		@Override
		public final void onDateSet(DatePicker datepicker, int i, int j, int k) {
			workCalendar.set(i, j, k);
			String s = formatWeekdayDate(workCalendar);
			String s1 = formatCalendarDate(workCalendar);
			int l = clickedViewId;
			if (l == jobui.R.id.post_job_middle_start_date_container) {
				startDateValue = workCalendar.getTime();
				startDate = s1;
				if (endDate1.getTime() < startDateValue.getTime()) {
					endDate1 = startDateValue;
					endDate = s1;
				}
				if (postUntilDateValue.getTime() < startDateValue.getTime()) {
					postUntilDateValue = startDateValue;
					postValue.setText(s);
					postUntilDate = s1;
				}
			} else if (l == jobui.R.id.post_job_middle_end_date_container) {
				Date date2 = workCalendar.getTime();
				if (date2.getTime() >= startDateValue.getTime()) {
					endDate1 = date2;
					endDate = s1;
				}
			} else if (l == jobui.R.id.post_job_post_container) {
				Date date = workCalendar.getTime();
				if (date.getTime() >= startDateValue.getTime()) {
					postUntilDateValue = date;
					postValue.setText(s);
					postUntilDate = s1;
				}
			} else if (l == jobui.R.id.post_job_start_date_container) {
				startDateValue = workCalendar.getTime();
				startDate = s1;
			}
		}

		@Override
		public final void onResume() {
			super.onResume();
			refreshDateViews();
			List list = attributeSections;
			if (list != null)
				setLocationAndSections(locationZip, list);
		}

		@Override
		public final void onSaveInstanceState(Bundle bundle) {
			super.onSaveInstanceState(bundle);
			if (attributeSections != null) {
				bundle.putInt("attribute_sections_count", attributeSections.size());
				for (int j = 0; j < attributeSections.size(); j++)
					bundle.putSerializable((new StringBuilder()).append("attribute_sections_").append(j).toString(), (Serializable) attributeSections.get(j));
			}
			bundle.putString("location_zip", locationZip);
			bundle.putInt("start_hour", startHour);
			bundle.putInt("start_minute", startMinute);
			bundle.putInt("end_hour", endHour);
			bundle.putInt("end_minute", endMinute);
			bundle.putSerializable("start_date", startDateValue);
			bundle.putSerializable("end_date", endDate1);
		}

		@Override
		public final void onTimeSet(TimePicker timepicker, int i, int j) {
			updateTimeDisplay(i, j);
		}

		public final String getWeekdayName(GregorianCalendar gregoriancalendar) {
			int i1 = (gregoriancalendar == null ? Calendar.getInstance() : gregoriancalendar).get(Calendar.DAY_OF_WEEK);
			return dateSymbols.getWeekdays()[i1];
		}

		/**
		 * Gives the short month and day, for example "Mar 5", using the current date when the
		 * calendar is null.
		 */
		public final String getMonthDay(GregorianCalendar gregoriancalendar) {
			Calendar calendar = gregoriancalendar;
			if (gregoriancalendar == null) {
				calendar = Calendar.getInstance();
			}
			int i1 = calendar.get(Calendar.MONTH);
			int k1 = calendar.get(Calendar.DAY_OF_MONTH);
			return (new StringBuilder()).append(dateSymbols.getShortMonths()[i1])
					.append(" ").append(k1).toString();
		}

		/**
		 * Requires attributeSections to be non-null. Each section's fragment is asked to
		 * collectValues before its map is copied, so the latest field input is included.
		 */
		public final void addAttributes(AttributeMap attributemap) {
			int sectionIndex = 0;
			for (AttributeGroup attributegroup : (List<AttributeGroup>) attributeSections) {
				// dynamic section fragments are registered under ids starting at 10
				DynamicFieldsFragment dynamicfieldsfragment = (DynamicFieldsFragment) activity
						.getSupportFragmentManager().findFragmentById(sectionIndex + 10);
				dynamicfieldsfragment.collectValues();
				HashMap<String, List<String>> attrMap = dynamicfieldsfragment.attributeMap.values;
				attrMap.size();

				for (Map.Entry<String, List<String>> attrEntry : attrMap.entrySet()) {
					String attrKey = attrEntry.getKey();
					List<String> attrValues = attrEntry.getValue();
					for (String attrValue : attrValues) {
					}
				}
				attributemap.addAll(dynamicfieldsfragment.attributeMap);
				sectionIndex++;
			}
		}

		/**
		 * The start defaults to now. A recurring end that is already set is kept; otherwise the
		 * end becomes the day after the start. A missing post-until date is one month after that
		 * end. For example, a one-time start on day 10 gives an end on day 11 and a post-until
		 * date on day 11 of the next month. postValue must already be bound, since a missing
		 * post-until date is written to it.
		 */
		public final void initDates() {
			Calendar calendar = Calendar.getInstance();
			if (startDateValue == null) {
				formatWeekdayDate(calendar);
				startDateValue = calendar.getTime();
				formatCalendarDate(calendar);
			} else {
				calendar.setTime(startDateValue);
				formatCalendarDate(calendar);
			}
			if (endDate1 != null && bookingMode != 1) {
				calendar.setTime(endDate1);
				endDate = formatCalendarDate(calendar);
			} else {
				endDate = null;
				calendar.setTime(startDateValue);
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				String s = formatCalendarDate(calendar);
				formatWeekdayDate(calendar);
				endDate1 = calendar.getTime();
				endDate = s;
			}
			if (postUntilDateValue == null) {
				calendar.add(Calendar.MONTH, 1);
				String s1 = formatCalendarDate(calendar);
				String s2 = formatWeekdayDate(calendar);
				postUntilDateValue = calendar.getTime();
				postValue.setText(s2);
				postUntilDate = s1;
			}
			if (postUntilDate == null) {
				calendar.setTime(postUntilDateValue);
				postUntilDate = formatCalendarDate(calendar);
			}
		}

		/**
		 * When editing a job, the fetched start and end dates are shown for its schedule type
		 * until the user picks new ones. With a null date, as refreshDateViews passes, only that
		 * part runs. Otherwise the date is assigned by clickedViewId: backup care rejects dates
		 * more than seven days ahead and then disables next, and other types clamp dependent dates
		 * to the start.
		 */
		public final void updateDateDisplay(Date date) {
			JobInfo jobinfo = ((JobActivity) getActivity()).jobInfo;
			if (jobinfo != null) {
				workCalendar.setTime(jobinfo.startDate);
				String s = jobinfo.scheduleType;
				if (s.equals("R") && !activity.recurringDatesChosen) {
					recurringFromDay.setText(getWeekdayName(workCalendar));
					recurringFromDate.setText(getMonthDay(workCalendar));
					recurringFromYear.setText(formatYear(workCalendar));
					Date date1 = jobinfo.endDate;
					if (date1 != null) {
						workCalendar.setTime(date1);
					}
					recurringToDay.setText(getWeekdayName(workCalendar));
					recurringToDate.setText(getMonthDay(workCalendar));
					recurringToYear.setText(formatYear(workCalendar));
				} else if (s.equals("O") && !activity.oneTimeDateChosen) {
					oneTimeDay.setText(getWeekdayName(workCalendar));
					oneTimeDate.setText(getMonthDay(workCalendar));
					oneTimeYear.setText(formatYear(workCalendar));
				}
			}
			if (date == null) {
				return;
			}
			workCalendar.setTime(date);
			String s1 = formatWeekdayDate(workCalendar);
			String s2 = formatCalendarDate(workCalendar);
			int j = clickedViewId;

			if (j == jobui.R.id.post_job_middle_start_date_container) {
				if (activity.jobType.equals("CARE_ON_CALL")) {
					// backup care can only be booked up to seven days ahead
					Calendar calendar1 = Calendar.getInstance();
					calendar1.setTime(new Date());
					calendar1.add(Calendar.DAY_OF_YEAR, 7);
					Date date2 = calendar1.getTime();
					if (date.getTime() <= date2.getTime()) {
						startDateValue = date;
						startDate = s2;
						if (endDate1 != null
								&& endDate1.getTime() <= date2.getTime()) {
							activity.findViewById(jobui.R.id.next).setEnabled(true);
						}
					} else {
						String s3 = getString(jobui.R.string.backup_care_job_date_validation_msg);
						com.bumptech.glide.c_2.showAlert(getActivity(), "", s3);
						activity.findViewById(jobui.R.id.next).setEnabled(false);
					}
				} else {
					startDateValue = date;
					startDate = s2;
					if (endDate1 != null
							&& endDate1.getTime() < startDateValue.getTime()) {
						endDate1 = startDateValue;
						endDate = s2;
					}
					if (postUntilDateValue.getTime() < startDateValue
							.getTime()) {
						postUntilDateValue = startDateValue;
						postValue.setText(s1);
						postUntilDate = s2;
					}
				}
			} else if (j == jobui.R.id.post_job_middle_end_date_container) {
				if (activity.jobType.equals("CARE_ON_CALL")) {
					Calendar calendar3 = Calendar.getInstance();
					calendar3.setTime(new Date());
					calendar3.add(Calendar.DAY_OF_YEAR, 7);
					Date date3 = calendar3.getTime();
					if (date.getTime() <= date3.getTime()) {
						endDate1 = date;
						endDate = s2;
						if (startDateValue != null
								&& startDateValue.getTime() <= date3
										.getTime()) {
							activity.findViewById(jobui.R.id.next).setEnabled(true);
						}
					} else {
						String s4 = getString(jobui.R.string.backup_care_job_date_validation_msg);
						com.bumptech.glide.c_2.showAlert(getActivity(), "", s4);
						activity.findViewById(jobui.R.id.next).setEnabled(false);
					}
				} else {
					Calendar gregoriancalendar1 = new GregorianCalendar();
					gregoriancalendar1.setTime(date);
					// For one-time bookings the end time is added to the picked date before
					// comparing with the start. This lets an end on the start day pass when its
					// time is later. An empty endTime is skipped, and a 12-hour value is turned
					// into 24-hour form first.
					if (bookingMode == 1 && !endTime.equals("")) {
						String as[] = to24HourTime(endTime).split(":");
						int k = Integer.parseInt(as[0]);
						int l = Integer.parseInt(as[1]);
						gregoriancalendar1.set(Calendar.HOUR_OF_DAY, k);
						gregoriancalendar1.set(Calendar.MINUTE, l);
					}
					if (gregoriancalendar1.getTime().getTime() >= startDateValue
							.getTime()) {
						endDate1 = date;
						endDate = s2;
					}
				}
			} else if (j == jobui.R.id.post_job_post_container) {
				// A post-until date before the start is ignored.
				if (date.getTime() >= startDateValue.getTime()) {
					postUntilDateValue = date;
					postValue.setText(s1);
					postUntilDate = s2;
				}
			} else if (j == jobui.R.id.post_job_start_date_container) {
				startDateValue = date;
				startDate = s2;
			}
		}

		/**
		 * While an existing job's one-time date has not been re-picked, its start and end times
		 * are formatted as "hh:mm a" into the time strings and shown as "start-end". The hour and
		 * minute are then stored by clickedViewId; for example 19 and 5 with the end container
		 * selected set endHour 19 and endMinute 5. With clickedViewId at -1 nothing is stored.
		 */
		public final void updateTimeDisplay(int i, int j) {
			JobInfo jobinfo = ((JobActivity) getActivity()).jobInfo;
			if (jobinfo != null && !activity.oneTimeDateChosen) {
				Date start = jobinfo.startDate;
				workCalendar.setTime(start);
				String s = startTime = new SimpleDateFormat("hh:mm a").format(start);
				Date date = jobinfo.endDate;
				if (date != null) {
					endTime = new SimpleDateFormat("hh:mm a").format(date);
					StringBuilder stringbuilder = (new StringBuilder())
							.append(startTime).append("-");
					oneTimeTime.setText(stringbuilder.append(endTime).toString());
				} else {
					oneTimeTime.setText(s);
				}
			}
			// workCalendar keeps the picked hour and minute, which later pickers and onDateSet
			// build on.
			workCalendar.set(Calendar.HOUR_OF_DAY, i);
			workCalendar.set(Calendar.MINUTE, j);
			int hour12 = 12;
			if (i != 0 && i != 12) {
				hour12 = i % 12;
			}
			if (hour12 < 10) {
				new StringBuilder("0").append(hour12);
			} else {
				String.valueOf(hour12);
			}
			if (j < 10) {
				new StringBuilder("0").append(j);
			} else {
				String.valueOf(j);
			}
			if (i >= 10) {
				String.valueOf(i);
			}
			int i1 = clickedViewId;
			if (i1 == jobui.R.id.post_job_middle_end_time_container) {
				endHour = i;
				endMinute = j;
			} else if (i1 == jobui.R.id.post_job_middle_start_time_container) {
				startHour = i;
				startMinute = j;
			} else if (i1 == jobui.R.id.post_job_start_time_container) {
				startHour = i;
				startMinute = j;
			}
		}
	}
}
