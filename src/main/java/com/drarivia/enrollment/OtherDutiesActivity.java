/*
 * Shows a child care enrollment step where the user ticks extra duties and types a free-text
 * description, then posts the whole job stored in a shared EnrollmentDataModel to the member's
 * job-post endpoint. onCreate runs injection, sets up a full-screen toolbar and gets an
 * EnrollmentViewModel through the injected factory. It then observes that model's resultText and
 * jobPostedEvent and copies the model's three duty flags into the check boxes. filter does the
 * reverse copy, turns the model's fields into request parameters (dates, age groups and a weekly
 * schedule grid), sends the request and records a tracking event. Views are found through a
 * per-activity id cache, and most reads of an unset field end in an uninitialized-property
 * exception.
 */
package com.drarivia.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.patternlib.CareCheckBox;
import com.drarivia.patternlib.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import app.main.AnimRes;
import app.main.LayoutIds;
import app.main.ViewIds;
import analytics.AnalyticsTracker;
import network.ApiRequest;
import app.member.SessionState;
import app.member.SessionContext;
import app.main.enrollment.ActivityInterceptor;
import app.base.BaseActivity;
import app.main.enrollment.EnrollmentDataModel;
import app.main.enrollment.EnrollmentViewModel;
import app.main.enrollment.EnrollmentViewModelFactory;
import app.main.enrollment.JobPostParams;
import app.main.enrollment.JobRepository;
import com.drarivia.patternlib.CareCheckable;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Screen for one enrollment step; all of its state lives in the four public fields below plus the
 * view cache.
 */
