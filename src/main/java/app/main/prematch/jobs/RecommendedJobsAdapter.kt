package app.main.prematch.jobs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.prematch.R
import app.main.prematch.viewmodel.RecommendedJobsViewModel
import com.drarivia.prematch.recommendation.model.PagedList
import com.drarivia.prematch.recommendation.model.RecommendedJob

/**
 * The recommended jobs, page after page: each row shows the job's title, place and rate, its description and whether
 * the caregiver applied (the view model's applied ids). A tap on a row goes to [jobClickCallback]; showing the last row
 * asks [loadMoreCallback] for the next page.
 */
class RecommendedJobsAdapter(private val activity: Activity, private val viewModel: RecommendedJobsViewModel) :
    RecyclerView.Adapter<RecommendedJobsAdapter.JobHolder>() {

    var loadMoreCallback: (() -> Unit)? = null
    var jobClickCallback: ((RecommendedJob) -> Unit)? = null
    val jobs = ArrayList<RecommendedJob>()

    class JobHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.recommended_job_title)
        val details: TextView = view.findViewById(R.id.recommended_job_details)
        val description: TextView = view.findViewById(R.id.recommended_job_description)
        val status: TextView = view.findViewById(R.id.recommended_job_status)
    }

    /** Adds a loaded page's jobs at the end of the list. */
    fun addPage(page: PagedList) {
        val start = jobs.size
        jobs.addAll(page.data.orEmpty())
        notifyItemRangeInserted(start, jobs.size - start)
    }

    /** Marks the job applied to: its id joins the applied ids and its row says so. */
    fun markApplied(jobId: Long) {
        viewModel.appliedJobIds.add(jobId)
        val position = jobs.indexOfFirst { it.jobId == jobId }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount() = jobs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        JobHolder(LayoutInflater.from(activity).inflate(R.layout.recommended_job_item, parent, false))

    override fun onBindViewHolder(holder: JobHolder, position: Int) {
        val job = jobs[position]
        holder.title.text = job.title
        holder.details.text = listOf(job.city, job.billing).filter { it.isNotEmpty() }.joinToString(" · ")
        holder.description.text = job.description
        val applied = job.jobId in viewModel.appliedJobIds
        holder.status.setText(if (applied) R.string.recommended_job_applied else R.string.recommended_job_apply)
        holder.itemView.isEnabled = !applied
        holder.itemView.setOnClickListener { jobClickCallback?.invoke(job) }
        if (position == jobs.size - 1) loadMoreCallback?.invoke()
    }
}
