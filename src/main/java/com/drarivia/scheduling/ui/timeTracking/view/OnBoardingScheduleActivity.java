/*
 * Runs a two-step onboarding screen in which the user first picks a start date and then picks
 * weekdays, each with a start and end time. The start method launches the activity with extras
 * that onCreate reads back. On recreation onCreate reads the same keys from the bundle that
 * onSaveInstanceState writes. Results from other screens arrive in onActivityResult, which stores
 * the date or schedule and switches between the start-date and schedule layouts. updateTitles and
 * updateNextButton then refresh the titles, the skip button and whether Next is enabled. Each
 * checked day gets an inflated row, and setupTimeWheels sets up that row's two time wheels.
 */
package com.drarivia.scheduling.ui.timeTracking.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import analytics.AnalyticsEvents;

import com.drarivia.patternlib.AccordionList;
import com.drarivia.patternlib.CareCheckBox;
import app.ui.ids.ColorRes;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.patternlib.WheelView;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.OnboardingStep;
import com.drarivia.sdk.caremodules.PostMatchData;
import com.drarivia.sdk.caremodules.PostMatchStatus;
import com.drarivia.sdk.caremodules.TimeRange;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import util.HashUtil;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import handlers.ClickHandler;
import handlers.DelayedScrollRunnable;

import compat.BundleUtils;

import listeners.ActionClickListener;
import listeners.WheelListener;

import viewmodel.OnboardingViewModel;

import scheduling.R;

import app.resources.ColorIds;

import observers.ActionObserver;

import accordion.ClickListenerFactory;

import u90.DateFormatter;

public class OnBoardingScheduleActivity extends BaseActivity {

  public static final int DEFAULT_ID = 0;

  public RelativeLayout parentLayout;
  public CustomTextView scheduleDateView;
  public JobSchedule schedule;
  public long scheduleId;
  public long otherMemberId;
  /**
   * Labels for every quarter hour from midnight to midnight in the form "hh:mm AM". They are built
   * once in onCreate and used by every time wheel.
   */
  public ArrayList timeOptions;
  public OnboardingViewModel viewModel;
  public PostMatchData postMatchData;
  public LinearLayout selectedDaysLayout;
  public String source = "";
  public String otherMemberName = "";
  public OnboardingStep currentStep;
  /**
   * Set on the first call to logTimeChangeEvent, so the time-change event is sent at most once per
   * activity instance.
   */
  public boolean eventLogged;
  public LinearLayout startDateLayout;
  public LinearLayout scheduleLayout;
  /**
   * Holds a start date picked while no schedule is loaded; onActivityResult writes it here instead
   * of into schedule.
   */
  public Date pendingStartDate;
  public String defaultStartTime;
  public String defaultEndTime;
  /**
   * When true, setupTimeWheels replaces the start and end times it is given with defaultStartTime
   * and defaultEndTime.
   */
  public boolean hasDefaultTimes = false;
  /**
   * These two fields are overwritten by each setupTimeWheels call, so they hold the times of the
   * day row set up most recently.
   */
  public String selectedStartTime;
  public String selectedEndTime;
  public long jobId;
  public EntryPoint entryPoint = EntryPoint.NONE;

