package com.drarivia.sdk.caremodules;

import android.app.Activity;
import android.content.Intent;

import com.drarivia.payments.ui.PaymentRateActivity;

/** The payments feature as the post-match screens reach it: the pay rate of a match's schedule. */
public class PaymentSdkModule {

    /** Opens the pay rate screen for the schedule; its answer comes back for requestCode. */
    public void openPayRate(Activity activity, JobSchedule schedule, long jobId, String source, EntryPoint entryPoint,
            int requestCode) {
        Intent intent = new Intent(activity, PaymentRateActivity.class);
        intent.putExtra("schedule", schedule);
        intent.putExtra("entry_point", entryPoint);
        intent.putExtra("jobId", jobId);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }
}
