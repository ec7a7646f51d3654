/*
 * Shows the "PROVIDER_JOBS_BOARD" dashboard module as one card that lists at most three jobs.
 * Building the presenter registers it for that module and one view type. getViewType and
 * getLayoutId return fixed values whatever they are given. bind clears the card's job container,
 * then fills the header and the "see all" link from the module's ProviderJobViewContent. It adds
 * one inflated row per job, showing title, location, distance, job type, how long ago it was
 * posted, and an avatar. Both the link and each row report clicks to the shared
 * InteractionListener.
 */
package com.drarivia.dashboard.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.ProviderJobViewContent
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.ApplyJobAction
import interaction.InteractionListener
import interaction.JobClickEvent
import interaction.ModuleClickEvent
import dashboard.StringIds as ServiceStringIds
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

class ProviderJobsModulePresenter(
        val mInteractionListener: InteractionListener) : ModulePresenter {
    /**
     * getViewType returns this value for every module passed to it.
     */
    val VIEW_TYPE_PROVIDER_JOBS = 100

    val PROVIDER_JOBS_BOARD = "PROVIDER_JOBS_BOARD"


    init {
        ModulePresenterRegistry
                .registerPresenter(this)
                .addModule(PROVIDER_JOBS_BOARD)
                .addViewType(VIEW_TYPE_PROVIDER_JOBS)

    }

    override fun createViewHolder(parent: ViewGroup,
                                  @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ProviderJobsViewHolder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.dashboard_module_provider_jobs
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_PROVIDER_JOBS
    }

    /**
     * The row is inflated with no parent, so its root layout attributes from XML are dropped. When
     * it is added to the LinearLayout, it gets that container's default layout params.
     */
    fun createJobRow(context: Context): View {
        return LayoutInflater.from(context)
                .inflate(LayoutIds.provider_job_details, null, false)

    }


    /**
     * Inflates a list divider in the same parentless way.
     */
    fun createDivider( context: Context): View {
        return LayoutInflater.from(context)
                .inflate(LayoutIds.list_divider, null, false)

    }


    inner class ProviderJobsViewHolder(view: View) : DashboardModuleViewHolder(view) {
        override fun bind(module: DashboardModule, isCarouselCard: Boolean) {
            if (isCarouselCard) {
                val lp = mView.layoutParams as RecyclerView.LayoutParams
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                lp.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = lp
            }
            // Holders are reused, so old rows must be removed before new ones are added. Otherwise
            // rows would pile up across binds.
            val jobsContainer = mView.findViewById<LinearLayout>(ViewIds.jobs_container)
            jobsContainer.removeAllViews()

            // The module's content must be a ProviderJobViewContent, or this cast throws a
            // ClassCastException.
            val jobContent = module.content as ProviderJobViewContent
            val jobsHeader =
                    mView.findViewById<CustomTextView>(ViewIds.jobs_module_label)
            jobsHeader.text = jobContent.label

            val seeAll = mView.findViewById<CustomTextView>(ViewIds.view_all_jobs)
            // "See all" sends an ApplyJobAction carrying the content's search, together with the
            // module type and the card's position at click time.
            seeAll.setOnClickListener {

                mInteractionListener
                        .onInteraction(
                                ModuleClickEvent(module.mModuleType, layoutPosition),
                                ApplyJobAction(jobContent.search)
                        )
            }

            // Only the first three jobs in list order get rows. A shorter list gives fewer rows,
            // and an empty or null list leaves the container empty.
            jobContent?.jobs?.take(3)?.forEach { job ->

                val jobView = createJobRow(mView.context)
                jobView.findViewById<CustomTextView>(ViewIds.job_title).text = job.jobTitle
                jobView.findViewById<CustomTextView>(ViewIds.job_location).text = job.location
                // A positive distance is printed with toString and " mi" added. Zero or a negative
                // value shows "less than 1 mi" instead.
                if (job.distance > 0)
                    jobView.findViewById<CustomTextView>(ViewIds.job_distance).text =
                            job.distance.toString()+" mi"
                else
                    jobView.findViewById<CustomTextView>(ViewIds.job_distance).text =
                        "less than 1 mi"

                jobView.findViewById<CustomTextView>(ViewIds.job_type).text = job.displayText
                // Relative time since the job was posted
                val date = Date(job.whenCreated)
                val currentCalendar = Calendar.getInstance(TimeZone.getTimeZone("EST5EDT"))
                val time = currentCalendar.timeInMillis - date.time
                // The absolute value means a timestamp in the future is treated the same as one in
                // the past.
                val seconds = Math.abs(time) / 1000

                val localResource = mView.context


                // The buckets use integer division, which truncates. For example, 125 s gives "2"
                // plus the min string, 7200 s gives "2" plus hour, and 200000 s gives "2" plus
                // day.
                val timeAgo: String = if (seconds < 60 * 60) {

                    val v = seconds / 60
                    v.toInt().toString() + localResource.getString(ServiceStringIds.min)
                } else if (seconds < 24 * 60 * 60) {
                    val v = seconds / 3600
                    v.toInt().toString() + localResource.getString(ServiceStringIds.hour)
                } else if (seconds < 24 * 60 * 60 * 7) {
                    val v = seconds / (24 * 60 * 60)
                    v.toInt().toString() + localResource.getString(ServiceStringIds.day)
                } else {
                    // Past a week, the gap is counted in calendar months from the year and month
                    // fields in the default time zone, not from elapsed time. For example, posted
                    // in January and now March gives diffMonth 2.
                    val cal1 = GregorianCalendar()
                    val cal2 = GregorianCalendar()

                    cal1.time = date
                    cal2.time = Date()

                    val diffMonth = Math.abs((cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) * 12
                            + (cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH)))
                    // A month gap of 0 or 1 falls back to weeks from the elapsed seconds, so 10
                    // days gives "1" plus week. A gap of 25 months gives "2" plus year.
                    if (diffMonth <= 1) {
                        val v = seconds / (24 * 60 * 60 * 7)
                        v.toInt().toString() + localResource.getString(ServiceStringIds.week)
                    } else if (diffMonth < 12) {
                        diffMonth.toString() + localResource.getString(ServiceStringIds.month)
                    } else {
                        val v = diffMonth / 12
                        v.toString() + localResource.getString(ServiceStringIds.year)
                    }
                }

                jobView.findViewById<CustomTextView>(ViewIds.days_posted).text = timeAgo
                val image = jobView.findViewById<CircularImageView>(ViewIds.profile_image)
                // The avatar is a default image generated from the seeker's name.
                image.setDefaultProfileBitmap(job.seekerName)

                // The click reports the job id with the search's serviceId. An empty string is
                // used when the search or its serviceId is null.
                jobView.setOnClickListener {
                    mInteractionListener
                            .onInteraction(
                                    ModuleClickEvent(module.mModuleType, layoutPosition),
                                    JobClickEvent(job.jobId, jobContent?.search?.serviceId ?: "")
                            )
                }

                jobsContainer.addView(jobView)

            }


        }

    }
}
