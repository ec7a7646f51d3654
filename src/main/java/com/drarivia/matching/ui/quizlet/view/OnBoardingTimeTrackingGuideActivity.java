/*
 * Shows a time-tracking guide, started for result with request code 1000, and chains further
 * screens from the results it receives. Parameters are read from the intent on first creation and
 * from saved state after recreation. For providers it swaps in provider texts and, when action
 * maps to GuideStatus.COMPLETED, fetches onboarding data for the other member; seekers see a
 * header naming that member. onActivityResult either finishes with RESULT_OK or opens schedule
 * setup (request 2000) or pay rate (request 5000) from the returned schedule, and the skip menu
 * posts SKIPPED for the TIME_TRACKING entry point.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import analytics.AnalyticsEvents;

import app.AppComponent;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.GuideStatus;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.OnBoardData;
import com.drarivia.sdk.caremodules.PaymentSdkModule;
import com.drarivia.sdk.caremodules.PostMatchData;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.EnrollmentState;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.base.BaseActivity;

import compat.BundleUtils;

import core.CompletionCallback;
import core.IndexClickListener;

import io.sentry.d3_2;

import navigation.ScheduleSetupNavigator;

import network.CareRequestGroup;

import resources.ResourceIds;
import resources.ResourceLayouts;
import resources.ResourceMenus;
import resources.ResourceStrings;

public class OnBoardingTimeTrackingGuideActivity extends BaseActivity {

    public static final int unset = 0;
    public long otherMemberId;
    public long jobId;
    public String source;
    public String otherMemberName;
    public ServiceType serviceType;
    public String action;
    public PostMatchData postMatchData;
    public OnBoardData onBoardData;
    public JobSchedule schedule;

    /**
     * action is always sent as an empty string, and the request code is fixed at 1000 so the
     * caller can recognise this screen's result.
     */
    public static void launch(BaseActivity activity, long otherMemberId, String otherMemberName, long jobId, String source, ServiceType serviceType) {
        Intent intent = new Intent(activity, OnBoardingTimeTrackingGuideActivity.class);
        intent.putExtra("otherMemberId", otherMemberId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("source", source);
        intent.putExtra("otherMemberName", otherMemberName);
        intent.putExtra("serviceId", serviceType);
        intent.putExtra("action", "");
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            JobSchedule jobSchedule = BundleUtils.getSerializableExtra(intent, "schedule", JobSchedule.class);
            // A result for any request other than 4000 finishes with RESULT_OK unless it carries
            // an active schedule. For example, request 2000 with a schedule whose active is false
            // finishes here. Request 4000 skips this check even when no schedule was returned, and
            // the lines below then read its fields, so a 4000 result must carry a schedule.
            if (requestCode != 4000 && (jobSchedule == null || !jobSchedule.active)) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            // The schedule's updated flag goes into postMatchData.active and its active flag into
            // hasSchedule; postMatchData must be non-null whenever a result reaches this point.
            this.postMatchData.active = jobSchedule.updated;
            this.postMatchData.hasSchedule = jobSchedule.active;
            // Schedule setup wins when both flags are set. Its result and the pay-rate result come
            // back here with codes 2000 and 5000 and pass through the same checks.
            if (intent.getBooleanExtra("showScheduleSetupScreen", false)) {
                AppComponent.instance.getModules().scheduleSetupProvider.openScheduleSetup(this, this.postMatchData, this.otherMemberId, this.jobId, this.source, EntryPoint.TIME_TRACKING, 2000);
            } else if (intent.getBooleanExtra("showPayRateScreen", false)) {
                AppComponent.instance.getModules().paymentSdkProvider.openPayRate(this, jobSchedule, this.jobId, this.source, EntryPoint.TIME_TRACKING, 5000);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        AnalyticsEvents.logEvent("back_timetracking");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceLayouts.onboarding_timetracking_guide_activity);
        setTitle(ResourceStrings.onboarding_job_guide_title);
        // action is not saved in onSaveInstanceState, so after recreation it is null. schedule, by
        // contrast, is only ever restored from the bundle and stays null on first creation.
        if (bundle != null) {
            otherMemberId = bundle.getLong("otherMemberId");
            otherMemberName = bundle.getString("otherMemberName");
            jobId = bundle.getLong("jobId");
            source = bundle.getString("source");
            serviceType = BundleUtils.getSerializable(bundle, "serviceId", ServiceType.class);
            schedule = BundleUtils.getSerializable(bundle, "schedule", JobSchedule.class);
        } else {
            Intent intent = getIntent();
            otherMemberId = intent.getLongExtra("otherMemberId", 0L);
            otherMemberName = intent.getStringExtra("otherMemberName");
            jobId = intent.getLongExtra("jobId", 0L);
            source = intent.getStringExtra("source");
            serviceType = BundleUtils.getSerializableExtra(intent, "serviceId", ServiceType.class);
            action = intent.getStringExtra("action");
        }
        if (EnrollmentState.getInstance().isProvider()) {
            if (GuideStatus.fromValue(action) == GuideStatus.COMPLETED) {
                // Uses the default group while onBoardData is still null and the background group
                // once it has been set; CompletionCallback is given this activity, false and 5.
                CareRequestGroup defaultCareRequestGroup = onBoardData == null ? defaultCareRequestGroup() : backgroundCareRequestGroup();
                ScheduleRepository.instance().fetchOnBoardData(defaultCareRequestGroup, otherMemberId, new CompletionCallback(this, false, 5));
            }
            ((CustomTextView) findViewById(ResourceIds.header1)).setText(getText(ResourceStrings.onboarding_timetracking_guide_sitter_title1));
            ((CustomTextView) findViewById(ResourceIds.header2)).setText(getText(ResourceStrings.onboarding_timetracking_guide_sitter_title2));
            ((CustomTextView) findViewById(ResourceIds.content_3)).setText(getText(ResourceStrings.onboarding_timetracking_guide_sitter_content3));
            ((CustomTextView) findViewById(ResourceIds.cta)).setText(getText(ResourceStrings.onboarding_job_timetracking_guide_cta));
        } else {
            ((CustomTextView) findViewById(ResourceIds.header1)).setText(getString(ResourceStrings.onboarding_timetracking_guide_title1, new Object[]{otherMemberName}));
        }
        findViewById(ResourceIds.cta).setOnClickListener(new IndexClickListener(this, 11));
        AnalyticsEvents.logImpression("POSTMATCH_GUIDED_TT_IMPRESSION", source);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Unlike the on-the-job guide, this screen inflates the skip menu for every source.
        getMenuInflater().inflate(ResourceMenus.on_job_timetracking_guide_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item returns true without calling super, so only skip has any effect.
        if (menuItem.getItemId() == ResourceIds.action_guide_skip) {
            GuideStatus guideStatus = GuideStatus.SKIPPED;
            ScheduleRepository.instance().updateGuideStatus(defaultCareRequestGroup(), EntryPoint.TIME_TRACKING.name(), guideStatus.name(), new d3_2(this, guideStatus, 15));
        }
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("otherMemberId", otherMemberId);
        bundle.putString("otherMemberName", otherMemberName);
        bundle.putLong("jobId", jobId);
        // source is stored with putSerializable, and bundle.getString in onCreate still reads it
        // back because the stored object is a String.
        bundle.putSerializable("source", source);
        bundle.putSerializable("serviceId", serviceType);
        bundle.putSerializable("schedule", schedule);
    }
}
