/*
 * Tells the user that more quiz answers are needed. launch packs the provider name, ids, source
 * and entry point into extras. onCreate reads them back, shows the provider name in front of a
 * fixed subtitle, and wires the answer-more button to AnswerMoreClickListener with the same ids,
 * source and entry point, so the flow can continue.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.content.Intent;
import android.os.Bundle;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.EntryPoint;
import app.base.BaseActivity;

import g.HashUtil;

import quizletui.AnswerMoreClickListener;

import compat.BundleUtils;

import quizletres.ResourceIds;
import quizletres.ResourceLayouts;
import quizletres.ResourceStrings;

public class QuizNotEnoughAnswersActivity extends BaseActivity {

    /**
     * Started with startActivity, not for a result, so this screen reports no result to the
     * starting activity.
     */
    public static void launch(long memberQuizletId, long otherMemberId, long jobId, QuizStartingActivity activity, EntryPoint entryPoint, String source, String providerName) {
        Intent i = new Intent(activity, QuizNotEnoughAnswersActivity.class);
        i.putExtra("PROVIDER_NAME", providerName);
        i.putExtra("MEMBER_QUIZLET_ID", memberQuizletId);
        i.putExtra("SOURCE", source);
        i.putExtra("entry_point", entryPoint);
        i.putExtra("jobId", jobId);
        i.putExtra("otherMemberId", otherMemberId);
        activity.startActivity(i);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_quiz_not_enough_answers);
        setTitle(null);
        Intent i = getIntent();
        if (i != null) {
            String providerName = i.getStringExtra("PROVIDER_NAME");
            long memberQuizletId = i.getLongExtra("MEMBER_QUIZLET_ID", 0);
            String source = i.getStringExtra("SOURCE");
            long otherMemberId = i.getLongExtra("otherMemberId", 0);
            long jobId = i.getLongExtra("jobId", 0);
            EntryPoint entryPoint = BundleUtils.getSerializableExtra(i, "entry_point", EntryPoint.class);

            // The text is the provider name, a space, then the subtitle resource. For a provider
            // name P and a subtitle S, the result is "P S".
            String s = HashUtil.newStringBuilder(providerName, " ").append(getString(ResourceStrings.quiz_answer_more_sub_title)).toString();
            ((CustomTextView) findViewById(ResourceIds.summary_sub_title)).setText(s);

            // The click listener gets every value read above except the provider name.
            findViewById(ResourceIds.answer_more_cta).setOnClickListener(new AnswerMoreClickListener(QuizNotEnoughAnswersActivity.this, memberQuizletId, otherMemberId, jobId, source, entryPoint));
        }
    }
}
