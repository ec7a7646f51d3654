package com.drarivia.matching.ui.job

import android.view.View
import android.widget.TextView
import com.drarivia.matching.R
import com.drarivia.sdk.caremodules.ApplicantType

/**
 * The applicants list's answers to its view model, by kind: 0 the type listed names the sort; 1 the declined count
 * shows the declined link (none hides it); 2 a type with no applicants shows the empty state in place of the list.
 */
class ApplicantsCallback(val activity: HooplaApplicantsActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.findViewById<TextView>(R.id.applicants_sort_label).text = (value as ApplicantType).mDisplay
            1 -> {
                val count = value as Int
                val declined = activity.findViewById<TextView>(R.id.declined_applicants)
                declined.visibility = if (count > 0) View.VISIBLE else View.GONE
                declined.text = activity.resources.getQuantityString(R.plurals.declined_applicants, count, count)
            }
            2 -> {
                val empty = value == true
                activity.findViewById<View>(R.id.zero_applicants).visibility = if (empty) View.VISIBLE else View.GONE
                activity.findViewById<View>(R.id.applicants_list).visibility = if (empty) View.GONE else View.VISIBLE
            }
        }
    }
}
