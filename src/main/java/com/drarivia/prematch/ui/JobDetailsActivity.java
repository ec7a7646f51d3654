/*
 * Shows one job's details, loads the job each time the screen resumes, and runs the apply flow.
 * onCreate takes the job id and flags from the launching intent or from saved state, then logs an
 * impression. onResume loads the provider profile first when it is missing, or calls
 * loadJobDetails. checkApplyEligibility either opens the apply screen (request 2000) or sends the
 * user to buy credits. onActivityResult routes each returning screen by request code. The busy
 * flag is shared by the upgrade path, loadJobDetails and the options menu; jobInfo, profile and
 * upgraded survive recreation through onSaveInstanceState.
 */
package com.drarivia.prematch.ui;

import shared.ActionCallback;
import shared.ActionClickListener;
import com.drarivia.common.ui.BaseFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;


import analytics.AnalyticsEvents;
import analytics.AnalyticsTracker;
import analytics.EventTracker;

import format.MessageFormatter;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.MessageDialog;
import com.drarivia.patternlib.ProgressBar;
import com.drarivia.prematch.hooplajobapply.ApplyForJobHooplaActivity;
import com.drarivia.prematch.ui.payfi.UpgradeOrPurchaseCreditsTriageActivity;
import com.drarivia.sdk.caremodules.PaymentSdkModule;
import com.drarivia.sdk.caremodules.ApplicationStatus;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.UserSession;
import care.model.ProviderProfile;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import com.drarivia.sdk.caremodules.JobRequests;
import app.base.BaseActivity;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import credits.CreditStore;
import profile.ProviderProfileRequestKt;
import format.ConcatUtil;
import strings.HashUtils;
import g.HashUtil;
import app.AppComponent;

import java.util.ArrayList;
import java.util.HashSet;

import compat.BundleUtils;

import prematch.R;

public class JobDetailsActivity extends BaseActivity {
    /**
     * Equals 0, the same value as RESULT_CANCELED; it is compared against the result of request
     * 2000 to clear busy after an upgrade.
     */
    public static final int NO_RESULT_CODE = 0;
    /**
     * Set when request 4000 returns result code 100, and cleared when 4000 returns RESULT_OK or
     * when 2000 returns 0 after an upgrade. While it is true, loadJobDetails returns early and
     * every menu selection returns false.
     */
    public boolean busy;
    public String contextId;
    public boolean editable;
    public boolean jobOpen;
    /**
     * Stays 0 when the launching intent has no job_id extra.
     */
    public long jobId;
    public String jobType;

    public ProviderProfile profile;
    public boolean showSearch;
    public boolean reserved;
    public ProgressBar loadingView = null;
    /**
     * Boxed, but written to the bundle under "Upgraded" and read back with getBoolean, which gives
     * false when the key is absent.
     */
    public Boolean upgraded = false;
    public boolean isLoaded = false;
    public Boolean lastResult = null;
    public final ActivityResultLauncher resultLauncher = 

            registerForActivityResult(new contract.PickContract(), new androidx.core.view.inputmethod.a_2(this, 2));


    /**
     * Used by checkApplyEligibility, openApplyScreen and updateApplyButton; of these, only
     * updateApplyButton checks it for null. It is restored from saved state under "JobInfo".
     */
    public JobInfo jobInfo;

    /** Opens a job by its id (job_id), as the job triage does. */
    public static void show(android.app.Activity activity, long jobId) {
        // Uses startActivity rather than startActivityForResult, so the caller gets no applied-job
        // result back from this screen.
        activity.startActivity(new Intent(activity, JobDetailsActivity.class).putExtra("job_id", jobId));
    }

