/*
 * Shows a welcome screen built from OnBoardData fetched for otherMemberId. On creation it reads
 * its parameters from the intent or from saved state. If action is non-empty it calls
 * "postmatch/schedule/steps" with that action; otherwise it fetches onboarding data through
 * loadMemberData. bindContent fills the header, photo, texts and CTA label from that data,
 * choosing seeker or provider strings and ordering the two content rows by job type. The screen
 * finishes on any RESULT_OK from a child and on every result for request 5000.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import analytics.AnalyticsEvents;

import app.resources.StringResources;

import com.drarivia.patternlib.CircularImageView;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.JobType;
import com.drarivia.sdk.caremodules.OnBoardData;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.ScheduleStepsCallback;
import com.drarivia.sdk.caremodules.EnrollmentState;
import app.base.BaseActivity;

import compat.BundleUtils;

import core.IndexClickListener;

import app.res.AdditionalPetType;

import no.ImageLoader;

import network.ApiRequest;
import network.CareRequestGroup;

import resources.ResourceIds;
import resources.ResourceLayouts;
import resources.ResourceStrings;

import steps.LoadCallback;
import steps.StepsCallback;

public class OnBoardingWelcomeActivity extends BaseActivity {

    public static final int unset = 0;
    /**
     * Defaults to 0, so a launch without the extra still has a defined id.
     */
    public long otherMemberId = 0L;
    public long jobId;
    public String source;
    public String groupId;
    public OnBoardData onBoardData;
    /**
     * POST_MATCH is the default here, and onCreate reapplies it whenever the intent or bundle
     * yields no entry point.
     */
    public EntryPoint entryPoint = EntryPoint.POST_MATCH;
    public long timeSheetId = 0L;
    public long memberQuizletId = 0L;
    /**
     * Not saved in onSaveInstanceState, so a recreated screen has a null action and takes the
     * loadMemberData path.
     */
    public String action;

    /**
     * Requires onBoardData with a non-null jobType, and a non-null source, since both are
     * dereferenced. Seekers get the finish-job-guide text and the next label when source is
     * "MHP_PREHIRE" or the job is JOB_GUIDE_PENDING, and the standard first text and seeker CTA
     * otherwise. Providers get provider strings, and their third content row is hidden.
     */
    public static void bindContent(OnBoardingWelcomeActivity onBoardingWelcomeActivity) {
        String firstContent;
        String secondContent;
        onBoardingWelcomeActivity.findViewById(ResourceIds.scroll_child_view).setVisibility(View.VISIBLE);
        CircularImageView circularImageView = (CircularImageView) onBoardingWelcomeActivity.findViewById(ResourceIds.image);
        // The default bitmap built from the name is set before the image load into the same view
        // is started.
        circularImageView.setDefaultProfileBitmap(onBoardingWelcomeActivity.onBoardData.name);
        ImageLoader.loadImage(onBoardingWelcomeActivity, onBoardingWelcomeActivity.onBoardData.imageUrl, circularImageView);
        if (EnrollmentState.getInstance().isSeeker()) {
            onBoardingWelcomeActivity.setTitle(ResourceStrings.onboarding_welcome_title1);
            ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.header)).setText(onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_seeker_title, new Object[]{onBoardingWelcomeActivity.onBoardData.name}));
            if (onBoardingWelcomeActivity.source.equalsIgnoreCase("MHP_PREHIRE") || onBoardingWelcomeActivity.onBoardData.jobType == JobType.JOB_GUIDE_PENDING) {
                firstContent = onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_seeker_finish_job_guide);
                ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.cta)).setText(onBoardingWelcomeActivity.getText(StringResources.next));
            } else {
                firstContent = onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_seeker_content_1);
                ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.cta)).setText(onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_seeker_cta));
            }
            secondContent = onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_seeker_content_2, new Object[]{onBoardingWelcomeActivity.onBoardData.name});
            ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.content_3)).setText(onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_seeker_content_3));
        } else {
            onBoardingWelcomeActivity.setTitle(ResourceStrings.onboarding_welcome_title2);
            firstContent = onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_provider_content_1);
            secondContent = onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_provider_content_2);
            ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.header)).setText(onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_provider_title, new Object[]{onBoardingWelcomeActivity.onBoardData.name}));
            onBoardingWelcomeActivity.findViewById(ResourceIds.content_3_layout).setVisibility(View.GONE);
            ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.cta)).setText(onBoardingWelcomeActivity.getString(ResourceStrings.onboarding_welcome_provider_cta));
        }
        // SCHEDULE_COMPLETE swaps the order: secondContent goes into content_1 and firstContent
        // into content_2, and the rows get the ic_schedule_complete and ic_job_guide_complete
        // icons. Any other job type keeps first then second and leaves the icons from the layout.
        switch (onBoardingWelcomeActivity.onBoardData.jobType) {
            case SCHEDULE_COMPLETE:
                ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.content_1)).setText(secondContent);
                ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.content_2)).setText(firstContent);
                ((ImageView) onBoardingWelcomeActivity.findViewById(ResourceIds.content_1_image)).setImageResource(AdditionalPetType.ic_schedule_complete);
                ((ImageView) onBoardingWelcomeActivity.findViewById(ResourceIds.content_2_image)).setImageResource(AdditionalPetType.ic_job_guide_complete);
                return;
            default:
                ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.content_1)).setText(firstContent);
                ((CustomTextView) onBoardingWelcomeActivity.findViewById(ResourceIds.content_2)).setText(secondContent);
                return;
        }
    }

    /**
     * The first load, while onBoardData is null, uses the default request group; later reloads use
     * the background group. LoadCallback is given this activity and 1.
     */
    public final void loadMemberData() {
        CareRequestGroup backgroundCareRequestGroup;
        if (onBoardData == null) {
            backgroundCareRequestGroup = defaultCareRequestGroup();
        } else {
            backgroundCareRequestGroup = backgroundCareRequestGroup();
        }
        ScheduleRepository.instance().fetchOnBoardData(backgroundCareRequestGroup, otherMemberId, new LoadCallback(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any successful child result closes this screen.
        if (resultCode == RESULT_OK) {
            finish();
        }
        // Request 5000 closes the screen even when the result is not RESULT_OK; a successful 5000
        // result reaches finish twice.
        if (requestCode == 5000) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceLayouts.onboarding_welcome_activity);
        // Clears the title until bindContent sets one.
        setTitle(null);
        if (bundle != null) {
            otherMemberId = bundle.getLong("otherMemberId");
            jobId = bundle.getLong("jobId");
            source = bundle.getString("source");
            entryPoint = BundleUtils.getSerializable(bundle, "entryPoint", EntryPoint.class);
            if (entryPoint == null) {
                entryPoint = EntryPoint.POST_MATCH;
            }
            // memberQuizletId is read here as saved by onSaveInstanceState.
            memberQuizletId = bundle.getLong("memberQuizletId");
            timeSheetId = bundle.getLong("timeSheetId");
            groupId = bundle.getString("groupId");
        } else {
            Intent intent = getIntent();
            otherMemberId = intent.getLongExtra("otherMemberId", 0L);
            jobId = intent.getLongExtra("jobId", 0L);
            source = intent.getStringExtra("source");
            entryPoint = BundleUtils.getSerializableExtra(intent, "entryPoint", EntryPoint.class);
            if (entryPoint == null) {
                entryPoint = EntryPoint.POST_MATCH;
            }
            timeSheetId = intent.getLongExtra("timeSheetId", 0L);
            // The key here is "memberQuizletId", not the "member_quizlet_Id" key used by the
            // on-the-job guide.
            memberQuizletId = intent.getLongExtra("memberQuizletId", 0L);
            groupId = intent.getStringExtra("groupId");
            action = intent.getStringExtra("action");
        }
        findViewById(ResourceIds.cta).setOnClickListener(new IndexClickListener(this, 12));
        // TextUtils.isEmpty treats null and "" alike, so either value leads to loadMemberData.
        if (!TextUtils.isEmpty(action)) {
            String currentAction = this.action;
            ScheduleRepository scheduleRepository = ScheduleRepository.instance();
            CareRequestGroup careRequestGroup = defaultCareRequestGroup();
            StepsCallback stepsCallback = new StepsCallback(this, 2);
            // ApiRequest is given the path and 1. The action is added as a parameter only when
            // non-empty, which inside this branch it always is.
            ApiRequest request = new ApiRequest("postmatch/schedule/steps", 1);
            if (!TextUtils.isEmpty(currentAction)) {
                request.addParam("action", currentAction);
            }
            // The response goes through ScheduleStepsCallback, built with the repository and 7, to
            // StepsCallback, which holds this activity.
            request.enqueue(careRequestGroup, new ScheduleStepsCallback(scheduleRepository, 7, stepsCallback));
        } else {
            loadMemberData();
        }
        // Logged on every creation, recreation included, with source as context.
        AnalyticsEvents.logImpression("POSTMATCH_GUIDED_WELCOME_IMPRESSION", source);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("otherMemberId", otherMemberId);
        bundle.putLong("jobId", jobId);
        bundle.putString("source", source);
        bundle.putSerializable("entryPoint", entryPoint);
        bundle.putLong("timeSheetId", timeSheetId);
        // Written under the same keys onCreate reads back from the bundle.
        bundle.putLong("memberQuizletId", memberQuizletId);
        bundle.putString("groupId", groupId);
    }
}
