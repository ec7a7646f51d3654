package com.drarivia.prematch.ui.payfi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;
import care.model.ProviderProfile;
import resources.R;

/**
 * A family invites a caregiver to one of its jobs (the provider profile's invite, InviteEventObserver): the caregiver
 * and the job are named; the invite button answers the caller with the caregiver and the job, back with nothing.
 * Started for result by [start] with PROVIDER_ID, PROVIDER_NAME and JOB_ID.
 */
public class InviteProviderActivity extends BaseActivity {
    public static final String PROVIDER_ID = "providerId";
    public static final String PROVIDER_NAME = "providerName";
    public static final String JOB_ID = "job_id";

    public static void start(Activity activity, ProviderProfile provider, long jobId, int requestCode) {
        Intent intent = new Intent(activity, InviteProviderActivity.class);
        if (provider != null) {
            intent.putExtra(PROVIDER_ID, (long) provider.mMemberId);
            intent.putExtra(PROVIDER_NAME, provider.getName());
        }
        intent.putExtra(JOB_ID, jobId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_provider_dialog_fragment);
        Intent intent = getIntent();
        TextView title = findViewById(R.id.invite_provider_title);
        title.setText(getString(R.string.invite_provider_title, intent.getStringExtra(PROVIDER_NAME)));
        findViewById(R.id.invite_provider_button).setOnClickListener(view -> {
            Intent data = new Intent();
            data.putExtra(PROVIDER_ID, intent.getLongExtra(PROVIDER_ID, 0L));
            data.putExtra(JOB_ID, intent.getLongExtra(JOB_ID, 0L));
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }
}
