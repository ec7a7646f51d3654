/*
 * Shows one time sheet for review and payment and lets the user act on it. onCreate reads the
 * sheet and member ids from the launching intent or from saved state, builds an IndexClickListener
 * around them, and starts loadTimeSheet, which asks ScheduleRepository for the sheet and hides the
 * content until it arrives. populateUi reads the activity's timeSheet field and fills the header,
 * the DayFragment chart, the totals and badges, and the action button, choosing what to show from
 * the user's role, days past due, status and pay date. A calendar overlay opened from the toolbar
 * closes on an outside tap or on back. onActivityResult takes results from other screens, either
 * replacing the sheet or opening a follow-up flow.
 */
package com.drarivia.scheduling.ui.timeTracking.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ResponseCallback;

import com.drarivia.common.ui.DayFragment;
import com.drarivia.common.ui.DayFragmentListener;
import com.drarivia.common.ui.ThumbSlider;
import com.drarivia.common.ui.DropDownClickListener;
import com.drarivia.patternlib.CareCalendarOverlayView;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.NavigationItem;
import app.ui.resources.StyleRes;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.patternlib.IdResources;
import com.drarivia.sdk.caremodules.PayMode;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.TimeSheet;
import com.drarivia.sdk.caremodules.TimeSheetEntry;
import com.drarivia.sdk.caremodules.PaymentSdkModule;
import com.drarivia.sdk.caremodules.TimeSheetStatus;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.UserSession;
import com.drarivia.sdk.caremodules.PaymentType;
import com.drarivia.sdk.caremodules.ReviewSubmitRequest;
import app.base.BaseActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import adapters.ActionClickListener;

import app.ui.resources.Drawables;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import util.ViewUtils;

import input.AdditionalPayWatcher;

import app.res.DismissAnimationListener;

import u90.DateFormatter;

import timesheet.IndexClickListener;

import app.core.scheduling.Ids;
import scheduling.BillingType;
import app.core.scheduling.Strings;
import scheduling.UpgradeTypeSwitchMap;
import app.core.scheduling.Colors;

import app.AppComponent;
import app.resources.ViewIds;

import tracking.ClickListenerFactory;
import tracking.TimeSheetObserver;

import compat.BundleUtils;

import listeners.OverlayCallback;


/**
 * Implements DayFragmentListener so the chart can report taps on its area back to this activity.
 * Most fields are public, and populateUi, being static, reads and writes them through the activity
 * it is given.
 */
public class ReviewScheduleDetailsActivity extends BaseActivity implements DayFragmentListener {
    public final static int DEFAULT_VALUE = 0;
    /**
     * Built in onCreate from the resolved ids. It holds the loaded sheet, the loading state and
     * the timeSheetData value that the observers react to, and it is shared with the events
     * adapter.
     */
    public IndexClickListener timeSheetViewModel;
    /**
     * Comes from the "timeSheetId" intent extra on first start (0 when absent) and from saved
     * state after recreation; saved again in onSaveInstanceState.
     */
    public long timeSheetId;
    /**
     * Resolved the same way as timeSheetId. It also identifies the member when a schedule is
     * reloaded in onActivityResult.
     */
    public long otherMemberId;
    public boolean isLoaded;
    /**
     * The sheet that populateUi, the badges, isPayDateToday and the info dialog all read. Each of
     * them needs it to be non-null, so none may run before a sheet has been set.
     */
    public TimeSheet timeSheet;
    /**
     * Adapter for the events list; populateUi replaces its entries and pay frequency at the end of
     * each run.
     */
    public ActionClickListener eventsAdapter;
    public CustomTextView nextCtaButton;
    /**
     * Input inside the additional-pay row. populateUi reassigns it from a freshly inflated view
     * only when the payment section is shown, so it may still be null or hold an earlier view,
     * which is why later code checks it for null.
     */
    public MaterialEditText additionalPayInput;
    /**
     * Restored from the fragment manager under the tag "days" after recreation, otherwise created
     * in onCreate, so one fragment instance survives configuration changes.
     */
    public DayFragment dayFragment;
    /**
     * Inflated on first need into chart_view when the sheet has no hours, then reused and only
     * shown or hidden on later runs.
     */
    public View noHoursView;
    /**
     * Opaque origin string from the "source" extra, kept across recreation and passed on when the
     * pay rate screen is opened.
     */
    public String source;


