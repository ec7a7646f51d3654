/*
 * Lets a user write and send an application message for a job. Both launchers pack the job,
 * boosted flag, message and context id into the intent and start this screen with request code
 * 30001. onCreate restores those values from saved state or the intent and pre-fills the message
 * box. The submit button checks the text and then calls JobRequests.applyToJob, whose outcome is
 * handled by ApplyJobCallback.
 */
package com.drarivia.prematch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import compat.BundleUtils;

import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.JobRequests;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;

import res.IdRes2;
import res.LayoutRes2;
import res.StringRes2;

import prematchui.ApplyJobCallback;
import prematch.ParentCallbackProvider;

public class ApplyForHybrid2JobActivity extends BaseActivity {
    public JobInfo jobInfo;
    public boolean boosted;
    public String message, contextId;

    /**
     * The result goes to the fragment's parent provider, not to the activity passed in; the
     * activity only serves as the intent's context.
     */
    public static void launchFromFragment(ParentCallbackProvider parent, FragmentActivity activity, JobInfo jobInfo,
            boolean boosted, String message, String contextId){
        Intent intent = new Intent(activity, ApplyForHybrid2JobActivity.class);
        intent.putExtra("jobInfo", jobInfo);
        intent.putExtra("boosted", boosted);
        intent.putExtra("message", message);
        intent.putExtra("contextId", contextId);
        parent.startActivityForResult(intent, 30001);
    }

    public static void launchFromJobDetails(JobDetailsHybrid2Activity activity, JobInfo jobInfo,
                                            boolean boosted, String message, String contextId){
        Intent intent = new Intent(activity, ApplyForHybrid2JobActivity.class);
        intent.putExtra("jobInfo", jobInfo);
        intent.putExtra("boosted", boosted);
        intent.putExtra("message", message);
        intent.putExtra("contextId", contextId);
        activity.startActivityForResult(intent, 30001);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.apply_hybrid2_job_activity);
        // getSupportActionBar() must return a non-null action bar here, or this call throws.
        getSupportActionBar().hide();
        setOnScreenLoadAmplitudeEvent("Screen Viewed");

        if (savedInstanceState != null) {
            jobInfo = BundleUtils.getSerializable(savedInstanceState, "jobInfo", JobInfo.class);
            boosted = savedInstanceState.getBoolean("boosted");
            message = savedInstanceState.getString("message");
            contextId = savedInstanceState.getString("contextId");
        } else{
            Intent intent = getIntent();
            jobInfo = BundleUtils.getSerializableExtra(intent, "jobInfo", JobInfo.class);
            boosted = intent.getBooleanExtra("boosted", false);
            message = intent.getStringExtra("message");
            contextId = intent.getStringExtra("contextId");
        }

        TextView titleText = (TextView) findViewById(IdRes2.hybrid2_title_text);
        // jobInfo must be present in saved state or the intent; a missing job fails here with a
        // NullPointerException.
        titleText.setText(jobInfo.title);
        EditText messageText = (EditText) findViewById(IdRes2.hybrid2_message_text);
        // TextUtils.isEmpty covers both null and "", so either falls back to the job's default
        // message.
        messageText.setText(TextUtils.isEmpty(message) ? jobInfo.defaultMessage : message);
        // put cursor at end of text
        messageText.setSelection(messageText.getText().toString().length());

        View submitButton = findViewById(IdRes2.hybrid2_submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitMessage(ApplyForHybrid2JobActivity.this);
            }
        });
    }

    /**
     * Only an exactly empty string is rejected, with the apply_job_add_msg_error text; a message
     * of spaces is still sent.
     */
    public static void submitMessage(final ApplyForHybrid2JobActivity activity){
        String messageStr = ((EditText) activity.findViewById(IdRes2.hybrid2_message_text)).getText().toString();
        if (messageStr.equals("")) {
            com.bumptech.glide.c_2.showAlert(activity, "",
                    activity.getString(StringRes2.apply_job_add_msg_error));
        } else {
            almondMakeApplication(activity, messageStr);
        }
    }

    static void almondMakeApplication(final ApplyForHybrid2JobActivity activity, final String message){
        // Needs an active session; its member id is sent along with the job id, message, boosted
        // flag and context id.
        UserSession session = UserSession.getActiveSession();
        JobRequests.applyToJob(activity.jobInfo.jobId,
                session.getMemberId(), message, activity.boosted, activity.contextId, activity.defaultCareRequestGroup(),
                new ApplyJobCallback(activity, message));
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("jobInfo", jobInfo);
        outState.putBoolean("boosted", boosted);
        outState.putString("message", message);
        // A missing key reads back as null from getString, so skipping a null contextId keeps the
        // same restored value.
        if (contextId != null) {
            outState.putString("contextId", contextId);
        }
        super.onSaveInstanceState(outState);
    }
}
