package com.drarivia.matching.ui.job

import android.content.Intent
import android.view.View
import app.AppComponent

/**
 * The applicants list's links, by kind: 0 the job's declined applicants; 1 the job's details (the app's job
 * navigator), whose answer (request 6000) may rename or end the list.
 */
class ApplicantsClickListener(val activity: HooplaApplicantsActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val extras = activity.intent
        val jobId = extras.getLongExtra("job_id", 0)
        if (kind == 0) {
            activity.startActivity(
                Intent(activity, DeclinedApplicantsActivity::class.java)
                    .putExtra("JobId", jobId)
                    .putExtra("JobTitle", extras.getStringExtra("job_title"))
                    .putExtra("ServiceId", extras.getStringExtra("job_service_id"))
                    .putExtra("JobCategory", extras.getStringExtra("job_category"))
            )
        } else {
            AppComponent.instance.modules().jobNavigator.openJobDetails(jobId, activity,
                extras.getStringExtra("job_service_id") ?: "", extras.getStringExtra("job_category") ?: "")
        }
    }

}
