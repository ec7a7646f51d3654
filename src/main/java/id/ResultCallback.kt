package id

import android.content.Intent
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.prematch.R
import app.main.prematch.jobs.RecommendedJobsAdapter
import app.main.prematch.viewmodel.RecommendedJobsViewModel
import com.drarivia.prematch.hooplajobapply.ApplyForJobHooplaActivity
import com.drarivia.prematch.recommendation.RecommendedJobsHooplaActivity
import com.drarivia.prematch.recommendation.model.PagedList
import com.drarivia.prematch.recommendation.model.RecommendedJob
import com.drarivia.sdk.caremodules.provider.ServiceType
import j8.ActivityBinding
import wk.RecommendedJobsArgs
import java.util.Date

/**
 * Kind 23: the recommended jobs' pages of the Hoopla screen. The first page that comes binds the screen (its list in the
 * binding's second view) and shows its jobs; later pages join the list, the next one asked for when the last row shows.
 * A tap on a job keeps it as the pending application and opens the Hoopla apply screen for it, with the launching
 * job's cover letter; the screen's details result then tells it was sent.
 */
class ResultCallback(
    private val activity: RecommendedJobsHooplaActivity,
    private val kind: Int,
    private val args: RecommendedJobsArgs
) : Observer<Any?> {
    private var adapter: RecommendedJobsAdapter? = null

    override fun onChanged(value: Any?) {
        val page = value as? PagedList ?: return
        if (!page.isLoaded()) return
        adapter?.let {
            it.addPage(page)
            return
        }
        val viewModel = activity.viewModel
        val root = LayoutInflater.from(activity).inflate(R.layout.recommended_jobs_hoopla_activity, null) as ConstraintLayout
        val list = root.findViewById<RecyclerView>(R.id.listView)
        activity.binding = ActivityBinding(root, root, list, root, root, kind)
        activity.setContentView(root)
        val jobs = RecommendedJobsAdapter(activity, viewModel)
        jobs.loadMoreCallback = { viewModel.fetchRecommendedJobs() }
        jobs.jobClickCallback = ::open
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = jobs
        adapter = jobs
        jobs.addPage(page)
    }

    private fun open(job: RecommendedJob) {
        activity.pendingJobId = job.jobId
        activity.pendingSeekerName = job.seekerName ?: job.seekerFirstName
        activity.pendingJobName = job.title
        val model = ApplyForJobHooplaActivity.ExtraModel(
            job.title,
            job.jobStartDateTime.takeIf { it > 0 }?.let { Date(it) },
            job.jobEndDateTime?.takeIf { it > 0 }?.let { Date(it) },
            args.coverTemplate,
            job.jobId,
            null,
            job.seekerFirstName,
            ServiceType.fromServiceId(job.serviceId.ifEmpty { args.serviceId }),
            job.seekerName ?: "",
            args.contextId,
            job.totalJobDurationTxt,
            job.jobCategory
        )
        activity.detailsLauncher.launch(Intent(activity, ApplyForJobHooplaActivity::class.java).putExtra("EXTRAMODEL", model))
    }
}
