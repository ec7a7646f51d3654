/*
 * Routes a job id to the matching job-details screen and then closes itself. onCreate takes the id
 * from saved state or the launching intent and loads the job through Jobs.loadJob. It then either
 * opens the seeker view for result, or waits on the PROVIDER_JOB_VIEW toggle to choose between the
 * control and test provider screens. The id and loaded JobInfo are kept in fields that
 * onSaveInstanceState writes out. On the seeker path the screen stays open until onActivityResult
 * sees request 5000 come back.
 */
package com.drarivia.prematch.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import careapp.core.main.data.Jobs;
import careapp.core.main.data.Jobs.JobInfo;
import careapp.core.main.platform.FeatureKey;
import careapp.core.main.platform.FeatureToggles;
import app.care.core.data.network.Severity;
import app.base.BaseActivity;
import careapp.core.seeker.R;

public class JobDetailsTriageActivity extends BaseActivity {
    /**
     * Zero means no job; with zero, onCreate closes the screen at once without loading anything.
     */
    public long jobId;

    /**
     * Set only after a successful load; when it comes back from saved state, onCreate skips the
     * load and finishes instead of routing again.
     */
    public JobInfo jobInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.job_details_triage_activity);
        setTitle("");

        // A recreated activity reads both values from the bundle written by onSaveInstanceState; a
        // fresh launch has only the id extra, which defaults to 0 when absent.
        if (savedInstanceState != null) {
            jobId = savedInstanceState.getLong("job_id", 0);
            jobInfo = (JobInfo) savedInstanceState.getSerializable("JobInfo");
        }
        else {
            jobId = getIntent().getLongExtra("job_id", 0);
        }

        // Example: a fresh launch with job_id 42 and no saved JobInfo starts the load; a
        // recreation that restored a JobInfo, or any launch with id 0, falls to the else branch
        // and finishes.
        if (jobInfo == null && jobId != 0) {
            Jobs.loadJob(
                    jobId, defaultCareRequestGroup(), new Jobs.JobCallback() {
                        @Override
                        public void onResult(Severity severity, JobInfo jobInfo, String error) {
                            // On any non-OK severity the screen closes without routing.
                            if (severity == Severity.OK) {
                                // Stored before routing so onSaveInstanceState can persist it and
                                // the toggle observer below can read it later.
                                JobDetailsTriageActivity.this.jobInfo = jobInfo;

                                // Seeker-view jobs open the seeker screen for result with request
                                // code 5000; this screen stays open until onActivityResult sees
                                // that code.
                                if (Jobs.shouldShowSeekerView(jobInfo.category, jobInfo.subCategory)) {
                                    SeekerViewJobActivity.Companion.launchForResult(
                                            JobDetailsTriageActivity.this, jobId,
                                            5000);
                                }
                                else {
                                    FeatureToggles.getInstance().getValue(FeatureKey.PROVIDER_JOB_VIEW, defaultCareRequestGroup()).observe(JobDetailsTriageActivity.this, new Observer<String>() {
                                        @Override
                                        public void onChanged(String featureKey) {
                                            // Only these six toggle values route anywhere. Any
                                            // other value opens nothing. The screen finishes
                                            // once a value has arrived.
                                            if (featureKey.equals("provider-job-view-apps-control") ||
                                                    featureKey.equals("provider-job-view-dt-control") ||
                                                    featureKey.equals("provider-job-view-mw-control")) {
                                                    // control group
                                                    JobDetailsActivity.show(JobDetailsTriageActivity.this, jobId);
                                            } else if (featureKey.equals("provider-job-view-apps-test") ||
                                                    featureKey.equals("provider-job-view-dt-test") ||
                                                    featureKey.equals("provider-job-view-mw-test")) {
                                                // The test screen is given the loaded JobInfo's own
                                                // id rather than the jobId field.
                                                ProviderViewJobActivity.Companion.launch(JobDetailsTriageActivity.this, JobDetailsTriageActivity.this.jobInfo.jobId);
                                            }
                                            finish();
                                        }
                                    });

                                    // The observer is tied to this activity's lifecycle, so
                                    // finish() waits until the toggle value has arrived.
                                }
                            }
                            else {
                                finish();
                            }
                        }
                    });
        }
        else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Zero and null are left out, so a recreation falls back to the getLong default of 0 and a
        // null jobInfo.
        if (jobId != 0) {
            outState.putLong("job_id", jobId);
        }

        if (jobInfo != null) {
            outState.putSerializable("JobInfo", jobInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code from the seeker screen closes this one, including a cancel.
        if (requestCode == 5000) {
            finish();
        }
    }
}
