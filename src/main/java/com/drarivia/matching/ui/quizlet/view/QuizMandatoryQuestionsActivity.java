/*
 * Starts the mandatory quiz flow. It reads the launch extras and fills a QuizMandatoryHandler with
 * this activity, the source and the member quizlet id. It then runs a "quizlet/group" request
 * keyed by memberQuizletId and hands the response to QuizMandatoryResponseHandler together with
 * that handler. A RESULT_OK for request code 3001 is passed back to the caller and closes this
 * screen.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import responses.QuizMandatoryResponseHandler;

import app.base.BaseActivity;

import g.HashUtil;

import quizletmodels.QuizMandatoryHandler;

import quizletres.ResourceLayouts;

public class QuizMandatoryQuestionsActivity extends BaseActivity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3001 with RESULT_OK closes this screen. Every other result leaves it
        // open.
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_mandatory_questions);
        setTitle(null);

        Intent i = getIntent();
        if (i != null) {
            boolean launchedFirstTime = i.getBooleanExtra("launched_first_time", false);
            long providerId = i.getLongExtra("provider_id", 0);
            String source = i.getStringExtra("source");
            long jobId = i.getLongExtra("job_id", 0);
            long memberQuizletId = i.getLongExtra("member_quizlet_id", 0);

            QuizMandatoryHandler handler = new QuizMandatoryHandler(getApplication());
            new MutableLiveData<>();
            // The response handler is given this handler object, so the activity and the fields
            // set here are what it gets to work with.
            handler.activity  = QuizMandatoryQuestionsActivity.this;
            handler.launchedFirstTime  = true;
            handler.source = source;
            handler.memberQuizletId = memberQuizletId;
            // The request runs with the request group from defaultCareRequestGroup and is sent
            // only when an Intent exists.
            HashUtil.createRequest("quizlet/group", 1, memberQuizletId, "memberQuizletId").execute(defaultCareRequestGroup(), new QuizMandatoryResponseHandler(handler, 4));
        }
    }
}