    /**
     * Order matters here: the ids must be resolved before the IndexClickListener is built from
     * them, and the fragment must exist before the transaction that places it.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(BillingType.activity_review_schedule_details);
        Intent intent = getIntent();
        FragmentManager fragmentManager = getSupportFragmentManager();

        // A null bundle means a fresh start, so values come from the intent. Otherwise they come
        // from what onSaveInstanceState wrote, under the same keys.
        if (savedInstanceState == null) {
            timeSheetId = intent.getLongExtra("timeSheetId", 0);
            otherMemberId = intent.getLongExtra("otherMemberId", 0);
            source = intent.getStringExtra("source");
        } else {
            timeSheetId = savedInstanceState.getLong("timeSheetId");
            otherMemberId = savedInstanceState.getLong("otherMemberId");
            // Returns the fragment instance the manager kept, so it is not rebuilt and its state
            // is not lost.
            dayFragment = (DayFragment) fragmentManager.getFragment(savedInstanceState, "days");
            source = savedInstanceState.getString("source", null);
        }

        timeSheetViewModel = new IndexClickListener(this, getApplication(), timeSheetId, otherMemberId);
        // An empty string makes loadTimeSheet look the sheet up by time sheet id.
        loadTimeSheet("");
        nextCtaButton = findViewById(Ids.next_cta);
        // Only a fragment built here gets the "max-value" argument and this activity as listener;
        // a restored fragment keeps what it already had.
        if (dayFragment == null) {
            DayFragment fragment = new DayFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("max-value", 8);
            fragment.setArguments(bundle);
            dayFragment = fragment;
            dayFragment.listener = this;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace with the "days" tag runs on every create, and it is the same tag used to save
        // and restore the fragment.
        transaction.replace(Ids.chart_view, dayFragment, "days");
        transaction.commit();

        RecyclerView recyclerView = findViewById(Ids.time_sheet_events_layout);
        eventsAdapter = new ActionClickListener(this, timeSheetViewModel);
        // Orientation 1 is LinearLayoutManager.VERTICAL; the list is not reversed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        // Nested scrolling is turned off so the list scrolls together with the surrounding layout
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(eventsAdapter);
        // ClickListenerFactory takes this activity and an integer selector; the same class is used
        // with different selectors for the other clickable views on this screen.
        nextCtaButton.setOnClickListener(new ClickListenerFactory(this, 2));

        View titleLayout = findViewById(ViewIds.toolbar_content);
        TextView textView = findViewById(ViewIds.care_spinner_title);
        ImageView arrow = findViewById(ViewIds.drop_down_indicator);

        CareCalendarOverlayView calendarView = findViewById(Ids.calendarOverlayView);
        titleLayout.setVisibility(View.VISIBLE);
        // Placeholder title; populateUi overwrites it with the sheet's date range once a sheet is
        // shown.
        textView.setText("Current TimeSheet");
        findViewById(Ids.update_settings).setOnClickListener(new ClickListenerFactory(this, 3));

        // OverlayCallback gets the arrow and the calendar view so it can react when the overlay
        // opens or closes.
        OverlayCallback listener = new OverlayCallback(this, arrow, calendarView, 28);

        // Tapping the toolbar title opens the calendar overlay through DropDownClickListener;
        // dispatchTouchEvent and onBackPressed close it.
        titleLayout.setOnClickListener(new DropDownClickListener(5, this, calendarView, listener));
        // Observer tied to this activity's lifecycle. It also receives the sheet that
        // onActivityResult puts into timeSheetData.
        timeSheetViewModel.timeSheetData.observe(this, new TimeSheetObserver(this, 1));
    }

    /**
     * caid is passed unchanged to the repository. With an empty value the lookup uses the stored
     * time sheet id, for example timeSheetId 42 and member 7 sends id 42. When caid is given and a
     * member is known, the id sent is 0.
     */
    public final void loadTimeSheet(String caid) {
        // The content stays hidden while the request is in flight, so an earlier sheet's values
        // are not shown as if they were current.
        findViewById(Ids.review_schedule_details_parent_view).setVisibility(View.INVISIBLE);
        if (timeSheetViewModel != null) {
            long id = timeSheetViewModel.timeSheetId;
            // With a non-empty id and a known member, the lookup is done by member instead of time sheet id
            if (!TextUtils.isEmpty(caid) && timeSheetViewModel.otherMemberId > 0)
                id = 0;
            // Both the id and the member id come from the IndexClickListener rather than from the
            // activity fields. Its host is cast to BaseActivity to get the default care request
            // group, and the ResponseCallback hands the response back to that same object.
            ScheduleRepository.getInstance().getTimeSheet(((BaseActivity) timeSheetViewModel.host).defaultCareRequestGroup(), id, timeSheetViewModel.otherMemberId, caid, new ResponseCallback(timeSheetViewModel, 12));
            // Watches the loading state so the loading stage can be reflected on screen.
            timeSheetViewModel.loadingState.observe(this, new TimeSheetObserver(this, 0));
        }

    }

