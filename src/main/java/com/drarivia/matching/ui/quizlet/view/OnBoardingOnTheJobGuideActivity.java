/*
 * Shows an on-the-job guide whose text, content and menu depend on two things: whether the member
 * is a provider, and whether source equals "MHP_PREHIRE" ignoring case. Its parameters come from
 * the launch intent on first creation and from the saved-state bundle after recreation, using the
 * keys onSaveInstanceState writes. In the pre-hire case it requests the pre-hire quizlet and
 * passes the result to GuideObserver through LiveData; otherwise it shows the scroll view at once
 * and offers a skip menu. Skipping posts a SKIPPED status for the ON_THE_JOB entry point, and any
 * successful child result finishes this screen with RESULT_OK.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsEvents;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.GuideStatus;
import com.drarivia.sdk.caremodules.OnBoardData;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.EnrollmentState;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.base.BaseActivity;
import com.google.android.gms.internal.measurement.x4_2;

import compat.BundleUtils;

import g.HashUtil;
import core.IndexClickListener;

import livedata.ProviderProfileCallback;

import network.CareRequestGroup;

import observers.GuideObserver;

import resources.ResourceIds;
import resources.ResourceLayouts;
import resources.ResourceMenus;
import resources.ResourceStrings;

import viewmodel.GuideViewModel;

public class OnBoardingOnTheJobGuideActivity extends BaseActivity {

    public static final int unset = 0;
    public long otherMemberId;
    public long jobId;
    public String source;
    public String otherMemberName;
    public ServiceType serviceType;
    public long memberQuizletId = 0L;
    public OnBoardData onBoardData;

    /**
     * The extras keys must match those read in onCreate, and serviceType travels under
     * "serviceId". No "member_quizlet_Id" extra is added, so a screen started here reads
     * memberQuizletId as 0. The caller's requestCode identifies this screen's result in the
     * caller's own onActivityResult.
     */
    public static void launch(BaseActivity activity, long otherMemberId, String otherMemberName, long jobId, String source, ServiceType serviceType, int requestCode) {
        Intent intent = new Intent(activity, OnBoardingOnTheJobGuideActivity.class);
        intent.putExtra("otherMemberId", otherMemberId);
        intent.putExtra("jobId", jobId);
        intent.putExtra("source", source);
        intent.putExtra("otherMemberName", otherMemberName);
        intent.putExtra("serviceId", serviceType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful child screen ends this guide too and passes the success
        // back to its caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        AnalyticsEvents.logEvent("back_quizlet");
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ResourceLayouts.onboarding_on_the_job_guide_activity);
        setTitle("");
        // A non-null bundle means the activity is being recreated, so values come from
        // onSaveInstanceState rather than from the intent.
        if (bundle != null) {
            otherMemberId = bundle.getLong("otherMemberId");
            otherMemberName = bundle.getString("otherMemberName");
            jobId = bundle.getLong("jobId");
            source = bundle.getString("source");
            serviceType = BundleUtils.getSerializable(bundle, "serviceId", ServiceType.class);
            memberQuizletId = bundle.getLong("member_quizlet_Id");
        } else {
            Intent intent = getIntent();
            otherMemberId = intent.getLongExtra("otherMemberId", 0L);
            otherMemberName = intent.getStringExtra("otherMemberName");
            jobId = intent.getLongExtra("jobId", 0L);
            source = intent.getStringExtra("source");
            serviceType = BundleUtils.getSerializableExtra(intent, "serviceId", ServiceType.class);
            memberQuizletId = intent.getLongExtra("member_quizlet_Id", 0L);
        }
        GuideViewModel guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        // Providers get five different strings; other members keep the texts set in the layout.
        if (EnrollmentState.getInstance().isProvider()) {
            ((CustomTextView) findViewById(ResourceIds.header2)).setText(getText(ResourceStrings.onboarding_job_guide_sitter_title2));
            ((CustomTextView) findViewById(ResourceIds.content_1)).setText(getText(ResourceStrings.onboarding_job_guide_sitter_content1));
            ((CustomTextView) findViewById(ResourceIds.content_2)).setText(getText(ResourceStrings.onboarding_job_guide_sitter_content2));
            ((CustomTextView) findViewById(ResourceIds.content_3)).setText(getText(ResourceStrings.onboarding_job_guide_sitter_content3));
            ((CustomTextView) findViewById(ResourceIds.cta)).setText(getText(ResourceStrings.onboarding_job_guide_sitter_cta));
        }
        // source must be non-null here and at the later checks, because equalsIgnoreCase is called
        // on it directly; a launch without a "source" extra would throw.
        if (source.equalsIgnoreCase("MHP_PREHIRE")) {
            findViewById(ResourceIds.pre_hire_content).setVisibility(View.VISIBLE);
        }
        findViewById(ResourceIds.cta).setOnClickListener(new IndexClickListener(this, 10));
        if (source.equalsIgnoreCase("MHP_PREHIRE")) {
            CareRequestGroup careRequestGroup = defaultCareRequestGroup();
            MutableLiveData data = new MutableLiveData<>();
            // The service id sent is always "CHILDCARE", not the serviceType field. The callback
            // writes the response into data, and the observer below is bound to this activity's
            // lifecycle, so it is notified only while the screen is started and is removed when
            // the screen is destroyed.
            HashUtil.createRequest("quizlet/preHireQuizlet", 1, "serviceId", "CHILDCARE").enqueue(careRequestGroup, new ProviderProfileCallback(data, 0));
            data.observe(this, new GuideObserver(this, 3));
        } else {
            // Outside pre-hire the content is shown immediately; in pre-hire the scroll view keeps
            // whatever visibility the layout gives it.
            findViewById(ResourceIds.scroll_view).setVisibility(View.VISIBLE);
            setTitle(ResourceStrings.onboarding_job_guide_title);
        }
        AnalyticsEvents.logImpression("POSTMATCH_GUIDED_OTJG_IMPRESSION", source);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The skip action exists only outside pre-hire; returning true still displays the menu,
        // which is empty in that case.
        if (!source.equalsIgnoreCase("MHP_PREHIRE")) {
            getMenuInflater().inflate(ResourceMenus.on_job_timetracking_guide_menu, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item is reported as handled and super is not called, so items other than skip have
        // no effect here.
        if (menuItem.getItemId() == ResourceIds.action_guide_skip) {
            GuideStatus guideStatus = GuideStatus.SKIPPED;
            // x4_2 is given this activity and the SKIPPED status for when the update completes.
            ScheduleRepository.instance().updateGuideStatus(defaultCareRequestGroup(), EntryPoint.ON_THE_JOB.name(), guideStatus.name(), new x4_2(this, guideStatus, 14));
        }
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("otherMemberId", otherMemberId);
        bundle.putString("otherMemberName", otherMemberName);
        bundle.putLong("jobId", jobId);
        bundle.putString("source", source);
        bundle.putSerializable("serviceId", serviceType);
        bundle.putLong("member_quizlet_Id", memberQuizletId);
    }
}