public final class OtherDutiesActivity extends BaseActivity {
    /**
     * Used only in filter, where its hoursPerDay counter is rewritten while the schedule grid is
     * built; if it is null, filter throws after updating the model but before anything is sent.
     */
    public JobRepository repository;
    /**
     * Read once in onCreate to build the view model; if it is null, onCreate throws before any
     * observer or check box is set up.
     */
    public EnrollmentViewModelFactory enrollmentViewModelFactory;
    /**
     * Assigned in onCreate from ViewModelProvider; filter passes it to JobPostParams and reads
     * caregiverCount from it for tracking.
     */
    public EnrollmentViewModel viewModel;
    /**
     * Shared enrollment state that both methods read and write; nothing in this class assigns it,
     * so it must be set by the time onCreate restores the check boxes, or onCreate throws there.
     */
    public EnrollmentDataModel enrollmentDataModel;
    /**
     * Id-to-view map, created on first use by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    /**
     * Returns the view for an id and calls findViewById only on the first lookup; for example, the
     * second request for check1 comes straight from the map. A null result is stored too, but
     * because get then returns null, a missing id is looked up again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    /**
     * Copies the three duty check boxes and the description field into the data model, then builds
     * and sends the job post from the model's fields and logs a tracking event. The view argument
     * is only checked for null. Each later step needs repository, viewModel and
     * enrollmentDataModel set, and an unset one throws partway through, after the model has
     * already been partly updated.
     */
    public final void filter(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        EnrollmentDataModel enrollmentDataModel = this.enrollmentDataModel;
        if (enrollmentDataModel != null) {
            CareCheckable checkBox = (CareCheckBox) _$_findCachedViewById(ViewIds.check1);
            Intrinsics.checkNotNullExpressionValue(checkBox, "check1");
            // The model is written before any request is built, so the entered choices stay in the
            // model even if a later step throws.
            enrollmentDataModel.dropPickupChildren = checkBox.getState();
            EnrollmentDataModel enrollmentDataModel2 = this.enrollmentDataModel;
            if (enrollmentDataModel2 != null) {
                CareCheckable checkBox2 = (CareCheckBox) _$_findCachedViewById(ViewIds.check2);
                Intrinsics.checkNotNullExpressionValue(checkBox2, "check2");
                enrollmentDataModel2.lightHousekeeping = checkBox2.getState();
                EnrollmentDataModel enrollmentDataModel3 = this.enrollmentDataModel;
                if (enrollmentDataModel3 != null) {
                    CareCheckable checkBox3 = (CareCheckBox) _$_findCachedViewById(ViewIds.check3);
                    Intrinsics.checkNotNullExpressionValue(checkBox3, "check3");
                    enrollmentDataModel3.mealPreparation = checkBox3.getState();
                    EnrollmentDataModel enrollmentDataModel4 = this.enrollmentDataModel;
                    if (enrollmentDataModel4 != null) {
                        EditText editText = (EditText) _$_findCachedViewById(ViewIds.extrainfo);
                        Intrinsics.checkNotNullExpressionValue(editText, "extrainfo");
                        // Whatever is typed, including nothing, replaces jobDescription; an empty
                        // field later counts as having no description.
                        String extraInfo = editText.getText().toString();
                        Intrinsics.checkNotNullParameter(extraInfo, "<set-?>");
                        enrollmentDataModel4.jobDescription = extraInfo;
                        // Builds the comma-separated list of ticked duties for the tracking event
                        // only; the request carries the duties as separate booleans.
                        StringBuffer stringBuffer = new StringBuffer();
                        EnrollmentDataModel enrollmentDataModel5 = this.enrollmentDataModel;
                        if (enrollmentDataModel5 != null) {
                            if (enrollmentDataModel5.dropPickupChildren) {
                                stringBuffer.append("Pick Up And Drop Off,");
                            }
                            EnrollmentDataModel enrollmentDataModel6 = this.enrollmentDataModel;
                            if (enrollmentDataModel6 != null) {
                                if (enrollmentDataModel6.lightHousekeeping) {
                                    stringBuffer.append("Light Housekeeping,");
                                }
                                EnrollmentDataModel enrollmentDataModel7 = this.enrollmentDataModel;
                                if (enrollmentDataModel7 != null) {
                                    if (enrollmentDataModel7.mealPreparation) {
                                        stringBuffer.append("Meal Preparation,");
                                    }
                                    // Drops the trailing comma; with no duty ticked the buffer is
                                    // empty and stays as it is. Example: ticking pick-up and meal
                                    // gives "Pick Up And Drop Off,Meal Preparation".
                                    if (stringBuffer.length() > 0) {
                                        stringBuffer.setLength(stringBuffer.length() - 1);
                                    }
                                    JobRepository jobRepository = this.repository;
                                    if (jobRepository != null) {
                                        EnrollmentDataModel enrollmentDataModel8 = this.enrollmentDataModel;
                                        if (enrollmentDataModel8 != null) {
                                            Intrinsics.checkNotNullParameter(enrollmentDataModel8, "enrollmentDataModel");
                                            // The endpoint path is the fixed prefix followed by
                                            // the current session's member id.
                                            StringBuilder pathBuilder = new StringBuilder("/job/post/CHILDCARE/");
                                            SessionContext session = SessionState.getInstance();
                                            Intrinsics.checkNotNullExpressionValue(session, "Session.singleton()");
                                            ApiRequest request = new ApiRequest(pathBuilder.append(session.getMemberId()).toString(), 0);
                                            request.addParam("jobType", enrollmentDataModel8.jobType);
                                            String description = enrollmentDataModel8.jobDescription;
                                            // Both branches set autoJob to true; only the
                                            // non-empty branch adds jobDescription, so a null or
                                            // empty description is left out of the request.
                                            if (description == null || description.length() == 0) {
                                                request.putBoolean(request.params, "autoJob", true);
                                            } else {
                                                request.putBoolean(request.params, "autoJob", true);
                                                request.addParam("jobDescription", enrollmentDataModel8.jobDescription);
                                            }
                                            request.addParam("jobZip", enrollmentDataModel8.jobZip);
                                            // The requirement and duty flags are sent under their
                                            // own keys, true or false, with the attr-job_ prefix
                                            // on the caregiver-attribute ones.
                                            boolean collegeDegree = enrollmentDataModel8.collegeDegree;
                                            request.putBoolean(request.params, "collegeDegree", collegeDegree);
                                            boolean ownTransportation = enrollmentDataModel8.ownTransportation;
                                            request.putBoolean(request.params, "ownTransportation", ownTransportation);
                                            boolean nonSmoker = enrollmentDataModel8.nonSmoker;
                                            request.putBoolean(request.params, "attr-job_nonSmoker", nonSmoker);
                                            boolean comfortableWithPets = enrollmentDataModel8.comfortableWithPets;
                                            request.putBoolean(request.params, "attr-job_comfortableWithPets", comfortableWithPets);
                                            boolean firstAidOrCpr = enrollmentDataModel8.firstAidOrCpr;
                                            request.putBoolean(request.params, "attr-job_firstAidOrCPR", firstAidOrCpr);
                                            boolean mealPreparation = enrollmentDataModel8.mealPreparation;
                                            request.putBoolean(request.params, "attr-job_mealPreparation", mealPreparation);
                                            boolean lightHousekeeping = enrollmentDataModel8.lightHousekeeping;
                                            request.putBoolean(request.params, "attr-job_lightHousekeeping", lightHousekeeping);
                                            boolean dropPickupChildren = enrollmentDataModel8.dropPickupChildren;
                                            request.putBoolean(request.params, "attr-job_dropPickupChildren", dropPickupChildren);
                                            // Both ends of the hourly range are sent as ints,
                                            // exactly as stored, with no check that the lower
                                            // bound is not above the upper one.
                                            int rateFrom = enrollmentDataModel8.hourlyRateFrom;
                                            request.putInt(request.params, "hourlyRateFrom", rateFrom);
                                            int rateTo = enrollmentDataModel8.hourlyRateTo;
                                            request.putInt(request.params, "hourlyRateTo", rateTo);
                                            // Only when jobType equals the empty string are start
                                            // and end built from the stored times and job date;
                                            // any other jobType sends just a jobStartDate of the
                                            // current moment and, per the same test below, no
                                            // jobTime grid.
                                            if (Intrinsics.areEqual(enrollmentDataModel8.jobType, "")) {
                                                Calendar instance = Calendar.getInstance();
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
                                                // parse with a ParsePosition returns null instead of
                                                // throwing when the text cannot be parsed, and the
                                                // null checks below rely on that to leave the
                                                // parameter out.
                                                Date parsedStart = simpleDateFormat.parse(enrollmentDataModel8.startTime, new ParsePosition(0));
                                                Date parsedEnd = simpleDateFormat.parse(enrollmentDataModel8.endTime, new ParsePosition(0));
                                                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                                                // Combine the chosen time of day with the job date
                                                if (parsedStart != null) {
                                                    Intrinsics.checkNotNullExpressionValue(instance, "calendar");
                                                    // The calendar is first loaded with the parsed time
                                                    // only to read its hour and minute, then reloaded
                                                    // with jobDate so that year, month and day come from
                                                    // the job date. For example, a start of 9:30 gives
                                                    // the job date's day with T09:30.
                                                    instance.setTime(parsedStart);
                                                    int startHour = instance.get(Calendar.HOUR_OF_DAY);
                                                    int startMinute = instance.get(Calendar.MINUTE);
                                                    instance.setTime(enrollmentDataModel8.jobDate);
                                                    // Seconds and milliseconds stay as they were in
                                                    // jobDate, but the output pattern stops at minutes,
                                                    // so they do not show.
                                                    instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), startHour, startMinute);
                                                    request.addParam("jobStartDate", simpleDateFormat2.format(instance.getTime()));
                                                }
                                                // Reuses the same calendar; the start branch left it
                                                // holding the start moment, and setTime replaces
                                                // that here.
                                                if (parsedEnd != null) {
                                                    Intrinsics.checkNotNullExpressionValue(instance, "calendar");
                                                    instance.setTime(parsedEnd);
                                                    int endHour = instance.get(Calendar.HOUR_OF_DAY);
                                                    int endMinute = instance.get(Calendar.MINUTE);
                                                    instance.setTime(enrollmentDataModel8.jobDate);
                                                    instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), endHour, endMinute);
                                                    request.addParam("jobEndDate", simpleDateFormat2.format(instance.getTime()));
                                                }
                                            } else {
                                                Date date2 = new Date();
                                                Intrinsics.checkNotNullParameter("yyyy-MM-dd'T'HH:mm", "format");
                                                Intrinsics.checkNotNullParameter(date2, "date");
                                                // DateFormat.format accepts a Number as milliseconds
                                                // since the epoch, so the boxed time formats the
                                                // same as the date itself.
                                                String format2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(new Long(date2.getTime()));
                                                Intrinsics.checkNotNullExpressionValue(format2, "formatter.format(date.time)");
                                                request.addParam("jobStartDate", format2);
                                            }
                                            // Each age-group count is sent only when it is
                                            // positive; a zero or negative count leaves its key
                                            // out entirely.
                                            int ageGroup1 = enrollmentDataModel8.ageGroup1Count;
                                            if (ageGroup1 > 0) {
                                                request.putInt(request.params, "ccAgeGroups-CHLDAGEGP001", ageGroup1);
                                            }
                                            int ageGroup2 = enrollmentDataModel8.ageGroup2Count;
                                            if (ageGroup2 > 0) {
                                                request.putInt(request.params, "ccAgeGroups-CHLDAGEGP002", ageGroup2);
                                            }
                                            int ageGroup3 = enrollmentDataModel8.ageGroup3Count;
                                            if (ageGroup3 > 0) {
                                                request.putInt(request.params, "ccAgeGroups-CHLDAGEGP003", ageGroup3);
                                            }
                                            int ageGroup4 = enrollmentDataModel8.ageGroup4Count;
                                            if (ageGroup4 > 0) {
                                                request.putInt(request.params, "ccAgeGroups-CHLDAGEGP004", ageGroup4);
                                            }
                                            StringBuffer stringBuffer2 = new StringBuffer();
                                            if (Intrinsics.areEqual(enrollmentDataModel8.jobType, "")) {
                                                // Weekly schedule: one row of seven flags per day
                                                stringBuffer2.append("[");
                                                // The loop runs for day 0 through 6, seven rows;
                                                // lastDay is set back to 6 on each pass, so the
                                                // bound stays fixed.
                                                int day = 0;
                                                for (int lastDay = 6; day <= lastDay; lastDay = 6) {
                                                    stringBuffer2.append("[");
                                                    // A day whose selected flag is false gets seven
                                                    // false flags; a selected day gets its flags from
                                                    // the four time slots.
                                                    if ((day == 0 && !enrollmentDataModel8.day1Selected) || ((day == 1 && !enrollmentDataModel8.day2Selected) || ((day == 2 && !enrollmentDataModel8.day3Selected) || ((day == 3 && !enrollmentDataModel8.day4Selected) || ((day == 4 && !enrollmentDataModel8.day5Selected) || ((day == 5 && !enrollmentDataModel8.day6Selected) || (day == 6 && !enrollmentDataModel8.day7Selected))))))) {
                                                        stringBuffer2.append("false,false,false,false,false,false,false");
                                                    } else {
                                                        // hoursPerDay is reset for every selected day and
                                                        // grows by 6 per selected slot, so after the loop it
                                                        // holds the total for the last selected day only;
                                                        // for example, 12 when that day has two slots.
                                                        // Unselected days leave it untouched.
                                                        jobRepository.hoursPerDay = 0;
                                                        if (enrollmentDataModel8.firstTimeSlotSelected) {
                                                            // Each of the first three slots fills two positions
                                                            // and the fourth fills one, giving seven per row;
                                                            // for example, only the second slot gives
                                                            // false,false,true,true,false,false,false.
                                                            stringBuffer2.append("true,true,");
                                                            jobRepository.hoursPerDay += 6;
                                                        } else {
                                                            stringBuffer2.append("false,false,");
                                                        }
                                                        if (enrollmentDataModel8.secondTimeSlotSelected) {
                                                            stringBuffer2.append("true,true,");
                                                            jobRepository.hoursPerDay += 6;
                                                        } else {
                                                            stringBuffer2.append("false,false,");
                                                        }
                                                        if (enrollmentDataModel8.thirdTimeSlotSelected) {
                                                            stringBuffer2.append("true,true,");
                                                            jobRepository.hoursPerDay += 6;
                                                        } else {
                                                            stringBuffer2.append("false,false,");
                                                        }
                                                        if (enrollmentDataModel8.fourthTimeSlotSelected) {
                                                            stringBuffer2.append("true");
                                                            jobRepository.hoursPerDay += 6;
                                                        } else {
                                                            stringBuffer2.append("false");
                                                        }
                                                    }
                                                    stringBuffer2.append("]");
                                                    // Every row is followed by a comma, which is why one
                                                    // character is cut after the loop.
                                                    stringBuffer2.append(',');
                                                    day++;
                                                }
                                                // Seven rows are always appended, so the last
                                                // character is the trailing comma; the result has
                                                // the shape [[...],[...],...] with seven inner rows.
                                                stringBuffer2.setLength(stringBuffer2.length() - 1);
                                                stringBuffer2.append("]");
                                                request.addParam("jobTime", stringBuffer2.toString());
                                            }
                                            // The request is sent before the tracking event is
                                            // built, so the null checks in the tracking step below
                                            // cannot stop it.
                                            request.send(new JobPostParams(this.viewModel));
                                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                            EnrollmentViewModel enrollmentViewModel = this.viewModel;
                                            if (enrollmentViewModel != null) {
                                                String caregiverCount = enrollmentViewModel.caregiverCount;
                                                String additionalNeeds = stringBuffer.toString();
                                                EnrollmentDataModel enrollmentDataModel9 = this.enrollmentDataModel;
                                                if (enrollmentDataModel9 != null) {
                                                    String extraText = enrollmentDataModel9.jobDescription;
                                                    // Reports only whether a description exists, as 1 or
                                                    // 0, never the text itself.
                                                    boolean hasExtraText = !(extraText == null || extraText.length() == 0);
                                                    HashMap eventProperties = new HashMap();
                                                    eventProperties.put("screen_name", "Additional Needs");
                                                    eventProperties.put("job_flow", "App VHP Enrollment");
                                                    eventProperties.put("job_step", "Additional Needs");
                                                    eventProperties.put("caregiver_count", caregiverCount);
                                                    // Wraps the duty list in brackets, for example
                                                    // [Light Housekeeping], or [] when nothing is
                                                    // ticked.
                                                    eventProperties.put("additional_needs", new StringBuilder().append("[").append(additionalNeeds).append("]").toString());
                                                    eventProperties.put("additional_needs_text", hasExtraText ? "1" : "0");
                                                    eventProperties.put("cta_clicked", "Submit");
                                                    eventProperties.put("vertical", "Child Care");
                                                    eventProperties.put("final_step", "false");
                                                    tracker.track("Job Posted", eventProperties);
                                                    // This return is the method's only normal exit;
                                                    // every other path ends in one of the exceptions
                                                    // below.
                                                    return;
                                                }
                                                // throwUninitializedPropertyAccessException throws
                                                // with the field's name; the throw null after it
                                                // just ends the branch.
                                                Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("repository");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
            throw null;
        }
        // Reached when enrollmentDataModel is unset at the very first read, before any view is
        // read.
        Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
        throw null;
    }

    /**
     * Builds the screen and connects it to the view model. The steps keep a fixed order: window
     * features must be requested before setContentView, views exist only after it, and the
     * observers and check boxes need viewModel and enrollmentDataModel set.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The static component may be null, in which case nothing is injected and the factory
        // check below throws.
        ActivityInterceptor interceptor = BaseActivity.component;
        if (interceptor != null) {
            interceptor.inject(this);
        }
        // requestWindowFeature has to come before setContentView or Android throws;
        // FLAG_FULLSCREEN hides the status bar for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_other_duties);
        // The toolbar must be a view in activity_other_duties so that getSupportActionBar returns
        // non-null; each checkNotNull below throws if it does not.
        setSupportActionBar((Toolbar) _$_findCachedViewById(ViewIds.toolbar));
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayOptions(16);
        // Inflated without a parent; the action bar then holds it as its custom view, and the
        // standard title is hidden.
        View customView = LayoutInflater.from(this).inflate(LayoutIds.custom_toolbar, null);
        androidx.appcompat.app.ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        supportActionBar3.setCustomView(customView);
        androidx.appcompat.app.ActionBar supportActionBar4 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar4);
        supportActionBar4.setDisplayShowTitleEnabled(false);
        EnrollmentViewModelFactory enrollmentViewModelFactory2 = this.enrollmentViewModelFactory;
        if (enrollmentViewModelFactory2 != null) {
            // ViewModelProvider scoped to this activity returns the existing EnrollmentViewModel
            // when the activity is recreated, and asks the factory for a new one only the first
            // time.
            ViewModel model = new ViewModelProvider(this, enrollmentViewModelFactory2).get(EnrollmentViewModel.class);
            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this,e\u2026rsByZipModel::class.java)");
            EnrollmentViewModel enrollmentViewModel = (EnrollmentViewModel) model;
            this.viewModel = enrollmentViewModel;
            if (enrollmentViewModel != null) {
                // Both observers are bound to this activity's lifecycle, so they get values only
                // while it is started and are removed when it is destroyed.
                enrollmentViewModel.resultText.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        String s = (String) o;
                        TextView view = (CustomTextView) OtherDutiesActivity.this._$_findCachedViewById(ViewIds.result);
                        Intrinsics.checkNotNullExpressionValue(view, "result");
                        view.setText(s);
                        TextView view1 = (CustomTextView) OtherDutiesActivity.this._$_findCachedViewById(ViewIds.result);
                        Intrinsics.checkNotNullExpressionValue(view1, "result");
                        // An empty string makes the result view INVISIBLE, which keeps its space
                        // in the layout; any other value, null included, shows it.
                        view1.setVisibility(Intrinsics.areEqual(s, "") ? View.INVISIBLE : View.VISIBLE);
                    }
                });
                EnrollmentViewModel enrollmentViewModel2 = this.viewModel;
                if (enrollmentViewModel2 != null) {
                    enrollmentViewModel2.jobPostedEvent.observe(this, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            Number number = (Integer) o;
                            // Any non-null value opens WhatsNextActivity; null is ignored.
                            if (number != null) {
                                number.intValue();
                                Intent intent = new Intent(OtherDutiesActivity.this, WhatsNextActivity.class);
                                // setFlags replaces all intent flags with SINGLE_TOP, which reuses
                                // WhatsNextActivity only if it is already at the top of the task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                OtherDutiesActivity.this.startActivity(intent);
                                // Called right after startActivity so that the slide animations
                                // apply to this transition.
                                OtherDutiesActivity.this.overridePendingTransition(AnimRes.activity_slide_in_right,
                                        AnimRes.activity_slide_out_left);
                            }
                        }
                    });
                    // Copies the model's duty flags into the check boxes, the reverse of the reads
                    // at the start of filter, so the screen opens with the choices already stored
                    // in the model.
                    CareCheckable checkBox = (CareCheckBox) _$_findCachedViewById(ViewIds.check1);
                    Intrinsics.checkNotNullExpressionValue(checkBox, "check1");
                    EnrollmentDataModel enrollmentDataModel2 = this.enrollmentDataModel;
                    if (enrollmentDataModel2 != null) {
                        checkBox.setState(enrollmentDataModel2.dropPickupChildren);
                        CareCheckable checkBox2 = (CareCheckBox) _$_findCachedViewById(ViewIds.check2);
                        Intrinsics.checkNotNullExpressionValue(checkBox2, "check2");
                        EnrollmentDataModel enrollmentDataModel3 = this.enrollmentDataModel;
                        if (enrollmentDataModel3 != null) {
                            checkBox2.setState(enrollmentDataModel3.lightHousekeeping);
                            CareCheckable checkBox3 = (CareCheckBox) _$_findCachedViewById(ViewIds.check3);
                            Intrinsics.checkNotNullExpressionValue(checkBox3, "check3");
                            EnrollmentDataModel enrollmentDataModel4 = this.enrollmentDataModel;
                            if (enrollmentDataModel4 != null) {
                                checkBox3.setState(enrollmentDataModel4.mealPreparation);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("enrollmentDataModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            // Reached when the factory was not injected; nothing after the toolbar setup has run.
            Intrinsics.throwUninitializedPropertyAccessException("enrollmentViewModelFactory");
            throw null;
        }
    }
}
