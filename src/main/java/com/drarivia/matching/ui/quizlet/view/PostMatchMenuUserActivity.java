/*
 * Runs the post-match management screen for one other member and job. The member id, job id,
 * source and service come from the launching intent, from a later intent, or from saved state, and
 * every resume asks ScheduleRepository to load the schedule with a listener bound to this
 * activity. The update methods then draw the time-sheet chart, footer, status labels and the
 * checklist, reminder and schedule rows from postMatch, so postMatch must be set before they run.
 * Tooltip tasks posted on handlers are removed in onPause. Results from opened screens copy
 * schedule flags into postMatch and may open schedule setup or pay rate.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsEvents;

import com.drarivia.common.ui.DayFragment;
import com.drarivia.common.ui.DayFragmentListener;
import app.ui.DayAdapter;
import com.drarivia.common.ui.ThumbSlider;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.Corner;
import com.drarivia.patternlib.TooltipFragment;
import com.drarivia.sdk.caremodules.PayMode;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.TimeSheet;
import com.drarivia.sdk.caremodules.TimeSheetEntry;
import com.drarivia.sdk.caremodules.PaymentSdkModule;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import com.drarivia.sdk.caremodules.PostMatchData;
import com.drarivia.sdk.caremodules.TimeSheetStatus;
import app.base.BaseActivity;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import listeners.AvailabilityUpdatedListener;
import listeners.BookingUpdatedListener;
import listeners.EventTapListener;
import listeners.ScheduleLoadedListener;
import listeners.TooltipTapListener;

import com.drarivia.sdk.caremodules.PaymentSdkModule;
import navigation.ScheduleSetupNavigator;

import compat.BundleUtils;

import app.res.AdditionalPetType;
import app.res.DismissAnimationListener;

import app.AppComponent;


import network.CareRequestGroup;

import navigation.ScheduleSetupNavigator;

import util.HashUtil;

import matching.R;

public class PostMatchMenuUserActivity extends BaseActivity implements DayFragmentListener {
    public static final int NO_REQUEST_CODE = 0;

    /**
     * Replaced by a new instance each time updateChart draws a time sheet with hours; stays null
     * until then, so readers check it first.
     */
    public DayFragment dayFragment;
    /**
     * Restored from saved state on recreation and written again in onSaveInstanceState; the
     * launching intent never carries it.
     */
    public JobSchedule schedule;
    public AvailabilityUpdatedListener presenter;
    /**
     * Null on a fresh start and restored from saved state otherwise. onResume checks it to pick
     * the care request group, while most drawing methods dereference it without a check.
     */
    public PostMatchData postMatch;
    public long otherMemberId;
    public long jobId;
    public String source;
    public ServiceType service;
    /**
     * Created only when a tooltip is shown, hence the null checks in onPause before tasks are
     * removed.
     */
    public Handler timerHandler, checklistHandler, reminderHandler;
    public EventTapListener timerTask, checklistTask;
    /**
     * Kept across updateChart calls so the placeholder is inflated at most once and afterwards
     * only switched between visible and gone.
     */
    public View noHoursView;
    /**
     * Cleared in onPause and set again in onResume.
     */
    public boolean resumed = true;

    /**
     * The extra keys must match those read in onCreate and onNewIntent. With CLEAR_TOP and
     * SINGLE_TOP, an instance already in the task has the activities above it finished and
     * receives the intent through onNewIntent instead of being created again.
     */
    public static void start(BaseActivity activity, long otherMemberId, long jobId, String source, ServiceType service, int requestCode) {
        Intent intent = new Intent(activity, PostMatchMenuUserActivity.class);
        intent.putExtra("otherMemberId", otherMemberId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("source", source);
        intent.putExtra("serviceId", service);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_match_menu_user);

        // The title depends only on whether the session user is a seeker, not on any extra.
        setTitle(UserSession.getInstance().isSeeker()?"Manage Caregiver":"Manage Job");


        // A fresh launch reads the intent, where missing ids default to 0. A recreation reads the
        // bundle, which also brings back postMatch and schedule.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            otherMemberId = intent.getLongExtra("otherMemberId", 0);
            jobId = intent.getLongExtra("jobId", 0);
            source = intent.getStringExtra("source");
            service = BundleUtils.getSerializableExtra(intent, "serviceId", ServiceType.class);
        } else {
            otherMemberId = savedInstanceState.getLong("otherMemberId");
            postMatch = BundleUtils.getSerializable(savedInstanceState, "postMatch", PostMatchData.class);
            jobId = savedInstanceState.getLong("jobId");
            source = savedInstanceState.getString("source");
            service = BundleUtils.getSerializable(savedInstanceState, "serviceId", ServiceType.class);
            schedule = BundleUtils.getSerializable(savedInstanceState, "schedule", JobSchedule.class);
        }

        // Built anew on each create and never saved.
        presenter = new AvailabilityUpdatedListener(this, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. Only the four intent fields
        // are replaced; postMatch and schedule keep their earlier values until the reload that
        // onResume starts after a new intent.
        setIntent(intent);
        otherMemberId = intent.getLongExtra("otherMemberId", 0);
        jobId = intent.getLongExtra("jobId", 0);
        source = intent.getStringExtra("source");
        service = BundleUtils.getSerializableExtra(intent, "serviceId", ServiceType.class);
    }

    @Override
    public final void onPause() {
        // Pending tooltip tasks are removed so they do not fire while the screen is paused; a
        // handler that was never created is skipped.
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerTask);
        }
        if (checklistHandler != null) {
            checklistHandler.removeCallbacks(checklistTask);
        }
        resumed = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        // With no postMatch yet the default group is used, otherwise the background one. The
        // schedule is reloaded on every resume, including the one that follows onNewIntent.
        CareRequestGroup _careRequestGroup =  (postMatch == null)?defaultCareRequestGroup():backgroundCareRequestGroup();
        ScheduleRepository.getInstance().loadSchedule(_careRequestGroup, otherMemberId, new ScheduleLoadedListener(this, 2));
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Writes the same keys onCreate reads back; postMatch and schedule go in as Serializable
        // values.
        savedInstanceState.putLong("otherMemberId", otherMemberId);
        savedInstanceState.putSerializable("postMatch", postMatch);
        savedInstanceState.putLong("jobId", jobId);
        savedInstanceState.putString("source", source);
        savedInstanceState.putSerializable("serviceId", service);
        savedInstanceState.putSerializable("schedule", schedule);
    }

    /**
     * Uses midnight at the start of that day in the device's default zone, so the same LocalDate
     * maps to a different instant if the zone changes.
     */
    public static Date toDate(LocalDate localDate) {
        return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Gives month/day with no year and no leading zeros. Calendar.MONTH is zero-based, hence the
     * +1, so month index 2 and day 5 give "3/5". A null date gives an empty string.
     */
    public static String formatMonthDay(Date date) {
        if (null == date) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gives the full month name in the default locale followed by the day, such as "March 5", or
     * an empty string when startDate is null; postMatch itself must not be null.
     */
    public final String getStartDateLabel() {
        if (postMatch.startDate == null) {
            return "";
        }

        Calendar calendarNow = new GregorianCalendar();
        calendarNow.setTime(postMatch.startDate);

        return calendarNow.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                        + " " +  calendarNow.get(Calendar.DATE);
    }

    /**
     * True only when the time sheet's periodStart, taken at local midnight, has the same year,
     * month and day as now. postMatch.timeSheet and its periodStart must be non-null.
     */
    public final boolean isStartToday() {
        Calendar calendarStarted = new GregorianCalendar();
        Calendar calendarNow = new GregorianCalendar();

        calendarStarted.setTime(toDate(postMatch.timeSheet.periodStart));

        return (calendarStarted.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR))
                && calendarStarted.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH)
                && calendarStarted.get(Calendar.DAY_OF_MONTH) == calendarNow.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sets the checklist row's complete or incomplete icon and its text, and stores the action as
     * the row's tag, replacing any earlier tag.
     */
    public final void updateChecklistItem(boolean isReminderDone, String text, BookingUpdatedListener action) {
        final ImageView icon = findViewById(R.id.action_checklist_img);
        final CustomTextView title = findViewById(R.id.action_checklist_text);
        if (isReminderDone) {
            icon.setImageResource(AdditionalPetType.ic_job_guide_complete);
        } else {
            icon.setImageResource(R.drawable.ic_job_guide_incomplete);
        }
        title.setText(text);
        findViewById(R.id.action_checklist).setTag(action);
    }

    /**
     * Works like the checklist row, but for the reminder row with its own pair of icons.
     */
    public final void updateReminderItem(boolean isReminderDone, String text, BookingUpdatedListener action) {
        final ImageView icon = findViewById(R.id.action_reminder_img);
        final CustomTextView title = findViewById(R.id.action_reminder_text);
        if (!isReminderDone) {
            icon.setImageResource(R.drawable.ic_reminder_incomplete);
        } else {
            icon.setImageResource(R.drawable.ic_reminder);
        }
        title.setText(text);
        findViewById(R.id.action_reminder).setTag(action);
    }

    /**
     * Unlike the other rows, the icon comes in as a resource id and the tag is always SCHEDULE.
     */
    public final void updateScheduleItem(int icon, String text) {
        final ImageView img = findViewById(R.id.action_schedule_img);
        final CustomTextView title = findViewById(R.id.action_schedule_text);
        img.setImageResource(icon);
        title.setText(text);
        findViewById(R.id.action_schedule).setTag(BookingUpdatedListener.SCHEDULE);
    }


    public final void updatePaymentSummary() {
        TimeSheet timeSheet = postMatch.timeSheet;

        // In SALARY pay mode the right footer title becomes the weekly or bi-weekly label, and any
        // other frequency, or none, sets null text. Other pay modes leave the title as it was.
        if (timeSheet.payMode == PayMode.SALARY) {
            String text = null;
            if (timeSheet.payFrequency != null) {
                switch (timeSheet.payFrequency) {
                    case WEEKLY:
                        text = getString(R.string.post_match_menu_earned_weekly);
                        break;

                    case BIWEEKLY:
                        text = getString(R.string.post_match_menu_earned_bi_weekly);
                        break;

                    default:
                        break;
                }
            }

            ((CustomTextView) findViewById(R.id.chart_footer_right_payment_title)).setText(text);
        }

        ((CustomTextView) findViewById(R.id.chart_footer_right_payment))
                .setText("$" + String.format("%.2f", postMatch.timeSheet.totalAmount));
    }

    /**
     * Does nothing without a time sheet. Otherwise it draws a no-hours placeholder or a
     * DayFragment chart, then the date-range title, the footer or edit prompt, and logs an
     * impression. startDate, endDate and periodStart are passed to toDate and must be non-null.
     */
    public final void updateChart() {
        if (postMatch.timeSheet != null) {
            // Showing Timesheet
            findViewById(R.id.title).setVisibility(View.GONE);

            // Zero or negative total hours show the placeholder and hide the chart fragment's view
            // without removing the fragment.
            if (postMatch.timeSheet.totalHours <= 0) {
                if (noHoursView == null) {
                    FrameLayout container = findViewById(R.id.chart);
                    noHoursView = getLayoutInflater().inflate(DismissAnimationListener.no_hours_worked, null);
                    container.addView(noHoursView);
                }
                if (dayFragment != null) {
                    if (dayFragment.getView() != null) {
                        dayFragment.getView().setVisibility(View.GONE);
                    }
                }
                noHoursView.setVisibility(View.VISIBLE);
            } else {
                if (noHoursView != null) {
                    noHoursView.setVisibility(View.GONE);
                }

                final int maxValue = postMatch.timeSheet.maxValue;

                // Each call that has hours puts a new fragment in place of whatever occupies the
                // chart container. The max value goes in as an argument, and the fragment reports
                // taps back to this activity through its listener field.
                DayFragment fragment = new DayFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("max-value", maxValue);
                fragment.setArguments(arguments);
                dayFragment = fragment;
                fragment.listener = this;

                final FragmentManager childFragmentManager = this.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction(
                );
                transaction.replace(R.id.chart, dayFragment, null);
                // commit is carried out later, not at once, so the fragment's view and adapter may
                // not exist yet when the entries are filled in below.
                transaction.commit();

                ArrayList<ThumbSlider> _timeSheet = new ArrayList<>();
                for (TimeSheetEntry item : postMatch.timeSheet.entries) {
                    // Each entry becomes a slider item built from its date text, then its end
                    // value, then its start value.
                    _timeSheet.add(new ThumbSlider(item.date.toString(), item.end, item.start));
                }

                // Hand the new entries and limit to the fragment and its adapter
                DayFragment chartFragment = dayFragment;
                // The limit and entries are also set directly on the fragment. If the adapter
                // already exists, it gets the same limit and items and is told to redraw.
                int chartMaxValue = chartFragment.maxValue = postMatch.timeSheet.maxValue;
                ArrayList entries = chartFragment.dayViews;
                entries.clear();
                entries.addAll(_timeSheet);
                DayAdapter adapter = chartFragment.dayAdapter;
                if (adapter != null) {
                    adapter.maxValue = chartMaxValue;
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(entries);
                    chartFragment.dayAdapter.notifyDataSetChanged();
                }
            }
            findViewById(R.id.chart_container).setVisibility(View.VISIBLE);

            TextView chartSubTitle = findViewById(R.id.chart_duration_text);
            TextView chartTitle = findViewById(R.id.chart_title);

            // The range label joins the month name and day of startDate and endDate, such as "May
            // 5-11" within one month or "June 28-July 3" across months. The same text goes to
            // title and subtitle, and the title is replaced just below.
            Calendar calendarStarted = Calendar.getInstance();
            calendarStarted.setTime(toDate(postMatch.timeSheet.startDate));
            String startMonth = calendarStarted.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            String startDay = String.valueOf(calendarStarted.get(Calendar.DAY_OF_MONTH));

            calendarStarted.setTime(toDate(postMatch.timeSheet.endDate));
            String endMonth = calendarStarted.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
            String endDay = String.valueOf(calendarStarted.get(Calendar.DAY_OF_MONTH));

            // Months are compared by display name only.
            if (startMonth.equals(endMonth)) {
                startMonth = startMonth + " " + startDay + "-" + endDay;
                chartTitle.setText(startMonth);
                chartSubTitle.setText(startMonth);
            } else {
                startMonth = startMonth + " " + startDay + "-" + endMonth + " " + endDay;
                chartTitle.setText(startMonth);
                chartSubTitle.setText(startMonth);
            }

            final Date currentDate = new Date();
            // If now falls between startDate's midnight and endDate's midnight, the title is the
            // time sheet title. Otherwise a period starting today gets the same title, and for a
            // seeker this changes to the submitted title naming the other party when the sheet is
            // SUBMITTED, or PAID with a submitted date. Any other case shows the upcoming schedule
            // title.
            if (currentDate.getTime() >= toDate(postMatch.timeSheet.startDate).getTime()
                    && currentDate.getTime() <= toDate(postMatch.timeSheet.endDate).getTime()) {
                chartTitle.setText(R.string.time_sheet_title);
            } else {
                if (isStartToday()) {
                    chartTitle.setText(R.string.time_sheet_title);
                    if (UserSession.getInstance().isSeeker()) {
                        if(postMatch.timeSheet.status == TimeSheetStatus.SUBMITTED
                                || (postMatch.timeSheet.status == TimeSheetStatus.PAID
                                    && postMatch.timeSheet.submittedDate != null)) {
                            chartTitle.setText(getString(R.string.time_sheet_submitted_title, postMatch.name));
                        }
                    }
                } else {
                    chartTitle.setText(R.string.upcoming_schedule);
                }
            }

            // A period starting today shows the footer with hours and pay plus a status label
            // chosen by role. Any other period shows the edit icon and then either the edit
            // prompt, when editing is allowed, or the same footer.
            if (isStartToday()) {
                findViewById(R.id.chart_footer).setVisibility(View.VISIBLE);

                ((CustomTextView) findViewById(R.id.chart_footer_left_hours))
                        .setText(String.format("%.2f", postMatch.timeSheet.hours));

                updatePaymentSummary();

                if (UserSession.getInstance().isSeeker()) {
                    final CustomTextView reviewText = findViewById(R.id.chart_review_img);
                    final CustomTextView submitText = findViewById(R.id.chart_paid_label);

                    // Seekers see the review-and-pay prompt for NEW, SUBMITTED and APPROVED, and
                    // for PAID the paid label dated by periodStart; a null or other status changes
                    // nothing.
                    if (postMatch.timeSheet.status != null) {
                        switch (postMatch.timeSheet.status) {
                            case NEW:
                            case SUBMITTED:
                            case APPROVED:
                                reviewText.setVisibility(View.VISIBLE);
                                reviewText.setText(getString(R.string.time_sheet_review_pay));
                                break;

                            case PAID:
                                // clearAnimation stops any animation on the prompt before it is
                                // hidden.
                                reviewText.clearAnimation();
                                reviewText.setVisibility(View.GONE);
                                submitText.setVisibility(View.VISIBLE);
                                submitText.setText(getString(R.string.time_sheet_paid, formatMonthDay(toDate(postMatch.timeSheet.periodStart))));
                                break;

                            default:
                                break;
                        }
                    }
                } else {
                    final CustomTextView reviewText = findViewById(R.id.chart_review_img);
                    final CustomTextView submitText = findViewById(R.id.chart_submitted_label);
                    final CustomTextView paidLabel = findViewById(R.id.chart_paid_label);

                    // Providers see the submit prompt for NEW, the submitted badge dated by
                    // submittedDate for SUBMITTED and APPROVED, and for PAID only the paid label
                    // dated by periodStart.
                    if (postMatch.timeSheet.status != null) {
                        switch (postMatch.timeSheet.status) {
                            case NEW:
                                reviewText.setVisibility(View.VISIBLE);
                                reviewText.setText(getString(R.string.time_sheet_review_submit));
                                break;
                            case SUBMITTED:
                                reviewText.clearAnimation();
                                reviewText.setVisibility(View.GONE);
                                submitText.setVisibility(View.VISIBLE);
                                // submittedDate goes through toDate here, so it must be set for
                                // this state.
                                submitText.setText(getString(R.string.time_sheet_submitted_badge, formatMonthDay(toDate(postMatch.timeSheet.submittedDate))));
                                break;

                            case APPROVED:
                                reviewText.clearAnimation();
                                reviewText.setVisibility(View.GONE);
                                submitText.setVisibility(View.VISIBLE);
                                submitText.setText(getString(R.string.time_sheet_submitted_badge,
                                        formatMonthDay(toDate(postMatch.timeSheet.submittedDate))));
                                break;

                            case PAID:
                                reviewText.clearAnimation();
                                reviewText.setVisibility(View.GONE);

                                submitText.clearAnimation();
                                submitText.setVisibility(View.GONE);

                                paidLabel.setVisibility(View.VISIBLE);
                                paidLabel.setText(getString(R.string.time_sheet_paid, formatMonthDay(toDate(postMatch.timeSheet.periodStart))));
                                break;

                            default:
                                break;
                        }
                    }
                }
            } else {
                findViewById(R.id.chart_edit_img).setVisibility(View.VISIBLE);

                // When editing is allowed, the subtitle names the other party and the start date
                // for seekers, and shows only the start date label for providers.
                if (postMatch.canEdit) {
                    findViewById(R.id.chart_edit_sub_title).setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isSeeker()) {
                        ((CustomTextView) findViewById(R.id.chart_edit_sub_title))
                                .setText(getString(R.string.seeker_post_match_menu3_title1,
                                        postMatch.name,
                                        getStartDateLabel()));
                    } else {
                        ((CustomTextView) findViewById(R.id.chart_edit_sub_title))
                                .setText(getString(R.string.provider_post_match_menu4_title1,
                                        getStartDateLabel()));
                    }
                } else {
                    findViewById(R.id.chart_footer).setVisibility(View.VISIBLE);

                    ((CustomTextView) findViewById(R.id.chart_footer_left_hours))
                            .setText(String.format("%.2f", postMatch.timeSheet.hours));
                    updatePaymentSummary();
                }
            }

            // Log impression of TimeSheet
            long timeSheetId = postMatch.timeSheetId;
            // The queued event carries the session id, type, event type and name, platform and the
            // time sheet id as text. It is sent on every updateChart call that has a time sheet.
            Context context = AnalyticsEvents.appContext;
            ArrayList params = new ArrayList<>();
            params.add(new EventLogger.Param("session", UserSession.getInstance().getSessionId()));
            params.add(new EventLogger.Param("type", "event"));
            ArrayList eventParams = HashUtil.newParamList("eventType", "Impression", params, "eventName", "TIMETRACKING_TIMESHEET_VIEWS");
            eventParams.add(new EventLogger.Param("platform", "android"));
            eventParams.add(new EventLogger.Param("member_time_sheet_id", HashUtil.concat("", timeSheetId)));
            EventLoggerService.enqueueWriteWithAttributes(AnalyticsEvents.appContext, params, eventParams);
        }
    }

    /**
     * Shows the checklist tooltip when the current role has not finished its quizlet. Otherwise it
     * falls through to the reminder tooltip, so one call shows at most one of the two.
     */
    public final void showChecklistTooltip() {
        if ((UserSession.getInstance().isSeeker() && !postMatch.quizletDone)
                || (UserSession.getInstance().isProvider() && !postMatch.providerQuizletDone)) {
            ImageView icon = findViewById(R.id.action_checklist_img);

            TooltipFragment tooltip = new TooltipFragment();
            // A fresh handler is made on each call; onPause removes checklistTask from it.
            checklistHandler = new Handler();

            String message;
            if (UserSession.getInstance().isSeeker()) {
                message = getString(R.string.seeker_tooltip_quizlet, postMatch.name);
            } else {
                message = getString(R.string.provider_tooltip_quizlet);
            }

            tooltip.actionListener = new TooltipTapListener(this, tooltip, 2);
            tooltip.text = message;
            tooltip.showAt(getSupportFragmentManager(), icon, Corner.BOTTOM_LEFT);

            checklistTask = new EventTapListener(this, tooltip, 2);
            // The task runs 5000 ms, or five seconds, after the tooltip is shown.
            checklistHandler.postDelayed(checklistTask, 5000);
        } else {
            showReminderTooltip();
        }
    }

    public final void showReminderTooltip() {
        // Only seekers who have the reminder enabled and not yet done get this tooltip; its task
        // is posted five seconds later on reminderHandler.
        if (UserSession.getInstance().isSeeker() && !postMatch.reminderDone && postMatch.reminderEnabled) {

            ImageView icon = findViewById(R.id.action_reminder_img);

            TooltipFragment tooltip = new TooltipFragment();
            reminderHandler = new Handler();

            String message = getString(R.string.seeker_tooltip_reminder);

            tooltip.actionListener = new TooltipTapListener(this, tooltip, 0);
            tooltip.text = message;
            tooltip.showAt(getSupportFragmentManager(), icon, Corner.BOTTOM_LEFT);

            EventTapListener reminderTask = new EventTapListener(this, tooltip, 0);

            reminderHandler.postDelayed(reminderTask, 5000);
        }
    }

    @Override
    public final void onChartAreaTapped() {
        // Tracks the tap, then opens time tracking for this time sheet and member with request
        // code 3000.
        AnalyticsEvents.trackEvent("timetracking_chart_area");
        ScheduleSetupNavigator navigationModule = AppComponent.instance.getModules().scheduleSetupProvider;
        navigationModule.openTimeTracking(this, postMatch.timeSheetId, otherMemberId, 3000);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; the schedule is taken from the result's extras when
        // there are any.
        if (resultCode == BaseActivity.RESULT_OK) {
            JobSchedule schedule = null;
            if (data != null) {
                schedule = BundleUtils.getSerializableExtra(data, "schedule", JobSchedule.class);
            }

            // Request code 5000, or any result carrying a schedule marked as set, copies the
            // pay-rate and schedule flags into postMatch. It then opens schedule setup with
            // request 1000 when showScheduleSetupScreen is true, or else pay rate with request
            // 6000 when showPayRateScreen is true.
            if (requestCode == 5000 || (schedule != null && schedule.scheduleSet)) {
                postMatch.payRateSet = schedule.payRateSet;
                postMatch.scheduleSet = schedule.scheduleSet;

                boolean showScheduleSetupScreen = data.getBooleanExtra("showScheduleSetupScreen", false);
                if (showScheduleSetupScreen) {
                    ScheduleSetupNavigator navigationModule = AppComponent.instance.getModules().scheduleSetupProvider;
                    navigationModule.openScheduleSetup(this, postMatch, otherMemberId, jobId, source, EntryPoint.POST_MATCH, 1000);
                } else if (data.getBooleanExtra("showPayRateScreen", false)) {
                    PaymentSdkModule paymentSdkModule = AppComponent.instance.getModules().paymentSdkProvider;
                    paymentSdkModule.openPayRate(this, schedule, jobId, source, EntryPoint.POST_MATCH, 6000);
                }
            }
        }
    }
}
