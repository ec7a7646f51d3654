/*
 * Shows the category-level quiz summary for a member quizlet and routes the review button onward.
 * onCreate reads the launch extras, wires the review button and creates a QuizSummaryPresenter,
 * whose actionResult and summaryResult the activity observes. Each onResume fetches a quizlet id
 * first when none was passed in, or otherwise loads the detail for the known id. Both requests
 * fill a new live data each call, watched by SummaryObserver with its own code. A RESULT_OK from
 * any child activity closes this one with the same result.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;

import analytics.AnalyticsEvents;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.models.quizlet.QuestionCategorySummary;
import app.base.BaseActivity;

import quizlet.SummaryObserver;

import presenters.QuizSummaryPresenter;

import livedata.ProviderProfileCallback;

import util.ViewCallback;

import network.ApiRequest;

import res.ResourceIds;
import res.ResourceLayouts;

import app.resources.StringResources;

import compat.BundleUtils;

public class QuizSummaryActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * memberQuizletId stays 0 when launch is used, since it sends no id extra; onResume then asks
     * the server for one.
     */
    public long memberQuizletId = 0, jobId, otherMemberId;
    public EntryPoint entryPoint;
    public String source = null;
    /**
     * loadDetail sends a detail request only while this is null; once it is set, loadDetail asks
     * the view model to refresh instead.
     */
    public QuestionCategorySummary quizletDetail = null;
    public RelativeLayout layout;
    public LinearLayout categorySubLayout;
    public CustomTextView summaryTitle, summarySubTitle, reviewCta, reviewCtaNote;
    public QuizSummaryPresenter viewModel;

    public static void launchFromContext(long otherMemberId, long jobId, long memberQuizletId, BaseActivity baseActivity, EntryPoint entryPoint, String source) {
        Intent intent = new Intent(baseActivity, QuizSummaryActivity.class);
        // These keys differ from QuizStartingActivity's ("SOURCE", "member_quizlet_Id"), so the
        // two screens read different extras.
        intent.putExtra("SOURCE", source);
        intent.putExtra("entry_point", entryPoint);
        intent.putExtra("jobId", jobId);
        intent.putExtra("otherMemberId", otherMemberId);
        intent.putExtra("member_quizlet_Id", memberQuizletId);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        baseActivity.startActivityForResult(intent, 2000);
    }

    public static void launch(Activity activity, long otherMemberId, long jobId, String source, EntryPoint entryPoint) {
        Intent intent = new Intent(activity, QuizSummaryActivity.class);
        intent.putExtra("SOURCE", source);
        intent.putExtra("entry_point", entryPoint);
        intent.putExtra("jobId", jobId);
        intent.putExtra("otherMemberId", otherMemberId);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(intent, 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_quiz_category_summary);
        setTitle(null);
        Intent intent = getIntent();
        if (intent != null) {
            source = intent.getStringExtra("SOURCE");
            otherMemberId = intent.getLongExtra("otherMemberId", 0);
            jobId = intent.getLongExtra("jobId", 0);
            source = intent.getStringExtra("SOURCE");
            entryPoint = BundleUtils.getSerializableExtra(intent, "entry_point", EntryPoint.class);
            memberQuizletId = intent.getLongExtra("member_quizlet_Id", 0);
        }

        layout = findViewById(ResourceIds.quiz_layout);
        categorySubLayout = findViewById(ResourceIds.category_sub_layout);
        summaryTitle = findViewById(ResourceIds.summary_title);
        summarySubTitle = findViewById(ResourceIds.summary_sub_title);
        ImageView summaryIcon = findViewById(ResourceIds.summary_icon);
        reviewCta = findViewById(ResourceIds.review_cta);
        reviewCtaNote = findViewById(ResourceIds.review_cta_note);

        // The MHP_PREHIRE source relabels the review button. source must be non-null here because
        // equalsIgnoreCase is called on it.
        if (source.equalsIgnoreCase("MHP_PREHIRE")) {
            reviewCta.setText(StringResources.next);
        }

        reviewCta.setOnClickListener(new ViewCallback(this, 14));

        viewModel = new QuizSummaryPresenter(this, getApplication(), defaultCareRequestGroup(), source, otherMemberId, jobId, entryPoint, memberQuizletId);
        viewModel.actionResult.observe(this, new SummaryObserver(this, 3));
        viewModel.summaryResult.observe(this, new SummaryObserver(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (viewModel != null) {
            // With no id, the pre-hire flag tells the id request which flow this is. With an id,
            // the summary view is tracked and the detail loaded on every resume.
            if (memberQuizletId == 0) {
                if (source.equalsIgnoreCase("MHP_PREHIRE")) {
                    loadQuizletId(true);
                } else
                    loadQuizletId(false);
            } else {
                AnalyticsEvents.trackQuizletSummary(otherMemberId, source);
                loadDetail();
            }
        }
    }

    public final void loadDetail() {
        if (quizletDetail == null) {
            // The view model's id was given memberQuizletId at construction; the request sends it
            // both in the path and as a parameter.
            long quizletId = viewModel.memberQuizletId;
            MutableLiveData data = new MutableLiveData<>();
            ApiRequest request = new ApiRequest("quizlet/detail/" + quizletId, 1);
            request.addParam(quizletId, "memberQuizletId");
            request.send(viewModel.requestGroup, new ProviderProfileCallback(data, 2));
            data.observe(this, new SummaryObserver(this, 2));
        } else
            viewModel.refresh();
    }

    public final void loadQuizletId(boolean isFromPrehireflow) {
        MutableLiveData data = new MutableLiveData<>();
        ApiRequest request = new ApiRequest("quizlet/getQuizletId", 1);
        request.addFlag("preHire", isFromPrehireflow);
        // Each call sends a new request and adds an observer with code 1 on its own live data.
        request.send(viewModel.requestGroup, new ProviderProfileCallback(data, 1));
        data.observe(this, new SummaryObserver(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from any child closes this screen with
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
