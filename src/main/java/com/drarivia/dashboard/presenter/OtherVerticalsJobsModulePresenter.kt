/*
 * Builds a dashboard card that lays out a list of service types as rows of up to three
 * icon-and-label buttons, each reporting a tap with its service type. Creating the presenter
 * registers it under the OTHER_VERTICALS_JOBS module and view type 120. Every module maps to that
 * view type and every view type to the post_a_job_module layout. On bind, the holder hides the
 * card, rebuilds its rows from the module's content and looks up each type's icon and label in a
 * fixed table. It shows the card again only when a service list was present.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.OtherVerticalsJobsContent
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.OtherVerticalsJobsType
import dashboard.DimenIds
import dashboard.DrawableIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.BookingUpdatedListener
import interaction.InteractionListener
import interaction.ModuleClickEvent

internal class OtherVerticalsJobsModulePresenter(
    private val mInteractionListener: InteractionListener
) : ModulePresenter {

    private val MODULE_OTHER_VERTICALS_JOBS = "OTHER_VERTICALS_JOBS"
    val VIEW_TYPE_OTHER_VERTICALS_JOBS = 120

    /**
     * Registration happens as a side effect of construction, so the presenter must be built before
     * the registry is queried for either key.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_OTHER_VERTICALS_JOBS)
            .addViewType(VIEW_TYPE_OTHER_VERTICALS_JOBS)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.post_a_job_module
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_OTHER_VERTICALS_JOBS
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return OtherVerticalsJobsViewHolder(itemView)
    }

    /**
     * Inner class so its click handlers can reach mInteractionListener.
     */
    inner class OtherVerticalsJobsViewHolder(itemView: View) : DashboardModuleViewHolder(itemView) {

        // Service type, icon resource and label resource
        val services = arrayOf(
            Triple(OtherVerticalsJobsType.SPCLNEEDS, DrawableIds.ic_special_needs_jobs, StringIds.special_needs_text),
            Triple(OtherVerticalsJobsType.TUTORING, DrawableIds.ic_tutoringcare_job, StringIds.tutoring_text),
            Triple(OtherVerticalsJobsType.SENIOR_CARE, DrawableIds.ic_seniorcare_job, StringIds.senior_care_text),
            Triple(OtherVerticalsJobsType.PET_CARE, DrawableIds.ic_petcare_job, StringIds.pet_care_text),
            Triple(OtherVerticalsJobsType.HOUSEKEEPING, DrawableIds.ic_housekeeping_job, StringIds.housekeeping_text),
            Triple(OtherVerticalsJobsType.CHILD_CARE, DrawableIds.ic_childcare_job, StringIds.childcare_text),
            Triple(OtherVerticalsJobsType.ERRANDS, DrawableIds.ic_errands_jobs, StringIds.errands_text),
            Triple(OtherVerticalsJobsType.BACKUPCARE, DrawableIds.ic_backupcare_job, StringIds.backupcare_text)
        )

        /**
         * Reads layoutPosition when the click fires rather than at bind time; the listener must
         * also implement InteractionHandler, or the cast throws ClassCastException.
         */
        private fun handleInteraction(type: OtherVerticalsJobsType, moduleType: String) {
            (mInteractionListener as InteractionHandler).handle(
                ModuleClickEvent(moduleType, layoutPosition),
                BookingUpdatedListener(type)
            )
        }

        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            // Adjust width for full-width modules
            if (fullWidth) {
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }
            // Retrieve the OtherVerticalsJobsContent
            val content = module.content as OtherVerticalsJobsContent?
            val servicesContainer = mView.findViewById<LinearLayout>(ViewIds.post_job_services_container)
            val title = mView.findViewById<CustomTextView>(ViewIds.post_job_title)
            title.text = mView.context.getString(StringIds.other_job_near_you)
            // Hidden first, so the card stays GONE whenever content or its service list is null,
            // and is shown only by the let block below.
            mView.visibility = View.GONE

            // Dynamically inflate and populate rows with service data
            content?.mServiceTypeList?.let { serviceTypes ->
                servicesContainer.removeAllViews() // Clear existing views to avoid duplication

                // Inflate rows dynamically based on service types
                val totalServices = serviceTypes.size
                // Rounds up so a partial row is kept: 7 services give 3 rows, the last holding
                // only the 7th.
                val rowCount = (totalServices + 2) / 3

                // Shared across rows so each service is consumed once in list order; with 7
                // services, row 0 takes indices 0 to 2, row 1 takes 3 to 5, and row 2 takes only
                // index 6 in its first column.
                var serviceIndex = 0
                for (rowIndex in 0 until rowCount) {
                    // Inflated with the container as parent but not attached, so the row gets
                    // LinearLayout.LayoutParams, which the last-row cast below relies on, and
                    // addView later attaches it.
                    val rowView = LayoutInflater.from(servicesContainer.context)
                        .inflate(LayoutIds.post_job_module_row, servicesContainer, false)

                    val imgIcon1 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn1)
                    val tvServiceType1 = rowView.findViewById<CustomTextView>(ViewIds.post_job_text1)
                    val imgIcon2 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn2)
                    val tvServiceType2 = rowView.findViewById<CustomTextView>(ViewIds.post_job_text2)
                    val imgIcon3 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn3)
                    val tvServiceType3 = rowView.findViewById<CustomTextView>(ViewIds.post_job_text3)

                    // No top margin for the last row
                    if (rowIndex == rowCount - 1) {
                        // The params object is changed in place; no reassignment is needed because
                        // the row is not yet added and addView applies these params. With a single
                        // row, that row is also the last and gets no top margin.
                        val params = rowView.layoutParams as LinearLayout.LayoutParams
                        params.topMargin = 0
                    }

                    // Populate service data for this row, ensuring only 3 columns
                    for (column in 0 until 3) {
                        // Columns past the end of the list are skipped, so in a partial last row
                        // those slots keep the state the row layout inflated them with.
                        if (serviceIndex < totalServices) {
                            val serviceType = serviceTypes[serviceIndex]
                            // A type not in the table yields null and skips the let block, yet it
                            // still takes its slot because serviceIndex advances below, leaving
                            // that column as inflated.
                            val serviceEntry = services.find { it.first == serviceType }
                            serviceEntry?.let {
                                val text = it.third
                                val icon = it.second
                                val serviceTypeEnum = it.first

                                // Each column index picks one fixed icon and label pair in the row
                                // layout; clicks on either view report the same service type.
                                when (column) {
                                    0 -> {
                                        imgIcon1.setImageResource(icon)
                                        imgIcon1.tag = serviceTypeEnum
                                        imgIcon1.visibility = View.VISIBLE
                                        // Inside this listener it is the clicked view, not the
                                        // table entry, so the service type comes back from the tag
                                        // set on the line above.
                                        imgIcon1.setOnClickListener { handleInteraction(it.tag as OtherVerticalsJobsType, module.mModuleType) }

                                        tvServiceType1.setText(text)
                                        tvServiceType1.tag = serviceTypeEnum
                                        tvServiceType1.visibility = View.VISIBLE
                                        tvServiceType1.setOnClickListener { handleInteraction(it.tag as OtherVerticalsJobsType, module.mModuleType) }
                                    }
                                    1 -> {
                                        imgIcon2.setImageResource(icon)
                                        imgIcon2.tag = serviceTypeEnum
                                        imgIcon2.visibility = View.VISIBLE
                                        imgIcon2.setOnClickListener { handleInteraction(it.tag as OtherVerticalsJobsType, module.mModuleType) }

                                        tvServiceType2.setText(text)
                                        tvServiceType2.tag = serviceTypeEnum
                                        tvServiceType2.visibility = View.VISIBLE
                                        tvServiceType2.setOnClickListener { handleInteraction(it.tag as OtherVerticalsJobsType, module.mModuleType) }
                                    }
                                    2 -> {
                                        imgIcon3.setImageResource(icon)
                                        imgIcon3.tag = serviceTypeEnum
                                        imgIcon3.visibility = View.VISIBLE
                                        imgIcon3.setOnClickListener { handleInteraction(it.tag as OtherVerticalsJobsType, module.mModuleType) }

                                        tvServiceType3.setText(text)
                                        tvServiceType3.tag = serviceTypeEnum
                                        tvServiceType3.visibility = View.VISIBLE
                                        tvServiceType3.setOnClickListener { handleInteraction(it.tag as OtherVerticalsJobsType, module.mModuleType) }
                                    }
                                }
                            }
                            serviceIndex++
                        }
                    }
                    // Each row is added only after all three columns are filled, in the same order
                    // as the service list.
                    servicesContainer.addView(rowView)
                }
                // Reached even when rowCount is zero, so an empty list yields a visible card with
                // only its title.
                mView.visibility = View.VISIBLE
            }
        }
    }
}
