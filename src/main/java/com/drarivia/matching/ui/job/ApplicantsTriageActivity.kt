/*
 * Opens a job by id, fetching it when nothing was restored, and closes once a child screen started
 * for request 1000 returns. On a fresh start the id comes from the intent, and on recreation both
 * the id and any saved JobInfo come from the state bundle. If the id is 0 or a job was restored,
 * the screen finishes at once. Otherwise it calls JobRequests.getJob with a callback built with 4.
 */
package com.drarivia.matching.ui.job

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.drarivia.matching.R
import com.drarivia.sdk.caremodules.JobInfo
import com.drarivia.sdk.caremodules.JobRequests
import app.base.BaseActivity
import io.sentry.android.core.internal.util.g_2
import java.io.Serializable
import jobcallbacks.JobRequestCallback

class ApplicantsTriageActivity : BaseActivity() {
    var jobId: Long = 0
    var job: JobInfo? = null
    val jobInfoKey = "JobInfo"
    val triageRequestCode = 1000

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for 1000 closes this screen, whatever its result code or data.
        if (requestCode == triageRequestCode) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.applicants_triage_activity)
        title = ""

        when (savedInstanceState) {
            null -> {
                jobId = intent.getLongExtra("job_id", 0)
            }

            else -> {
                jobId = savedInstanceState.getLong("job_id", 0)
                // On API 33 and above the job is read through g_2. Below that, the untyped
                // getSerializable is used with a safe cast, giving null for a missing or
                // wrong-typed value.
                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    g_2.getJobInfo(savedInstanceState, jobInfoKey)
                } else {
                    savedInstanceState.getSerializable(jobInfoKey) as? JobInfo
                }
                (serializable as JobInfo?)?.let {
                    job = it
                }
            }
        }

        // A missing job id or an already restored job ends the screen
        if (jobId == 0L || job != null) {
            finish()
        } else {
            // Reached only with a known id and no restored job; the reply goes to a
            // JobRequestCallback built with 4.
            JobRequests.getJob(
                jobId,
                defaultCareRequestGroup(),
                JobRequestCallback(this, 4)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("job_id", jobId)
        // The job is written only when set, so a later restore without it leaves job null.
        job?.let {
            outState.putSerializable(jobInfoKey, it)
        }
        super.onSaveInstanceState(outState)
    }
}
