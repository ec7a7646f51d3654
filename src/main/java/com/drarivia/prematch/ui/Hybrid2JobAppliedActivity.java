/*
 * Shows a confirmation after a job application, with a different layout for boosted applications.
 * The boosted flag comes from saved state or the launch intent. Each time the screen resumes, it
 * posts a DelayedRunnable to run one second later.
 */
package com.drarivia.prematch.ui;

import android.os.Bundle;
import android.os.Handler;

import com.drarivia.common.ui.DelayedRunnable;
import app.base.BaseActivity;

import app.resources.LayoutIds;

public class Hybrid2JobAppliedActivity extends BaseActivity {
    public boolean boosted;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            boosted = savedInstanceState.getBoolean("boosted");
        } else{
            boosted = getIntent().getBooleanExtra("boosted", false);
        }

        // The layout is chosen once in onCreate from the restored or intent flag.
        setContentView(boosted ? LayoutIds.hybrid2_boosted_job_applied_fragment : LayoutIds.hybrid2_job_applied_fragment);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new one-second post is made on every resume, so resuming twice queues two runnables.
        new Handler().postDelayed(new DelayedRunnable(this, 20), 1000L);

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("boosted", boosted);
        super.onSaveInstanceState(outState);
    }
}
