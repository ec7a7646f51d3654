package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarivia.matching.R

/**
 * View binding of the Hoopla applicants list (activity_hoopla_applicants): the job's title and dates, the details
 * and declined links, the sort and filter, and the list.
 */
class ApplicantsBinding(private val rootView: View) : ViewBinding {
    @JvmField val jobLabel: TextView = rootView.findViewById(R.id.job_label)
    @JvmField val jobDtTime: TextView = rootView.findViewById(R.id.job_dt_time)
    @JvmField val detailsLabel: TextView = rootView.findViewById(R.id.details_label)
    @JvmField val declinedApplicants: TextView = rootView.findViewById(R.id.declined_applicants)
    @JvmField val applicantsSortLabel: TextView = rootView.findViewById(R.id.applicants_sort_label)
    @JvmField val applicantFilter: ViewBinding = ViewBinding { rootView.findViewById(R.id.applicant_filter) }
    @JvmField val applicantsList: RecyclerView = rootView.findViewById(R.id.applicants_list)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ApplicantsBinding(inflater.inflate(R.layout.activity_hoopla_applicants, null, false))
    }
}
