package com.drarivia.sdk.caremodules;

import android.app.Activity;
import android.content.Intent;

import com.drarivia.payments.ui.PaymentRateActivity;
import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity;
import com.drarivia.sdk.models.PaidBasicDetails;

/** The payments feature as the post-match screens reach it: the pay rate of a match's schedule; the paid-basic intro. */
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

    /**
     * Opens the paid-basic intro with the caregiver's details for request 1002 (its purchase answers 7000); a hard-gated
     * CareCheck shows the gate's copy and keeps back from leaving.
     */
    public void openPaidBasicIntroScreen(Activity activity, PaidBasicDetails details, boolean hardGate) {
        Intent intent = new Intent(activity, PaidBasicIntroActivity.class);
        intent.putExtra("paidBasicDetails", details);
        intent.putExtra("hardGate", hardGate);
        intent.putExtra("blockBack", hardGate);
        activity.startActivityForResult(intent, 1002);
    }

    /** The post-a-job steps offer the seeker's upgrade in its Compose form (HooplaSeekerUpgradeActivityCompose). */
    public boolean isComposeUpgradeEnabled() {
        return true;
    }
}
