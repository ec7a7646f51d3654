package com.drarivia.matching.ui.job

import android.content.Intent
import android.view.View
import com.drarivia.matching.R
import com.drarivia.matching.ui.hiring.view.HiringSurveyActivity

/**
 * The declined list's answers to its view model, by kind: 0 once the first page is answered the loading dialog
 * goes, and a job with no declined applicants shows the zero-applicants view in place of the list; 1 a hire opens
 * the job's hiring survey.
 */
class DeclinedApplicantsCallback(val activity: DeclinedApplicantsActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            activity.resetDialogFragment()
            val empty = value == true
            activity.findViewById<View>(R.id.zero_applicants).visibility = if (empty) View.VISIBLE else View.GONE
            activity.findViewById<View>(R.id.declined_applicants_list).visibility = if (empty) View.GONE else View.VISIBLE
        } else {
            activity.startActivity(Intent(activity, HiringSurveyActivity::class.java).putExtra("jobId", activity.jobId))
        }
    }
}