  /**
   * Puts the schedule id, the name and the whole postMatchData into the intent along with the
   * other arguments, under the keys that onCreate reads. postMatchData must not be null, because
   * its fields are read here.
   */
  public static void start(Activity activity,
      PostMatchData postMatchData,
      long otherMemberId,
      long jobId,
      String source,
      EntryPoint entryPoint,
      int requestCode) {
    Intent intent = new Intent(activity, OnBoardingScheduleActivity.class);
    intent.putExtra("schedule_id", postMatchData.scheduleId);
    intent.putExtra("otherMemberId", otherMemberId);
    intent.putExtra("entry_point", entryPoint);
    intent.putExtra("jobId", jobId);
    intent.putExtra("source", source);
    intent.putExtra("otherMemberName", postMatchData.name);
    intent.putExtra("postMatchData", postMatchData);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Static, so that outside listener classes can call it with the activity. schedule must already
   * be loaded, because schedule.id is read. The session id and type go into params, while the
   * event name, the slider CTA and the schedule id go into eventParams.
   */
  public static void logTimeChangeEvent(OnBoardingScheduleActivity activity) {
    if (!activity.eventLogged) {
      activity.eventLogged = true;
      long scheduleId = activity.schedule.id;
      ArrayList params = new ArrayList<>();
      params.add(new EventLogger.Param("session",
          UserSession.getInstance().sessionId));
      params.add(new EventLogger.Param("type", "event"));
      ArrayList eventParams = HashUtil.newParamList("eventType",
          "Action",
          params,
          "eventName",
          "TIMETRACKING_TIMECHANGE_SCHEDULE");
      eventParams.add(new EventLogger.Param("cta_clicked", "slider_edit"));
      eventParams.add(new EventLogger.Param("member_schedule_id", HashUtil.concat("", scheduleId)));
      EventLoggerService.logEvent(AnalyticsEvents.appContext, params, eventParams);
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_timetracking_onboard);
    parentLayout = findViewById(R.id.schedule_parent_layout);
    scheduleDateView = findViewById(R.id.schedule_date);
    Intent intent = getIntent();
    // A fresh launch reads the launch extras. A recreation reads the same keys from the saved
    // bundle instead.
    if (savedInstanceState == null) {
      scheduleId = intent.getLongExtra("schedule_id", 0);
      otherMemberId = intent.getLongExtra("otherMemberId", 0);
      otherMemberName = intent.getStringExtra("otherMemberName");
      entryPoint = BundleUtils.getSerializableExtra(intent, "entry_point", EntryPoint.class);
      jobId = intent.getLongExtra("jobId", 0);
      source = intent.getStringExtra("source");
      postMatchData = BundleUtils.getSerializableExtra(intent, "postMatchData", PostMatchData.class);
    } else {
      scheduleId = savedInstanceState.getLong("schedule_id", 0);
      otherMemberId = savedInstanceState.getLong("otherMemberId", 0);
      otherMemberName = savedInstanceState.getString("otherMemberName");
      entryPoint = BundleUtils.getSerializable(savedInstanceState, "entry_point", EntryPoint.class);
      jobId = savedInstanceState.getLong("jobId", 0);
      source = savedInstanceState.getString("source");
      postMatchData = BundleUtils.getSerializable(savedInstanceState, "postMatchData", PostMatchData.class);
    }

    setTitle(R.string.startdate_title);
    ArrayList<String> hours = new ArrayList<>();

    // Selectable times of day in 15-minute steps
    Time day_start = new Time(0, 0, 0);
    Time day_end = new Time(24, 0, 0);
    ArrayList<Time> days = new ArrayList<>();
    days.add(day_start);
    Calendar now = Calendar.getInstance();
    now.setTime(day_start);
    // The loop checks the time before each 15-minute step, so the last value added is the midnight
    // that ends the day. That gives 00:00 plus 96 steps, 97 entries in all, whose labels start and
    // end with "12:00 AM".
    while (now.getTime().before(day_end)) {
      now.add(Calendar.MINUTE, 15);
      long first_sync_time = now.getTimeInMillis();
      days.add(new Time(first_sync_time));
    }
    SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
    for (Time time : days) {
      // Upper-casing the label and dropping its periods turns a locale's "a.m." marker into "AM".
      // This matches the "08:00 AM" form that setupTimeWheels looks up in this list.
      hours.add(format.format(time).toUpperCase().replace(".", ""));
    }
    timeOptions = hours;
    selectedDaysLayout = findViewById(R.id.selected_days_layout);
    startDateLayout = findViewById(R.id.start_date_layout);
    scheduleLayout = findViewById(R.id.schedule_layout);
    // Without postMatchData the screen begins at the start-date step.
    currentStep = postMatchData != null ? postMatchData.step : OnboardingStep.START_DATE;
    viewModel = new OnboardingViewModel(scheduleId,
        otherMemberId,
        jobId,
        this,
        getApplication(),
        entryPoint,
        source
    );
    ((CustomTextView) findViewById(R.id.next_cta)).setOnClickListener(new ActionClickListener(this, 0));
    findViewById(R.id.skip_cta).setOnClickListener(new ActionClickListener(this, 1));
    viewModel.liveData.observe(this, new ActionObserver(this, 13));
  }

  /**
   * Chooses the screen title, headline and subtitle by two tests: whether the user is a seeker,
   * and whether the current step is SCHEDULE. On SCHEDULE it reads schedule.needsConfirm, so
   * schedule must be loaded by then. Skip is shown only on the schedule step, and the method ends
   * by refreshing Next.
   */
  public final void updateTitles() {
    if (UserSession.getInstance().isSeeker()) {
      ((CustomTextView) findViewById(R.id.schedule_title)).setText(
          getString(R.string.schedule_title, otherMemberName));
      if (currentStep == OnboardingStep.SCHEDULE) {
        setTitle(R.string.schedule);
        findViewById(R.id.skip_cta).setVisibility(View.VISIBLE);
        if (schedule.needsConfirm) {
          ((CustomTextView) findViewById(R.id.schedule_title)).setText(
              getString(R.string.schedule_seeker_confirm_title, otherMemberName));
          ((CustomTextView) findViewById(R.id.schedule_sub_title)).setText(
              getString(R.string.schedule_seeker_sub_title));
        } else {
          ((CustomTextView) findViewById(R.id.schedule_title)).setText(
              getString(R.string.schedule_seeker_title, otherMemberName));
          // In the seeker branch without confirmation the subtitle is hidden instead of given
          // text.
          findViewById(R.id.schedule_sub_title).setVisibility(View.GONE);
        }
      } else {
        setTitle(R.string.startdate_title);
        findViewById(R.id.skip_cta).setVisibility(View.GONE);
      }
    } else {
      ((CustomTextView) findViewById(R.id.schedule_title)).setText(
          R.string.schedule_provider_title);
      if (currentStep == OnboardingStep.SCHEDULE) {
        setTitle(R.string.schedule);
        findViewById(R.id.skip_cta).setVisibility(View.VISIBLE);
        if (schedule.needsConfirm) {
          ((CustomTextView) findViewById(R.id.schedule_title)).setText(
              getString(R.string.schedule_provider_confirm_title));
          ((CustomTextView) findViewById(R.id.schedule_sub_title)).setText(
              getString(R.string.schedule_provider_job_sub_title));
        } else {
          ((CustomTextView) findViewById(R.id.schedule_title)).setText(
              getString(R.string.schedule_provider_main_title));
          ((CustomTextView) findViewById(R.id.schedule_sub_title)).setText(
              getString(R.string.schedule_provider_sub_title));
        }
      } else {
        setTitle(R.string.startdate_title);
        findViewById(R.id.skip_cta).setVisibility(View.GONE);
      }
    }
    updateNextButton();
  }

  /**
   * Disables Next first, then enables it in two cases: a start-date step with schedule.startDate
   * set, or a schedule step with at least one time slot. Any other step leaves it disabled. A date
   * held only in pendingStartDate or updatedStartDate does not count.
   */
  public final void updateNextButton() {
    ((CustomTextView) findViewById(R.id.next_cta)).setEnabled(false);
    if (currentStep == OnboardingStep.START_DATE
        && schedule != null
        && schedule.startDate != null) {
      ((CustomTextView) findViewById(R.id.next_cta)).setEnabled(true);
    }
    if (currentStep == OnboardingStep.SCHEDULE) {
      if (schedule == null
          || schedule.timeSlots == null
          || schedule.timeSlots.size() <= 0) {
        ((CustomTextView) findViewById(R.id.next_cta)).setEnabled(false);
      } else {
        ((CustomTextView) findViewById(R.id.next_cta)).setEnabled(true);
      }
    }
  }

  /**
   * Expects day to sit in a row whose child 0 is the checkbox and child 1 is the day label, with a
   * weekday code such as "MON" as the checkbox tag. The checked state is flipped here, not by the
   * click itself. The row is then restyled and its time view is added or removed.
   */
  public final void onDayToggled(CheckBox day,
      TimeRange timeRange,
      String startTime,
      String endTime) {
    ViewGroup dayLayout = (ViewGroup) day.getParent();
    LayoutInflater inflater = getLayoutInflater();
    CustomTextView dayLabel = (CustomTextView) dayLayout.getChildAt(1);
    CheckBox checkbox = (CheckBox) dayLayout.getChildAt(0);
    checkbox.setChecked(!checkbox.isChecked());

    if (checkbox.isChecked()) {
      dayLabel.setTextColor(getResources().getColor(ColorIds.white));
      checkbox.setButtonDrawable(R.drawable.solid_black_circle);
      View timeView = inflater.inflate(R.layout.timetracking_onboard_days_selection, null, false);
      setupTimeWheels(timeView,
          dayLabel,
          timeRange,
          (String) checkbox.getTag(), startTime, endTime, true);
      // This index tag is what later insertions compare against to find their position.
      timeView.setTag(toDayIndex((String) checkbox.getTag()));
      int dayIndex = toDayIndex((String) checkbox.getTag());
      // Keep the selected days ordered by weekday
      for (int i = 0; i < 7; i++) {
        // Example: with MON (1) and THU (4) shown, toggling WED (3) skips MON because 3 > 1 and is
        // inserted at index 1 before THU because 3 <= 4, giving MON, WED, THU. Reaching an empty
        // slot appends the view instead.
        View childView = selectedDaysLayout.getChildAt(i);
        if (childView == null) {
          selectedDaysLayout.addView(timeView);
          break;
        } else if (dayIndex <= ((int) childView.getTag())) {
          selectedDaysLayout.addView(timeView, i);
          break;
        }
      }
      // The row keeps its time view in its tag so that unchecking can find and remove it.
      dayLayout.setTag(timeView);
    } else {
      dayLabel.setTextColor(getResources().getColor(ColorIds.black));
      checkbox.setButtonDrawable(R.drawable.black_ring);
      View timeView = (View) dayLayout.getTag();
      selectedDaysLayout.removeView(timeView);
    }
  }

  /**
   * Maps a three-letter weekday code to 0 for Sunday through 6 for Saturday. Any other string
   * falls to the default label and also yields 0, and a null string makes the switch throw
   * NullPointerException.
   */
  public static int toDayIndex(String day) {
    switch (day) {
      default:
      case "SUN":
        return 0;
      case "MON":
        return 1;
      case "TUE":
        return 2;
      case "WED":
        return 3;
      case "THU":
        return 4;
      case "FRI":
        return 5;
      case "SAT":
        return 6;
    }
  }

  /**
   * Fills one day's accordion row and resolves its start and end times. It stores the TimeRange on
   * the day label and the label on the apply-all checkbox so the listeners can reach them. Both
   * wheels are then positioned on the matching labels. When expandItem is false, a
   * DelayedScrollRunnable for the accordion is posted to run 100 ms later.
   */
  public final void setupTimeWheels(View accordionView,
      CustomTextView dayLabel,
      TimeRange timeRange,
      String str,
      String startTime,
      String endTime,
      boolean expandItem) {
    AccordionList accordionList = accordionView.findViewById(R.id.schedule_time_layout);
    CareCheckBox applyAll = accordionView.findViewById(R.id.apply_to_selected_days);
    // When set, the defaults take precedence over the times passed in.
    if (hasDefaultTimes) {
      startTime = defaultStartTime;
      endTime = defaultEndTime;
    }
    // Missing or empty times fall back to 08:00 AM and 05:00 PM in the TimeRange.
    if (startTime != null && !startTime.isEmpty()) {
      timeRange.startTime = startTime;
    } else {
      timeRange.startTime = "08:00 AM";
    }
    if (endTime != null && !endTime.isEmpty()) {
      timeRange.endTime = endTime;
    } else {
      timeRange.endTime = "05:00 PM";
    }
    dayLabel.setTag(timeRange);
    applyAll.setTag(dayLabel);
    accordionList.setLeftView(str);
    Calendar calendar = Calendar.getInstance();
    String startTime_selected = "08:00 AM";
    String endTime_selected = "05:00 PM";

    if (!startTime.equals("")) {
      // Parsing and reformatting brings each time into the list's label form, so "8:00 AM" becomes
      // "08:00 AM" and indexOf below can find it in timeOptions. If parsing fails, the wheels keep
      // their default positions and the center text stays unset. If only the end time fails, the
      // start time has already been updated.
      try {
        calendar.setTime(new SimpleDateFormat("hh:mm a").parse(startTime));
        startTime_selected =
            new SimpleDateFormat("hh:mm a").format(calendar.getTime())
                .toUpperCase()
                .replaceAll("A.M.", "AM")
                .replaceAll("P.M.", "PM");
        calendar.setTime(new SimpleDateFormat("hh:mm a").parse(endTime));
        endTime_selected =
            new SimpleDateFormat("hh:mm a").format(calendar.getTime())
                .toUpperCase()
                .replaceAll("A.M.", "AM")
                .replaceAll("P.M.", "PM");
        accordionList.setCenterView(startTime.toUpperCase() + "-" + endTime.toUpperCase());
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }

    // The start wheel, the accordion handler and the apply-all handler work on a copy of
    // timeOptions, while the end wheel gets timeOptions itself.
    ArrayList<String> timeOptionCopy = new ArrayList<>();
    timeOptionCopy.addAll(timeOptions);
    WheelView timeWheelStart = accordionView.findViewById(R.id.wheel_view_1);
    timeWheelStart.setOffset(2);
    timeWheelStart.setItems(timeOptionCopy);
    // indexOf returns -1 when the label is not in the list.
    timeWheelStart.setSeletion(timeOptionCopy.indexOf(startTime_selected));
    selectedStartTime = startTime_selected;
    // The last argument tells the shared listener class whether it serves the start wheel (0) or
    // the end wheel (1).
    timeWheelStart.setOnWheelViewListener(
        new WheelListener(this, applyAll, timeRange, dayLabel, accordionList, 0));

    WheelView timeWheelEnd = accordionView.findViewById(R.id.wheel_view_2);
    timeWheelEnd.setOffset(2);
    timeWheelEnd.setItems(timeOptions);
    timeWheelEnd.setSeletion(timeOptions.indexOf(endTime_selected));
    selectedEndTime = endTime_selected;
    timeWheelEnd.setOnWheelViewListener(
        new WheelListener(this, applyAll, timeRange, dayLabel, accordionList, 1));

    accordionList.setItemClickHandler(
        new ClickListenerFactory(this, timeWheelStart, timeOptionCopy, timeWheelEnd, 0));

    applyAll.setOnClickListener(new ClickHandler(this, 20, timeOptionCopy));
    if (!expandItem) {
      new Handler().postDelayed(new DelayedScrollRunnable(this, 26, accordionList), 100);
    }
  }

  /**
   * Acts only on RESULT_OK, for three request codes. 2002 returns a picked start date. 2000 either
   * returns a schedule or ends this screen. 3000 returns a schedule whose step decides which
   * layout to show.
   */
  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 2002) {
        String dateStr = data.getStringExtra("start_date");
        scheduleDateView.setTextColor(getResources().getColor(ColorRes.black_text));
        // A ParseException or any other exception, such as one from a missing date, leaves the
        // date text null.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-mm-dd");
        DateFormat outputFormat = new SimpleDateFormat("mm/dd/yy");
        String formattedDate;
        try {
          formattedDate = outputFormat.format(inputFormat.parse(dateStr));
        } catch (ParseException e) {
          e.printStackTrace();
          formattedDate = null;
        } catch (Exception e) {
          e.printStackTrace();
          formattedDate = null;
        }
        scheduleDateView.setText(formattedDate);
        // Before onboarding is completed the date goes into schedule.startDate, and after that
        // into schedule.updatedStartDate. With no schedule loaded it goes into pendingStartDate in
        // both cases.
        if (postMatchData == null || postMatchData.status != PostMatchStatus.COMPLETED) {
          if (schedule != null) {
            schedule.startDate = DateFormatter.parseDate(dateStr, "yyyy-MM-dd");
          } else {
            pendingStartDate = DateFormatter.parseDate(dateStr, "yyyy-MM-dd");
          }
        } else {
          if (schedule != null) {
            schedule.updatedStartDate = DateFormatter.parseDate(dateStr, "yyyy-MM-dd");
          } else {
            pendingStartDate = DateFormatter.parseDate(dateStr, "yyyy-MM-dd");
          }
        }
        scheduleDateView.setCompoundDrawablesWithIntrinsicBounds(0,
            0,
            DrawableIds.ic_calendar_updated_gray,
            0);
        updateNextButton();
      } else if (requestCode == 2000) {
        if (data != null && data.getBooleanExtra("showScheduleSetupScreen", false)) {
          schedule = BundleUtils.getSerializableExtra(data, "schedule", JobSchedule.class);
        } else {
          // Without the showScheduleSetupScreen flag, the returned data is passed straight on as
          // this activity's result.
          setResult(RESULT_OK, data);
          finish();
        }
      } else if (requestCode == 3000) {
        // This local variable shadows the field. The field is filled from it only if no schedule
        // was loaded, so an existing one is kept.
        JobSchedule schedule = BundleUtils.getSerializableExtra(data, "schedule", JobSchedule.class);
        if (schedule != null) {
          currentStep = schedule.step;
          if (currentStep == OnboardingStep.SCHEDULE) {
            startDateLayout.setVisibility(View.GONE);
            scheduleLayout.setVisibility(View.VISIBLE);
          } else if (currentStep == OnboardingStep.START_DATE) {
            startDateLayout.setVisibility(View.VISIBLE);
            scheduleLayout.setVisibility(View.GONE);
          } else {
            // A step other than SCHEDULE or START_DATE ends the flow and passes the returned data
            // on; updateTitles still runs afterwards.
            setResult(Activity.RESULT_OK, data);
            finish();
          }
          if (this.schedule == null) {
            this.schedule = schedule;
          }
          updateTitles();
        }
      }
    }
  }

  /**
   * Writes the same keys that the launch extras use, so onCreate can read either source alike.
   * schedule, currentStep and pendingStartDate are not saved, so after recreation the step comes
   * from postMatchData again.
   */
  @Override public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("schedule_id", scheduleId);
    outState.putLong("otherMemberId", otherMemberId);
    outState.putString("otherMemberName", otherMemberName);
    outState.putSerializable("entry_point", entryPoint);
    outState.putLong("jobId", jobId);
    outState.putString("source", source);
    outState.putSerializable("postMatchData", postMatchData);
  }

  @Override public final void onBackPressed() {
    // Back from a later step returns to the start-date step unless skipping is disabled. This
    // treats a schedule that has not loaded yet as allowing the return.
    if (currentStep != OnboardingStep.START_DATE && (schedule == null || !schedule.skipDisabled)) {
      scheduleLayout.setVisibility(View.GONE);
      startDateLayout.setVisibility(View.VISIBLE);
      currentStep = OnboardingStep.START_DATE;
    } else {
      super.onBackPressed();
    }
    // The titles refresh on both paths, including after the default back handling.
    updateTitles();
  }
}