    /**
     * Writes the keys that onCreate reads back when restoring; the fragment is stored by reference
     * under "days".
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("timeSheetId", timeSheetId);
        outState.putLong("otherMemberId", otherMemberId);
        outState.putString("source", source);
        // putFragment needs dayFragment to be attached to this fragment manager, which the
        // transaction in onCreate arranges.
        getSupportFragmentManager().putFragment(outState, "days", dayFragment);

    }

    /**
     * Acts only on RESULT_OK; cancelled results leave the screen unchanged. The request code picks
     * the action.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JobSchedule schedule;
        if (resultCode == Activity.RESULT_OK) {
            // For 1003 the activity is finished first, and the same result is still read further
            // down to pick a follow-up screen.
            if (requestCode == 1003) {
                finish();
            }
            if (requestCode == 1000) {
                // A sheet returned from another screen replaces the current one on the activity
                // and on the shared object. The value pushed into timeSheetData then reaches the
                // observer registered in onCreate.
                timeSheet = BundleUtils.getSerializableExtra(data, "timeSheet", TimeSheet.class);
                timeSheetViewModel.timeSheet = timeSheet;
                timeSheetViewModel.timeSheetData.setValue(timeSheet);
            }
            // The result flags choose the next step: loading the schedule for the member when the
            // setup screen should follow, or else opening the pay rate screen with request code
            // 1004. When neither flag is set, nothing follows.
            if (requestCode == 1003) {
                schedule = BundleUtils.getSerializableExtra(data, "schedule", JobSchedule.class);
                if (data.getBooleanExtra("showScheduleSetupScreen", false)) {
                    ScheduleRepository.getInstance().loadSchedule(defaultCareRequestGroup(), otherMemberId, new ReviewSubmitRequest(this, schedule, 27));
                } else if (data.getBooleanExtra("showPayRateScreen", false)) {
                    AppComponent.instance.getModules().paymentSdkProvider.openPayRate(this, schedule, 0L, source, EntryPoint.MHP, 1004);
                }
            }
        }
    }

    /**
     * Calendar overlay closing runs here, ahead of normal dispatch, so it works wherever the tap
     * lands.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // A tap outside the open calendar closes it
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CareCalendarOverlayView view = findViewById(Ids.calendarOverlayView);
            // Only an up event while the overlay is visible is checked. All other events pass
            // straight through to normal dispatch.
            if (view.isShown()) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                View v = view.findViewById(IdResources.calendar_container);
                Rect rect = new Rect();
                // The tap point is compared with the calendar container's global visible
                // rectangle; a tap inside reaches the calendar as usual.
                v.getGlobalVisibleRect(rect);
                if (!rect.contains(x, y)) {
                    view.animateHide();
                    // Returning true consumes the up event, so the tap that closes the overlay
                    // does not also click the view underneath.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Static, and working only through the given activity, whose timeSheet must be set and whose
     * dayFragment must exist. The steps run in a fixed order: header dates, chart or no-hours
     * view, totals and edit note, the payment section when the pay date has come, then role and
     * status branches that set the total row, badges, notes, info line and button, and finally the
     * events list.
     */
    public static void populateUi(final ReviewScheduleDetailsActivity activity) {
        TextView hoursTV = activity.findViewById(Ids.title_hours);
        TextView amountTV = activity.findViewById(Ids.sub_title_amount);
        NavigationItem hoursWorkedItem = activity.findViewById(Ids.total_hours);
        NavigationItem payRateItem = activity.findViewById(Ids.hourly_rate);
        NavigationItem additionalPayItem = activity.findViewById(Ids.additional_pay_item);
        CareEditText editText = activity.findViewById(Ids.notes);
        TextView dateRange = activity.findViewById(Ids.period_title);
        TextView careSpinnerTitle = activity.findViewById(ViewIds.care_spinner_title);

        // One Calendar is reused for both ends of the period. Month names use the default locale's
        // long form.
        Calendar start = Calendar.getInstance();
        start.setTime(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.startDate));
        String startMonth = start.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        String startDate = String.valueOf(start.get(Calendar.DATE));