    @Override
    public final String getScreenName() {
        return "Job View";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The apply screen succeeded, so the ids it reports are passed up and this screen closes.
        // If it sent no set, a set holding only this job is used instead; for example, jobId 42
        // gives {42}.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            HashSet<Long> appliedJobIds = (HashSet<Long>) BundleUtils.getSerializableExtra(data, "appliedJobIds", HashSet.class);
            if (appliedJobIds == null) {
                appliedJobIds = new HashSet<>();
                appliedJobIds.add(jobId);
            }
            Intent returnIntent = new Intent();
            returnIntent.putExtra("appliedJobId", jobId);
            returnIntent.putExtra("appliedJobIds", appliedJobIds);
            setResult(RESULT_OK, returnIntent);
            finish();

        }
        // The apply screen was closed without a result. After an upgrade this clears busy, so
        // loading and menu actions work again.
        if (requestCode == 2000 && resultCode == NO_RESULT_CODE) {
            if(upgraded) {
                busy = false;
            }
        }
        // Request 5 is the relaunched copy of this screen started below; its success is passed on
        // to this screen's caller.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The job was edited: restart this screen without animation to show the update.
            setResult(RESULT_OK);
            // Reuses the original intent, so extras other than these three carry over to the new
            // copy unchanged.
            Intent intent = getIntent();
            intent.putExtra("editable", editable);
            intent.putExtra("isJobOpen", jobOpen);
            intent.putExtra("job_id", jobId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            startActivityForResult(intent, 5);
            overridePendingTransition(0, 0);
        }
        // Result code 100 from request 4000 marks an upgrade. busy blocks reloads and menu actions
        // while eligibility is checked again, so the apply flow can continue.
        if (requestCode == 4000 && resultCode == 100) {
            upgraded = true;
            busy = true;
            checkApplyEligibility();
        }
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            busy = false;
        }
    }

    @Override
    public final void onBackPressed() {
        // When the screen was opened with showSearch, back ends with an explicit RESULT_CANCELED;
        // otherwise the default back handling runs.
        if (showSearch) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the intent extras; a recreation reads the saved bundle. editable
        // comes only from the intent and is not saved, so after recreation it keeps its default of
        // false.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                jobId = intent.getLongExtra("job_id", 0L);
                showSearch = intent.getBooleanExtra("showSearch", false);
                editable = intent.getBooleanExtra("editable", false);
                jobOpen = intent.getBooleanExtra("isJobOpen", false);
                contextId = intent.getStringExtra("context_id");

            }
        } else {
            profile = BundleUtils.getSerializable(savedInstanceState, "Profile", ProviderProfile.class);
            jobId = savedInstanceState.getLong("job_id");
            showSearch = savedInstanceState.getBoolean("showSearch", false);
            contextId = savedInstanceState.getString("context_id");
            jobOpen = savedInstanceState.getBoolean("isJobOpen", false);
            jobInfo = BundleUtils.getSerializable(savedInstanceState, "JobInfo", JobInfo.class);
            upgraded = savedInstanceState.getBoolean("Upgraded");


        }

        Context appContext = AnalyticsEvents.context;
        // The impression event takes two lists: the session, type and event names, plus a separate
        // list holding the job id joined into a string.
        ArrayList<EventLogger.Param> params = new ArrayList<>();
        params.add(new EventLogger.Param("session", UserSession.getInstance().sessionId));
        params.add(new EventLogger.Param("type", "event"));
        params.add(new EventLogger.Param("eventType", "Impression"));
        params.add(new EventLogger.Param("eventName", "jobImpression"));
        params.add(new EventLogger.Param("eventLocation", "JobScreen"));
        ArrayList<EventLogger.Param> extraParams = new ArrayList<>();
        extraParams.add(new EventLogger.Param("jobId", ConcatUtil.join("", jobId)));
        EventLoggerService.logEvent(AnalyticsEvents.context, params, extraParams);
        setContentView(R.layout.job_details_activity, false, false);

        CustomTextView customTextViewBiosTitle = findViewById(R.id.title);
        customTextViewBiosTitle.setText(R.string.activityTitle_jobDetails);
        AnalyticsTracker.getInstance().trackEvent("Job View Viewed");

        findViewById(R.id.menu_view).setOnClickListener(new ActionClickListener(this, 0));
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.job_details_activity_menu, menu);
        MenuItem edit = menu.findItem(R.id.action_editjob);
        // Edit is shown only when the session allows job editing and the job is open.
        edit.setVisible(UserSession.getInstance().canEditJob() && jobOpen);
        return true;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions are ignored while busy is set, so edit only works while busy is false.
        if (busy) {
            return false;
        }
        // Either edit id launches JobActivity in update mode. Its RESULT_OK comes back as request
        // 1000, which restarts this screen to show the changes.
        if (item.getItemId() == coreui.R.id.action_edit
                || (item.getItemId() == R.id.action_editjob)) {
            EventTracker.trackEventWithLabel("Job Details Screen", "Button clicked", "Edit Job", 0L);
            long job_id = jobId;
            String job_type = jobType;
            Intent intent = new Intent(this, JobActivity.class);
            intent.putExtra("job_id", job_id);
            intent.putExtra("job_type", job_type);
            intent.putExtra("job_update", true);
            intent.putExtra("job_update_notification", true);

            startActivityForResult(intent, 1000);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // For every user type except SEEKER, the apply button is refreshed each time the menu is
        // prepared. Seekers see the edit item whenever the job is open, even if canEditJob hid it
        // in onCreateOptionsMenu.
        if (!UserSession.getInstance().userType.equals("SEEKER")) {
            updateApplyButton();
        } else if(jobOpen){
            MenuItem edit = menu.findItem(R.id.action_editjob);
            edit.setVisible(true);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Providers need a profile before details are loaded, because openApplyScreen reads
        // profile.serviceType. menu_view is shown only once a profile is present.
        if (UserSession.getInstance().isProvider()) {
            if (profile == null) {
                ProviderProfileRequestKt.fetchProviderProfile(UserSession.getInstance().profileId(), ServiceType.UNKNOWN, defaultCareRequestGroup(), false,
                        new androidx.core.view.inputmethod.a_2(this, 4), false);
            } else {
                loadJobDetails();
                findViewById(R.id.menu_view).setVisibility(View.VISIBLE);
            }
        } else {
            loadJobDetails();
        }
    }


    public final void loadJobDetails() {
        // Skipped while busy, so returning from an upgrade does not start a second fetch while
        // eligibility is being rechecked.
        if (busy) {
            return;
        }

        JobRequests.fetchJob(jobId, defaultCareRequestGroup(), new ActionCallback(this, 1));
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Optional values are stored only when they are non-null; on restore, a missing key yields
        // null for profile, jobInfo and contextId.
        if (profile != null) {
            outState.putSerializable("Profile", profile);
        }
        if(jobInfo != null){
            outState.putSerializable("JobInfo", jobInfo);
        }
        if(contextId != null){
            outState.putSerializable("context_id", contextId);
        }
        outState.putSerializable("Upgraded", upgraded);
        outState.putLong("job_id", jobId);
        outState.putBoolean("showSearch", showSearch);
        outState.putBoolean("isJobOpen", jobOpen);
        super.onSaveInstanceState(outState);
    }

    public final void openApplyScreen() {
        String source = "";
        JobInfo info = jobInfo;
        Intent intent;
        // Needs both jobInfo and profile to be non-null. A null contextId is passed as an empty
        // string, and seekerFirstName fills two of the fields. The result returns as request 2000.
        ApplyForJobHooplaActivity.ExtraModel extras = new ApplyForJobHooplaActivity.ExtraModel(info.jobTitle, info.startDate, info.endDate, info.coverLetterTemplate, info.jobId, null, info.seekerFirstName, profile.serviceType, info.seekerFirstName, contextId != null ? contextId : "", "", info.jobCategoryKey);
        intent = new Intent(this, ApplyForJobHooplaActivity.class);
        intent.putExtra("EXTRAMODEL", extras);
        intent.putExtra("sourceComingFrom", source);
        startActivityForResult(intent, 2000);
    }

    // Credit-based jobs need a free applicant slot and enough credits before applying.
    public final void checkApplyEligibility() {
        // Trace: credits enabled, usesCredits, maxApplicants 10, applicantCount 3, creditsRequired
        // 5 and balance 2 leads to the purchase path. With balance 8, or with -1, the balance
        // comparison passes or is skipped and the apply screen opens. A negative maxApplicants
        // skips the applicant cap entirely.
        if (((UserSession) UserSession.getInstance()).hasCreditsEnabled()) {
            int currentBalance = CreditStore.getInstance().credits;
            if (jobInfo.usesCredits) {
                if (jobInfo.maxApplicants < 0) {
                    AnalyticsTracker.getInstance().trackApply(jobInfo.jobId, jobInfo.jobCategory, jobInfo.jobSubCategory, jobInfo.jobTypeCode.equals("R"), jobInfo.isUrgent, jobInfo.startDate);
                    openApplyScreen();
                } else if (jobInfo.applicantCount < jobInfo.maxApplicants) {
                    if (jobInfo.creditsRequired > 0) {
                        // A balance of -1 skips the comparison, so the user goes straight to
                        // apply.
                        if (currentBalance != -1 && jobInfo.creditsRequired > currentBalance) {
                            // Users with a payment method go to the upgrade/purchase triage
                            // screen; all others start a purchase through the payment module.
                            if (((UserSession) UserSession.getInstance()).hasPaymentMethod()) {
                                UpgradeOrPurchaseCreditsTriageActivity.start(this);
                            } else {
                                ((PaymentSdkModule) AppComponent.instance.getModules().paymentModule).startPurchase(this);
                            }
                        } else {
                            AnalyticsTracker.getInstance().trackApply(jobInfo.jobId, jobInfo.jobCategory, jobInfo.jobSubCategory, jobInfo.jobTypeCode.equals("R"), jobInfo.isUrgent, jobInfo.startDate);
                            openApplyScreen();
                        }
                    } else {
                        AnalyticsTracker.getInstance().trackApply(jobInfo.jobId, jobInfo.jobCategory, jobInfo.jobSubCategory, jobInfo.jobTypeCode.equals("R"), jobInfo.isUrgent, jobInfo.startDate);
                        openApplyScreen();
                    }
                } else {
                    // Reached when applicantCount has reached maxApplicants; a notice is shown
                    // instead of the apply screen, and the dialog can be cancelled.
                    MessageDialog dialog = com.bumptech.glide.c_2.showNotice(Html.fromHtml(getString(R.string.applicants_filled_message)), getString(R.string.search_other_jobs), JobDetailsActivity.this);
                    dialog.setCancelable(true);
                    dialog.dismissButtonClicked = new ActionCallback(this, 0);
                }
            } else {
                AnalyticsTracker.getInstance().trackApply(jobInfo.jobId, jobInfo.jobCategory, jobInfo.jobSubCategory, jobInfo.jobTypeCode.equals("R"), jobInfo.isUrgent, jobInfo.startDate);
                openApplyScreen();
            }
        } else {
            AnalyticsTracker.getInstance().trackApply(jobInfo.jobId, jobInfo.jobCategory, jobInfo.jobSubCategory, jobInfo.jobTypeCode.equals("R"), jobInfo.isUrgent, jobInfo.startDate);
            openApplyScreen();
        }
    }

    public final void updateApplyButton() {
        // Does nothing until jobInfo has loaded. Without an applicationDate the button is
        // clickable and shows the plain label, or the credit cost when credits apply.
        if (jobInfo != null) {
            RelativeLayout applyButtonContainer = findViewById(R.id.apply_now_button_container);
            if(jobInfo.applicationDate == null) {
                CustomTextView applyButton = findViewById(R.id.apply_now_button);
                applyButtonContainer.setVisibility(View.VISIBLE);
                if (((UserSession) UserSession.getInstance()).hasCreditsEnabled()) {
                    if (jobInfo.usesCredits && jobInfo.creditCost > 0) {
                        // Chooses the singular suffix only for a cost of exactly 1: a cost of 1
                        // gives " CREDIT", a cost of 3 gives " CREDITS".
                        applyButton.setText(String.format(getString(R.string.apply_with), jobInfo.creditCost, jobInfo.creditCost == 1 ? " CREDIT" : " CREDITS"));
                    } else {
                        applyButton.setText(R.string.apply);
                    }
                } else {
                    applyButton.setText(R.string.apply);
                }
                applyButton.setOnClickListener(new ActionClickListener(this, 1));
            }else {
                CustomTextView applyButton = findViewById(R.id.apply_now_button);
                applyButtonContainer.setVisibility(View.VISIBLE);
                applyButton.setText(coreui.R.string.applied);
                applyButton.setClickable(false);
                applyButton.setEnabled(false);
            }
            // Checked after the applicationDate branch, so an ALREADY_APPLIED status disables the
            // button even when applicationDate is null.
            if (jobInfo.applicationStatus == ApplicationStatus.ALREADY_APPLIED) {
                CustomTextView applyButton = findViewById(R.id.apply_now_button);
                applyButtonContainer.setVisibility(View.VISIBLE);
                applyButton.setText(coreui.R.string.applied);
                applyButton.setClickable(false);
                applyButton.setEnabled(false);
            }
        }
    }
    /**
     * A maxPay of 0 or less always gives an empty string.
     */
    public static String formatPayRange(JobInfo job) {
        if (job.maxPay <= 0) {
            return "";
        }
        String rateText = job.payRateText;
        // A rate text such as "<15" is parsed after removing "<"; any other non-digit character
        // makes parseInt throw. With maxPay 20, 15 takes the range branch with the pieces "<$",
        // 15, "-", 20, "/hr". A rate above maxPay falls through to the empty string.
        if (rateText.contains("<")) {
            int rate = Integer.parseInt(rateText.replaceAll("<", ""));
            if (rate < job.maxPay) {
                return HashUtil.join("<$", rate, "-", job.maxPay, "/hr");
            }
            if(rate == job.maxPay) {
                return HashUtils.join("<$", rate, "/hr");
            }
        } else if (job.minPay < job.maxPay) {
            return HashUtil.join("$", job.minPay, "-", job.maxPay, "/hr");
        }   else if(job.minPay == job.maxPay) {
            return HashUtils.join("$", job.minPay, "/hr");
        }
        return "";
    }

    public final void onApplySuccess(){
        String message = getString(R.string.successfully_applied);
        // Sets RESULT_OK for the caller, then logs the job id, the candidate count and the credits
        // required, which is "0" when the job is not credit-based.
        setResult(RESULT_OK);
        EventTracker.logEvent(MessageFormatter.build(new StringBuilder(), jobInfo.jobId, ""), "" +  jobInfo.candidateCount, jobInfo.usesCredits ? HashUtils.appendAll(new StringBuilder(), jobInfo.creditsRequired, "") : "0");
        com.bumptech.glide.c_2.showOkNotice(this, message).dismissButtonClicked = new ActionCallback(this, 12);
    }

    public static class JobDetailAvailabilityFragment extends BaseFragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
            // Passing false inflates the layout without attaching it to the container; the
            // returned view is attached by the fragment system.
            View view = inflater.inflate(R.layout.availability_fragment_new, container, false);

            return view;
        }
    }

}
