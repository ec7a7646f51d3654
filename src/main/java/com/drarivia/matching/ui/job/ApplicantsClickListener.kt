package com.drarivia.matching.ui.job

import android.content.Intent
import android.view.View

/**
 * The applicants list's links, by kind (screens named by class name, as they are not built yet): 0 the job's
 * declined applicants; 1 the job's details, whose answer (request 6000) may rename or end the list.
 */
class ApplicantsClickListener(val activity: HooplaApplicantsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val extras = activity.intent
        val jobId = extras.getLongExtra("job_id", 0)
        if (kind == 0) {
            activity.startActivity(
                Intent().setClassName(activity, DECLINED)
                    .putExtra("JobId", jobId)
                    .putExtra("JobTitle", extras.getStringExtra("job_title"))
                    .putExtra("ServiceId", extras.getStringExtra("job_service_id"))
                    .putExtra("JobCategory", extras.getStringExtra("job_category"))
            )
        } else {
            activity.startActivityForResult(Intent().setClassName(activity, JOB_DETAILS).putExtra("jobId", jobId), 6000)
        }
    }

    private companion object {
        const val DECLINED = "com.drarivia.matching.ui.job.DeclinedApplicantsActivity"
        const val JOB_DETAILS = "com.drarivia.prematch.ui.hoopla.HooplaSeekerViewJobActivity"
    }
}
