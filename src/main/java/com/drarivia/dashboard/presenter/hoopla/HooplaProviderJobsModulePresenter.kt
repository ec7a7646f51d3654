/*
 * Shows the provider jobs board module as a card with up to three job rows. When it is built, the
 * presenter registers for "PROVIDER_JOBS_BOARD" and view type 100. On bind, the holder clears the
 * rows container and flags job matches through AppComponent's jobMatchProvider. It then adds one
 * inflated row per job, with matched jobs first. A tap on "view all" sends ApplyJobAction with the
 * module's search, and a tap on a row sends JobClickEvent; both go with a ModuleClickEvent for
 * this card.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ProviderJobViewContent
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.patternlib.hoopla.Avatar
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.ApplyJobAction
import interaction.InteractionListener
import interaction.JobClickEvent
import interaction.ModuleClickEvent
import app.AppComponent

class HooplaProviderJobsModulePresenter constructor(val mInteractionListener: InteractionListener) :
    ModulePresenter {

    /**
     * These properties are declared before init, so they are already set when init registers them.
     */
    val PROVIDER_JOBS_BOARD = "PROVIDER_JOBS_BOARD"
    val VIEW_TYPE_PROVIDER_JOBS = 100

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return ProviderJobsViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_dashboard_module_provider_jobs
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_PROVIDER_JOBS
    }

    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(PROVIDER_JOBS_BOARD)
            .addViewType(VIEW_TYPE_PROVIDER_JOBS)
    }

    inner class ProviderJobsViewHolder constructor(view: View) : DashboardModuleViewHolder(view) {
        override fun bind(module: DashboardModule, isFullWidth: Boolean) {
            // A full-width card fills its parent with eight_dp margins on the left and right;
            // otherwise the layout params stay as inflated.
            if (isFullWidth) {
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }
            // Clearing first stops a recycled holder from adding new rows after the ones from an
            // earlier bind.
            mView.findViewById<LinearLayout>(ViewIds.jobs_container).removeAllViews()
            // This is a non-null cast, so null content or content of another type throws.
            val contents = module.content as ProviderJobViewContent
            // Removes the phrase "near you" from the label; for example, "Jobs near you" becomes
            // "Jobs " with the trailing space kept.
            mView.findViewById<TextView>(ViewIds.jobs_module_label).text =
                contents.label.replace("near you", "")

            val viewAll =
                mView.findViewById<TextView>(ViewIds.view_all_jobs)
            viewAll.setOnClickListener {
                mInteractionListener.onInteraction(
                    ModuleClickEvent(module.mModuleType, layoutPosition),
                    ApplyJobAction(contents.search)
                )
            }
            // Flag job matches for the first 3 jobs only
            contents.jobs?.take(3)?.forEach {
                // The match result is written onto the job object itself, so the sort below and
                // the tag visibility read this stored flag.
                it.isJobMatch = AppComponent.instance.get().jobMatchProvider.isJobMatch(it.jobId)
            }
            // Put matching jobs first
            val jobs = contents.jobs?.take(3)?.sortedByDescending {
                it.isJobMatch
            }

            jobs?.take(3)?.forEach { job ->
                val jobView = createJobRow(mView.context)
                jobView.findViewById<AppCompatTextView>(ViewIds.job_title).text = job.jobTitle
                jobView.findViewById<AppCompatTextView>(ViewIds.job_location).text =
                    "${job.location}, ${if (job.distance > 0) "${job.distance} mi" else "less than 1 mi"}"
                jobView.findViewById<AppCompatTextView>(ViewIds.job_type).text =
                    job.displayText
                jobView.findViewById<Avatar>(ViewIds.profile_image)
                    .setDisplayName(job.seekerName)
                jobView.setOnClickListener {
                    // The service id falls back to an empty string when the search or its
                    // serviceId is null.
                    mInteractionListener.onInteraction(
                        ModuleClickEvent(module.mModuleType, layoutPosition),
                        JobClickEvent(
                            job.jobId,
                            contents.search?.serviceId ?: ""
                        )
                    )
                }
                // Show the job match tag only for matching jobs
                jobView.findViewById<TextView>(ViewIds.dashboardJobMatchTag)?.apply {
                    visibility = if(job.isJobMatch){
                        View.VISIBLE
                    } else View.GONE
                }
                mView.findViewById<LinearLayout>(ViewIds.jobs_container).addView(jobView)
            }
        }
    }

    /**
     * Inflating with a null root means the row's root layout_* attributes are not applied; addView
     * then gives it the container's default params.
     */
    fun createJobRow(context: Context): View {
        return LayoutInflater.from(context)
            .inflate(LayoutIds.hoopla_dashboard_provider_job_details, null, false)
    }

    fun createDivider(context: Context): View {
        return LayoutInflater.from(context)
            .inflate(LayoutIds.list_divider, null, false)
    }

}
