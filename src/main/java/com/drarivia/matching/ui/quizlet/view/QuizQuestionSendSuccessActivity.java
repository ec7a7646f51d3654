/*
 * Confirms that a quiz question was sent. onCreate copies the provider name, source, ids and entry
 * point from the extras into fields. It then shows the success text followed by the provider name
 * and wires the send-message button to SendMessageClickListener with this activity. When any
 * screen started from here returns RESULT_OK, this screen returns RESULT_OK and closes.
 */
package com.drarivia.matching.ui.quizlet.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.sdk.caremodules.EntryPoint;
import app.base.BaseActivity;

import helpers.SendMessageClickListener;

import compat.BundleUtils;

import quizletres.ResourceIds;
import quizletres.ResourceLayouts;
import quizletres.ResourceStrings;

public class QuizQuestionSendSuccessActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public String providerName = null;
    public EntryPoint entryPoint;
    public long jobId;
    public long otherMemberId;
    public String source;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked, so RESULT_OK from any child screen closes this one.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        if (i != null) {
            String messageThreadId = i.getStringExtra("MESSAGE_THREAD_ID");
            providerName = i.getStringExtra("PROVIDER_NAME");
            source = i.getStringExtra("SOURCE");
            long memberId = i.getLongExtra("MEMBER_QUIZLET_ID", 0);
            otherMemberId = i.getLongExtra("otherMemberId", 0);
            jobId = i.getLongExtra("jobId", 0);
            entryPoint = BundleUtils.getSerializableExtra(i, "entry_point", EntryPoint.class);
        }
        // The layout is set after the extras are read, and it is set even when there is no Intent.
        setContentView(ResourceLayouts.quiz_question_send_success);

        // Java string concatenation turns a null providerName into the text "null". For a name P,
        // the text is the success string, a space, then P.
        String successText = getString(ResourceStrings.quiz_send_success_dialog) + " " + providerName;

        CustomTextView textView = (CustomTextView) findViewById(ResourceIds.success_text);
        textView.setText(successText);

        findViewById(ResourceIds.send_message).setOnClickListener(new SendMessageClickListener(QuizQuestionSendSuccessActivity.this, 13));
    }
}