        start.setTime(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.endDate));
        String endMonth = start.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        String endDate = String.valueOf(start.get(Calendar.DATE));
        // Within one month the month is written once, for example March 3 to 9 gives "March 3-9".
        // Across months both are written, for example "March 30-April 5".
        if (startMonth.equals(endMonth)) {
            String date = startMonth + " " + startDate + "-" + endDate;
            careSpinnerTitle.setText(date);
            dateRange.setText(date);
        } else {
            String date = startMonth + " " + startDate + "-" + endMonth + " " + endDate;
            careSpinnerTitle.setText(date);
            dateRange.setText(date);
        }
        Date now = new Date();
        // When now falls between the values c_2.startOfDay gives for the start and end dates, the
        // toolbar shows the fixed title instead of the range. The period title keeps the range.
        if (now.getTime() >= com.bumptech.glide.c_2.startOfDay(activity.timeSheet.startDate).getTime() && now.getTime() <= com.bumptech.glide.c_2.startOfDay(activity.timeSheet.endDate).getTime())
            careSpinnerTitle.setText(Strings.time_sheet_title);
        // A sheet with no hours hides the chart and shows the no-hours view. Otherwise the chart
        // gets one slider per entry and the no-hours view is hidden.
        if (activity.timeSheet.hours <= 0) {
            if (activity.noHoursView == null) {
                FrameLayout layout = activity.findViewById(Ids.chart_view);
                activity.noHoursView = activity.getLayoutInflater().inflate(DismissAnimationListener.no_hours_worked, null);
                layout.addView(activity.noHoursView);
            }
            // The fragment's view may not exist yet, so it is hidden only when present.
            if (activity.dayFragment != null && activity.dayFragment.getView() != null)
                activity.dayFragment.getView().setVisibility(View.GONE);
            activity.noHoursView.setVisibility(View.VISIBLE);
        } else {
            ArrayList<ThumbSlider> thumbSliders = new ArrayList<>();
            for (TimeSheetEntry entry : activity.timeSheet.entries)
                thumbSliders.add(new ThumbSlider(entry.date.toString(), entry.end, entry.start));
            activity.dayFragment.maxValue = activity.timeSheet.maxValue;
            // The fragment's list is cleared before refilling so repeated runs do not duplicate
            // days. Its adapter, once created, gets the same items and max value and is redrawn.
            activity.dayFragment.dayViews.clear();
            activity.dayFragment.dayViews.addAll(thumbSliders);
            if (activity.dayFragment.dayAdapter != null) {
                activity.dayFragment.dayAdapter.maxValue = activity.dayFragment.maxValue;
                activity.dayFragment.dayAdapter.items.clear();
                activity.dayFragment.dayAdapter.items.addAll(activity.dayFragment.dayViews);
                activity.dayFragment.dayAdapter.notifyDataSetChanged();
            }
            activity.dayFragment.getView().setVisibility(View.VISIBLE);
            if (activity.noHoursView != null)
                activity.noHoursView.setVisibility(View.GONE);
        }

        // Plural only above one hour: 1.0 gives "1.00 hour" and 1.5 gives "1.50 hours". The number
        // uses the default locale's format.
        hoursTV.setText(String.format("%.2f", activity.timeSheet.totalHours) + " " + activity.getString(activity.timeSheet.totalHours > 1.0 ? Strings.hours : Strings.hour));
        activity.findViewById(Ids.review_title_container).setOnClickListener(new ClickListenerFactory(activity, 0));
        activity.findViewById(Ids.chart_view).setOnClickListener(new ClickListenerFactory(activity, 1));
        amountTV.setText("$" + String.format("%.2f", activity.timeSheet.totalAmount));

        // The edit line appears only when someone is recorded as editor. The time is parsed with
        // "HH:mm a" and rewritten as "h:mma" in lower case, so "09:15 AM" becomes "9:15am".
        if (!TextUtils.isEmpty(activity.timeSheet.editedBy)) {
            CustomTextView editedBy = activity.findViewById(Ids.edited_by);
            editedBy.setVisibility(View.VISIBLE);
            DateFormat input = new SimpleDateFormat("HH:mm a");
            DateFormat output = new SimpleDateFormat("h:mma");
            String time = "";
            try {
                time = output.format(input.parse(activity.timeSheet.editedTime)).toLowerCase();
            } catch (ParseException ignored) {
            }
            editedBy.setText(String.format(activity.getString(Strings.edited_by), activity.timeSheet.editedBy, DateFormatter.formatDate(activity.timeSheet.editedDate, "MMMM dd"), time));
        }

        // The payment section appears once the pay date is today or has passed, compared with the
        // value startOfDay gives for payDate. Before that the whole payment layout is hidden.
        if (activity.isPayDateToday() || now.getTime() >= com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate).getTime()) {
            // Hours and the rate, for example 8 and 15, appear as "8.00" and "$15.00".
            hoursWorkedItem.setRightText(0, String.format("%.2f", activity.timeSheet.hours));
            String payRate = "$" + String.format("%.2f", activity.timeSheet.rate);
            payRateItem.setRightText(StyleRes.NavigationItemText_Center_Right, payRate);


            // Salaried sheets relabel the rate row with the pay frequency name, and seekers also
            // lose the divider under it.
            if (activity.timeSheet.payMode == PayMode.SALARY) {
                if (UserSession.getInstance().isSeeker())
                    activity.findViewById(Ids.hourly_rate_divider).setVisibility(View.GONE);
                ((TextView) payRateItem.getLeftView()).setText(activity.getString(Strings.pay_frequency_rate, activity.timeSheet.payFrequency.getDisplayName()));
            }

            if (activity.timeSheet.status == TimeSheetStatus.PAID) {
                additionalPayItem.setLeftText(0, activity.getResources().getString(Strings.time_sheet_additional_pay));
            }

            double additionalPay = activity.timeSheet.additionalPay;
            // A new additional-pay view is inflated on every run and set as the row's right view,
            // so the input reference always points at the view on screen.
            View view = activity.getLayoutInflater().inflate(BillingType.additional_pay, null);
            activity.additionalPayInput = view.findViewById(Ids.additional_pay_value);
            NavigationItem totalPayItem = activity.findViewById(Ids.total_charges);
            TextView nextCTA = activity.findViewById(Ids.next_cta);
            // Zero pay shows a "0" hint rather than text, which leaves the field empty for typing.
            // Any other amount is shown with two decimals, for example 20 as "20.00".
            if (additionalPay == 0) {
                activity.additionalPayInput.setHint("0");
            } else {
                activity.additionalPayInput.setText(String.format("%.2f", additionalPay));
            }

            activity.additionalPayInput.setOnClickListener(new ClickListenerFactory(activity, 4));
            // The watcher gets the total row and the button so it can update them as the amount is
            // edited.
            activity.additionalPayInput.addTextChangedListener(new AdditionalPayWatcher(activity, totalPayItem, nextCTA));
            additionalPayItem.setRightView(view);

            // Both the additional-pay row and the notes start hidden here; the role and status
            // branches below decide whether to show them again.
            additionalPayItem.setVisibility(View.GONE);

            // A note of "null" in any letter case is treated as no note, so the hint is shown
            // instead.
            if (!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null")) {
                editText.setText(activity.timeSheet.note);
            } else {
                editText.setHint(Strings.optional_note);
            }
            editText.setVisibility(View.GONE);

            // The subtotal row appears for hourly sheets when a seeker views a new or submitted
            // sheet, or when an approved or paid sheet has additional pay. It shows hours times
            // rate, for example 8 × 15 = "$120.00".
            if (activity.timeSheet.payMode == PayMode.HOURLY) {
                if ((activity.timeSheet.status == TimeSheetStatus.NEW && UserSession.getInstance().isSeeker())
                        || (activity.timeSheet.status == TimeSheetStatus.SUBMITTED && UserSession.getInstance().isSeeker())
                        || (activity.timeSheet.status == TimeSheetStatus.APPROVED && activity.timeSheet.additionalPay > 0)
                        || (activity.timeSheet.status == TimeSheetStatus.PAID && activity.timeSheet.additionalPay > 0)
                ) {

                    NavigationItem subTotalItem = activity.findViewById(Ids.sub_total);
                    subTotalItem.setVisibility(View.VISIBLE);
                    subTotalItem.setRightText(0, "$" + String.format("%.2f", activity.timeSheet.hours * activity.timeSheet.rate));
                }
            }
        } else {
            activity.findViewById(Ids.time_sheet_payment_layout).setVisibility(View.GONE);
        }

        TextView submitInfo;
        TextView nextCTA;
        NavigationItem totalPayItem;


        // The seeker branch and the other branch share a layout. The first chooses between approve
        // and pay actions, the second between submit and reminder actions, each keyed first on
        // days past due and then on status.
        if (UserSession.getInstance().isSeeker()) {
            submitInfo = activity.findViewById(Ids.submit_info);
            nextCTA = activity.findViewById(Ids.next_cta);
            totalPayItem = activity.findViewById(Ids.total_charges);
            additionalPayItem = activity.findViewById(Ids.additional_pay_item);
            editText = activity.findViewById(Ids.notes);
            // Any badge left in the total row's center by an earlier run is removed first, so
            // repeated runs do not stack badges.
            View subtotalItem = totalPayItem.getCenterView();
            if (subtotalItem != null) {
                totalPayItem.removeView(subtotalItem);
            }
            // The button starts enabled as the sheet says, with the primary background. Some
            // statuses below force it on or hide it.
            nextCTA.setEnabled(activity.timeSheet.actionEnabled);
            nextCTA.setBackgroundResource(Drawables.largeprimarybutton);
            nextCTA.setVisibility(View.VISIBLE);
            // Past-due sheets get the past-due badge, and the info line shows the number of days.
            // New and submitted sheets are both approved from here.
            if (activity.timeSheet.daysPastDue > 0) {
                if (activity.timeSheet.status == TimeSheetStatus.NEW) {
                    String pastDue = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                    totalPayItem.setRightText(UpgradeTypeSwitchMap.Paid, pastDue);
                    totalPayItem.setCenterView(activity.createPastDueBadge());
                    additionalPayItem.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.VISIBLE);
                    submitInfo.setText(activity.getString(Strings.time_sheet_payment_due, activity.timeSheet.daysPastDue));
                    nextCTA.setText(activity.getString(Strings.time_sheet_approve));
                } else if (activity.timeSheet.status == TimeSheetStatus.SUBMITTED) {
                    String pastDue = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                    totalPayItem.setRightText(UpgradeTypeSwitchMap.Paid, pastDue);
                    totalPayItem.setCenterView(activity.createPastDueBadge());
                    additionalPayItem.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.VISIBLE);
                    submitInfo.setText(activity.getString(Strings.time_sheet_past_due_badge));
                    nextCTA.setText(activity.getString(Strings.time_sheet_approve));
                } else if (activity.timeSheet.status == TimeSheetStatus.APPROVED) {
                    // Approved totals include additional pay, for example 120 + 20 shows
                    // "$140.00".
                    String amount = "$" + String.format("%.2f", (activity.timeSheet.totalCharges + activity.timeSheet.additionalPay));
                    totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, amount);
                    additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                    if (activity.additionalPayInput != null)
                        activity.additionalPayInput.setEnabled(false);
                    editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                    submitInfo.setVisibility(View.INVISIBLE);
                    // Cash and other payment types get a mark-as-paid action. Other types get a
                    // pay action labelled with payAmountText.
                    if (activity.timeSheet.paymentType == PaymentType.CASH || activity.timeSheet.paymentType == PaymentType.OTHER)
                        nextCTA.setText(Strings.time_sheet_mark_paid);
                    else {
                        nextCTA.setText(activity.getString(Strings.time_sheet_pay, activity.timeSheet.payAmountText));
                    }
                    nextCTA.setEnabled(true);
                    // The pay action is hidden only when hours, charges and additional pay are all
                    // zero or less.
                    nextCTA.setVisibility(activity.timeSheet.hours <= 0 && activity.timeSheet.totalCharges <= 0 && activity.timeSheet.additionalPay <= 0 ? View.GONE : View.VISIBLE);

                } else if (activity.timeSheet.status == TimeSheetStatus.PAID) {
                    totalPayItem.setRightText(0, "$" + String.format("%.2f", activity.timeSheet.totalCharges));
                    totalPayItem.setCenterView(activity.createPaidBadge());
                    additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                    if (activity.additionalPayInput != null)
                        activity.additionalPayInput.setEnabled(false);
                    editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                    // Paid sheets show the paid date as month/day, with different wording when the
                    // pay date is today. The button is hidden.
                    if (activity.isPayDateToday())
                        submitInfo.setText(activity.getString(Strings.time_sheet_paid_date, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate))));
                    else
                        submitInfo.setText(activity.getString(Strings.time_sheet_paid_on, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate))));
                    nextCTA.setVisibility(View.GONE);
                }
            } else {
                // Not past due: the total, the additional-pay row, the notes and an approve-on
                // message with payDate as "MMM d" (for example "Mar 7") are set first. They are
                // replaced below only when the pay date is today.
                String amount = "$" + String.format("%.2f", (activity.timeSheet.totalCharges));
                totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, amount);
                additionalPayItem.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
                submitInfo.setText(activity.getString(Strings.time_sheet_approve_on_msg, activity.timeSheet.payDate.format(DateTimeFormatter.ofPattern("MMM d"))));
                nextCTA.setText(activity.getString(Strings.time_sheet_approve_on, activity.timeSheet.payDate.format(DateTimeFormatter.ofPattern("MMM d"))));
                // On the pay date each status sets its own total, rows and button. Otherwise the
                // approve-on defaults stay whatever the status.
                if (activity.isPayDateToday()) {
                    if (activity.timeSheet.status == TimeSheetStatus.NEW) {
                        String past = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                        totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, past);
                        additionalPayItem.setVisibility(View.VISIBLE);
                        editText.setVisibility(View.VISIBLE);
                        submitInfo.setVisibility(View.INVISIBLE);
                        nextCTA.setText(activity.getString(Strings.time_sheet_approve));
                    } else if (activity.timeSheet.status == TimeSheetStatus.SUBMITTED) {
                        String submitted = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                        totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, submitted);
                        additionalPayItem.setVisibility(View.VISIBLE);
                        editText.setVisibility(View.VISIBLE);
                        submitInfo.setVisibility(View.INVISIBLE);
                        nextCTA.setText(activity.getString(Strings.time_sheet_approve));
                    } else if (activity.timeSheet.status == TimeSheetStatus.APPROVED) {
                        String amountapproved = "$" + String.format("%.2f", (activity.timeSheet.totalCharges + activity.timeSheet.additionalPay));
                        totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, amountapproved);
                        additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                        if (activity.additionalPayInput != null)
                            activity.additionalPayInput.setEnabled(false);
                        editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                        submitInfo.setVisibility(View.INVISIBLE);
                        if (activity.timeSheet.paymentType == PaymentType.CASH || activity.timeSheet.paymentType == PaymentType.OTHER)
                            nextCTA.setText(Strings.time_sheet_mark_paid);
                        else
                            nextCTA.setText(activity.getString(Strings.time_sheet_pay, activity.timeSheet.payAmountText));
                        nextCTA.setEnabled(true);

                    } else if (activity.timeSheet.status == TimeSheetStatus.PAID) {
                        String amountapproved = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                        totalPayItem.setRightText(UpgradeTypeSwitchMap.Paid, amountapproved);
                        totalPayItem.setCenterView(activity.createPaidBadge());
                        additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                        if (activity.additionalPayInput != null)
                            activity.additionalPayInput.setEnabled(false);
                        editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                        if (activity.isPayDateToday())
                            submitInfo.setText(activity.getString(Strings.time_sheet_paid_date, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate))));
                        else
                            submitInfo.setText(activity.getString(Strings.time_sheet_paid_on, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate))));
                        nextCTA.setVisibility(View.GONE);

                    }
                }
            }
        } else {
            // Same layout for users who are not seekers, but the notes are read-only and the
            // additional-pay row stays hidden for new and submitted sheets.
            submitInfo = activity.findViewById(Ids.submit_info);
            nextCTA = activity.findViewById(Ids.next_cta);
            totalPayItem = activity.findViewById(Ids.total_charges);
            additionalPayItem = activity.findViewById(Ids.additional_pay_item);
            editText = activity.findViewById(Ids.notes);
            // Clears a badge from an earlier run, as in the seeker branch.
            View subtotalItem = totalPayItem.getCenterView();
            if (subtotalItem != null) {
                totalPayItem.removeView(subtotalItem);
            }
            editText.setEnabled(false);
            nextCTA.setEnabled(activity.timeSheet.actionEnabled);
            nextCTA.setBackgroundResource(Drawables.largeprimarybutton);
            nextCTA.setVisibility(View.VISIBLE);
            if (activity.timeSheet.daysPastDue > 0) {
                if (activity.timeSheet.status == TimeSheetStatus.NEW) {
                    String pastDue = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                    totalPayItem.setRightText(UpgradeTypeSwitchMap.Paid, pastDue);
                    totalPayItem.setCenterView(activity.createPastDueBadge());
                    additionalPayItem.setVisibility(View.GONE);
                    editText.setVisibility(View.GONE);
                    submitInfo.setVisibility(View.INVISIBLE);
                    nextCTA.setText(activity.getString(Strings.time_sheet_submit));
                } else if (activity.timeSheet.status == TimeSheetStatus.SUBMITTED) {
                    String pastDue = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                    totalPayItem.setRightText(UpgradeTypeSwitchMap.Paid, pastDue);
                    totalPayItem.setCenterView(activity.createPastDueBadge());
                    additionalPayItem.setVisibility(View.GONE);
                    editText.setVisibility(View.GONE);
                    submitInfo.setText(activity.getString(Strings.time_sheet_past_due_badge));
                    // A submitted past-due sheet offers a reminder with the grey background,
                    // enabled regardless of actionEnabled. It is hidden when there is no
                    // reminderRecipient.
                    nextCTA.setText(activity.getString(Strings.time_sheet_send_reminder));
                    nextCTA.setBackgroundResource(Drawables.primary_button_grey);
                    nextCTA.setEnabled(true);
                    nextCTA.setVisibility(TextUtils.isEmpty(activity.timeSheet.reminderRecipient) ? View.GONE : View.VISIBLE);
                } else if (activity.timeSheet.status == TimeSheetStatus.APPROVED) {
                    String amountapproved = "$" + String.format("%.2f", (activity.timeSheet.totalCharges));
                    totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, amountapproved);
                    additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                    if (activity.additionalPayInput != null)
                        activity.additionalPayInput.setEnabled(false);
                    editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                    submitInfo.setVisibility(View.INVISIBLE);
                    // Once approved, this user has no action left, so the button is hidden.
                    nextCTA.setVisibility(View.GONE);
                } else if (activity.timeSheet.status == TimeSheetStatus.PAID) {
                    String amountPaid = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                    totalPayItem.setRightText(UpgradeTypeSwitchMap.Paid, amountPaid);
                    totalPayItem.setCenterView(activity.createPaidBadge());
                    additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                    if (activity.additionalPayInput != null)
                        activity.additionalPayInput.setEnabled(false);
                    editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                    if (activity.isPayDateToday())
                        submitInfo.setText(activity.getString(Strings.time_sheet_paid_date, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate))));
                    else
                        submitInfo.setText(activity.getString(Strings.time_sheet_paid_on, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate))));
                    nextCTA.setVisibility(View.GONE);
                }
            } else {
                // Not past due: a submit-on message and button with payDate as "MMM d" are set
                // first. Status-specific content replaces them only on the pay date.
                String amount = "$" + String.format("%.2f", (activity.timeSheet.totalCharges));
                totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, amount);
                additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                if (activity.additionalPayInput != null)
                    activity.additionalPayInput.setEnabled(false);
                editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                submitInfo.setText(activity.getString(Strings.time_sheet_submit_on_msg, activity.timeSheet.payDate.format(DateTimeFormatter.ofPattern("MMM d"))));
                nextCTA.setText(activity.getString(Strings.time_sheet_submit_on, activity.timeSheet.payDate.format(DateTimeFormatter.ofPattern("MMM d"))));
                if (activity.isPayDateToday()) {
                    if (activity.timeSheet.status == TimeSheetStatus.NEW) {
                        String past = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                        totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, past);
                        additionalPayItem.setVisibility(View.GONE);
                        editText.setVisibility(View.GONE);
                        submitInfo.setVisibility(View.INVISIBLE);
                        nextCTA.setText(activity.getString(Strings.time_sheet_submit));
                    } else if (activity.timeSheet.status == TimeSheetStatus.SUBMITTED) {
                        String submitted = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                        totalPayItem.setRightText(UpgradeTypeSwitchMap.Paid, submitted);
                        // The submitted badge is built here rather than by a helper, showing the
                        // submitted date as month/day, for example "3/5".
                        ContextThemeWrapper contextThemeWrapper =
                                new ContextThemeWrapper(activity, UpgradeTypeSwitchMap.submitted_badge);
                        CustomTextView badge = new CustomTextView(contextThemeWrapper, null, 0);
                        badge.setBackground(activity.getResources().getDrawable(DrawableIds.submitted_badge));
                        String date = activity.getString(Strings.time_sheet_submitted_badge, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.submittedDate)));
                        badge.setText(date);
                        badge.setPadding(ViewUtils.dpToPx(5), ViewUtils.dpToPx(2), ViewUtils.dpToPx(5), ViewUtils.dpToPx(2));
                        totalPayItem.setCenterView(badge);
                        additionalPayItem.setVisibility(View.GONE);
                        editText.setVisibility(View.GONE);
                        submitInfo.setVisibility(View.INVISIBLE);
                        nextCTA.setVisibility(View.GONE);
                    } else if (activity.timeSheet.status == TimeSheetStatus.APPROVED) {
                        String amountapproved = "$" + String.format("%.2f", (activity.timeSheet.totalCharges));
                        totalPayItem.setRightText(StyleRes.NavigationItemText_Bold_Dark, amountapproved);
                        additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                        if (activity.additionalPayInput != null)
                            activity.additionalPayInput.setEnabled(false);
                        editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                        submitInfo.setVisibility(View.INVISIBLE);
                        nextCTA.setVisibility(View.GONE);
                    } else if (activity.timeSheet.status == TimeSheetStatus.PAID) {
                        String amountPaid = "$" + String.format("%.2f", activity.timeSheet.totalCharges);
                        totalPayItem.setRightText(UpgradeTypeSwitchMap.Paid, amountPaid);
                        totalPayItem.setCenterView(activity.createPaidBadge());
                        additionalPayItem.setVisibility(activity.timeSheet.additionalPay > 0 ? View.VISIBLE : View.GONE);
                        if (activity.additionalPayInput != null)
                            activity.additionalPayInput.setEnabled(false);
                        editText.setVisibility(!TextUtils.isEmpty(activity.timeSheet.note) && !activity.timeSheet.note.equalsIgnoreCase("null") ? View.VISIBLE : View.GONE);
                        if (activity.isPayDateToday())
                            submitInfo.setText(activity.getString(Strings.time_sheet_paid_date, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate))));
                        else
                            submitInfo.setText(activity.getString(Strings.time_sheet_paid_on, formatMonthDay(com.bumptech.glide.c_2.startOfDay(activity.timeSheet.payDate))));
                        nextCTA.setVisibility(View.GONE);
                    }
                }
            }
        }


        // The events list is refreshed last with the sheet's entries and pay frequency, so it
        // matches the sheet after every run.
        activity.eventsAdapter.payFrequency = activity.timeSheet.payFrequency;
        activity.eventsAdapter.entries = activity.timeSheet.entries;
        activity.eventsAdapter.notifyDataSetChanged();

    }

    /**
     * A new badge is built on each call. Seekers get the green label style and paid background,
     * other users the submitted-badge style and background, and the text carries the pay date as
     * month/day.
     */
    public final CustomTextView createPaidBadge() {
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(this, UserSession.getInstance().isSeeker() ?
                        StyleRes.label_green : UpgradeTypeSwitchMap.submitted_badge);
        CustomTextView paid = new CustomTextView(contextThemeWrapper, null, 0);
        paid.setBackground(getResources().getDrawable(UserSession.getInstance().isSeeker() ?
                DrawableIds.paid_label : DrawableIds.submitted_badge));
        paid.setText(getString(Strings.time_sheet_paid, formatMonthDay(com.bumptech.glide.c_2.startOfDay(timeSheet.payDate))));
        paid.setPadding(ViewUtils.dpToPx(5), ViewUtils.dpToPx(2), ViewUtils.dpToPx(5), ViewUtils.dpToPx(2));
        return paid;
    }

    /**
     * Compares year, month and day of the value startOfDay gives for payDate with the device's
     * current date, so any time on the same calendar day counts as today.
     */
    public final boolean isPayDateToday() {
        Calendar cal = new GregorianCalendar();
        Calendar todaysDate = new GregorianCalendar();
        cal.setTime(com.bumptech.glide.c_2.startOfDay(timeSheet.payDate));
        return cal.get(Calendar.YEAR) == todaysDate.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == todaysDate.get(Calendar.MONTH) &&
                cal.get(Calendar.DATE) == todaysDate.get(Calendar.DATE);

    }

    /**
     * Builds a new past-due badge on each call; the caller places it in the total row's center.
     */
    public final CustomTextView createPastDueBadge() {
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(this, UpgradeTypeSwitchMap.past_badge);
        CustomTextView paid = new CustomTextView(contextThemeWrapper, null, 0);
        paid.setBackground(getResources().getDrawable(Drawables.past_badge));
        paid.setText(getString(Strings.time_sheet_past_due));
        paid.setPadding(ViewUtils.dpToPx(5), ViewUtils.dpToPx(2), ViewUtils.dpToPx(5), ViewUtils.dpToPx(2));
        return paid;
    }

    /**
     * Dialog about the sheet shown when the chart area is tapped. The title uses only the start
     * month, so a period from March 30 to April 5 is titled "March 30-5".
     */
    public final void showTimeSheetInfoDialog() {
        Calendar start = Calendar.getInstance();
        start.setTime(com.bumptech.glide.c_2.startOfDay(timeSheet.startDate));
        String startMonth = start.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        String startDate = String.valueOf(start.get(Calendar.DATE));

        start.setTime(com.bumptech.glide.c_2.startOfDay(timeSheet.endDate));
        String endDate = String.valueOf(start.get(Calendar.DATE));
        String date = startMonth + " " + startDate + "-" + endDate;

        View dialogView = getLayoutInflater().inflate(BillingType.timesheet_info, null);
        NavigationItem hoursWorkedItem = dialogView.findViewById(Ids.hours_worked);
        NavigationItem totalItem = dialogView.findViewById(Ids.total);

        NavigationItem payRateItem = dialogView.findViewById(Ids.salary_or_hourly_rate);
        String hours = String.format("%.2f", timeSheet.totalHours);
        // When total hours exceed the sheet's hours the difference is added through the
        // excess_work string. For example totals of 10 and 8 pass "10.00" and "2.00".
        if (timeSheet.totalHours > timeSheet.hours) {
            hours = getString(Strings.excess_work, hours, String.format("%.2f",
                    (timeSheet.totalHours - timeSheet.hours)));
        }
        // Hourly sheets show total hours times rate, for example 10 × 15 = "$150.00". Salaried
        // sheets hide the total and divider and label the rate row with the pay frequency.
        if (timeSheet.payMode == PayMode.HOURLY) {
            ((TextView) hoursWorkedItem.getRightView()).setText(hours, TextView.BufferType.SPANNABLE);
            TextView totalSum = (TextView) totalItem.getRightView();
            totalSum.setText("$" + String.format("%.2f", (timeSheet.totalHours * timeSheet.rate)));
        } else {
            int paymentIntervalRate = Strings.salaried_pay;
            dialogView.findViewById(Ids.divider_two).setVisibility(View.GONE);
            totalItem.setVisibility(View.GONE);
            ((TextView) hoursWorkedItem.getRightView()).setText(hours, TextView.BufferType.SPANNABLE);
            // A frequency named "Bi-Weekly" is shown as "Biweekly"; any other name is used as it
            // is.
            String paymentIntervalType = timeSheet.payFrequency.getDisplayName().equals("Bi-Weekly") ? "Biweekly" : timeSheet.payFrequency.getDisplayName();
            ((TextView) payRateItem.getLeftView()).setText(getString(paymentIntervalRate, paymentIntervalType));
        }

        ((TextView) payRateItem.getRightView()).setText("$" + String.format("%.2f", timeSheet.rate));
        // The hours text was set as SPANNABLE above, which is what makes this cast possible.
        Spannable hoursSpan = (Spannable) ((TextView)
                hoursWorkedItem.getRightView()).getText();
        // Highlight the excess hours part shown in parentheses
        if (hours.indexOf("(") >= 0) {
            hoursSpan.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, Colors.merch_job_selected_text_color)),
                    hours.indexOf("("), hours.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The description is singular for one hour or less, for example "1.00" with the singular
        // word, and plural above that.
        int prefixString = timeSheet.hours <= 1 ? Strings.hour : Strings.hours;
        com.bumptech.glide.c_2.showViewDialog(date, getString(Strings.time_sheet_dialog_desc,
                String.format("%.2f", timeSheet.hours), getString(prefixString)), getString(Strings.time_sheet_info_dialog_cta),
                dialogView, this, true);
    }

    /**
     * Calendar months are zero-based, hence the +1. March 7 gives "3/7", with no zero padding and
     * no year.
     */
    public static String formatMonthDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE);
    }

    /**
     * Back closes an open calendar overlay first. Only when it is hidden does back leave the
     * screen.
     */
    @Override
    public final void onBackPressed() {
        CareCalendarOverlayView calendarView = findViewById(Ids.calendarOverlayView);
        if (calendarView.isShown()) {
            calendarView.animateHide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called by the DayFragment when its chart area is tapped.
     */
    @Override
    public final void onChartAreaTapped() {
        showTimeSheetInfoDialog();
    }

}
