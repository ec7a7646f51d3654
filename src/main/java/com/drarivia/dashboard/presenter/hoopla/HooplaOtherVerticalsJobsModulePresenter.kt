/*
 * Builds a grid of service buttons, three per row, for the other-verticals jobs module and reports
 * which service was tapped. Binding first hides the card. Only when the module holds
 * OtherVerticalsJobsContent with a non-null service list does it clear the container, inflate one
 * row per three service types, fill each slot from the services lookup table and show the card
 * again. Each filled icon and label stores its OtherVerticalsJobsType in its tag. The six click
 * handlers read that tag back and pass it, with the module type, to handleInteraction, which sends
 * a ModuleClickEvent and a BookingUpdatedListener to the interaction listener.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.OtherVerticalsJobsContent
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.sdk.caremodules.OtherVerticalsJobsType
import interaction.BookingUpdatedListener
import interaction.InteractionListener
import interaction.ModuleClickEvent
import dashboard.DimenIds
import dashboard.DrawableIds
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds

class HooplaOtherVerticalsJobsModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {
    private val MODULE_OTHER_VERTICALS_JOBS = "OTHER_VERTICALS_JOBS"
    /**
     * This is the single view type for the module; the registration in init maps
     * MODULE_OTHER_VERTICALS_JOBS to it.
     */
    val VIEW_TYPE_OTHER_VERTICALS_JOBS = 120



    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_OTHER_VERTICALS_JOBS)
            .addViewType(VIEW_TYPE_OTHER_VERTICALS_JOBS)
    }

    /**
     * The viewType argument is inflated as a layout resource, so callers must pass a layout id
     * such as the result of getLayoutId, not 120.
     */
    override fun createViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): DashboardModuleViewHolder {
        return OtherVerticalsJobsViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_post_a_job_module
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_OTHER_VERTICALS_JOBS
    }

    inner class OtherVerticalsJobsViewHolder(view: View) : DashboardModuleViewHolder(view) {
        /**
         * Lookup table from each service type to its icon and label. Its order does not affect the
         * layout, because slots follow the order of the module's service list. A type with no
         * entry here leaves its slot unfilled.
         */
        val services = arrayOf(
          Triple(OtherVerticalsJobsType.SPCLNEEDS, DrawableIds.ic_hoopla_special_need, StringIds.special_needs_text),
          Triple(OtherVerticalsJobsType.TUTORING, DrawableIds.ic_hoopla_tutoring, StringIds.tutoring_text),
          Triple(OtherVerticalsJobsType.SENIOR_CARE, DrawableIds.ic_hoopla_senior_care, StringIds.senior_care_text),
          Triple(OtherVerticalsJobsType.PET_CARE, DrawableIds.ic_hoopla_petcare, StringIds.pet_care_text),
          Triple(OtherVerticalsJobsType.HOUSEKEEPING, DrawableIds.ic_hoopla_housekeeping, StringIds.housekeeping_text),
          Triple(OtherVerticalsJobsType.CHILD_CARE, DrawableIds.ic_hoopla_childcare, StringIds.childcare_text),
          Triple(OtherVerticalsJobsType.ERRANDS, DrawableIds.ic_hoopla_errand, StringIds.errands_text),
          Triple(OtherVerticalsJobsType.BACKUPCARE, DrawableIds.ic_backupcare_job, StringIds.backupcare_text)
        )

        override fun bind(dashboardModule: DashboardModule, isSameViewType: Boolean) {
            // Full width with eight-dp side margins is applied only when isSameViewType is true.
            if (isSameViewType) {
                val marginLayoutParams = mView.layoutParams as RecyclerView.LayoutParams
                marginLayoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                val eightDpMargin = mView.resources
                    .getDimensionPixelSize(DimenIds.eight_dp)
                marginLayoutParams.leftMargin = eightDpMargin
                marginLayoutParams.rightMargin = eightDpMargin
                mView.layoutParams = marginLayoutParams
            }

            // Plain cast to the nullable type: null content passes through, but content of another
            // type throws a ClassCastException.
            val verticalsJobsModuleContent =
                dashboardModule.content as OtherVerticalsJobsContent?

            val servicesContainer =
                mView.findViewById<LinearLayout>(ViewIds.post_job_services_container)

            val title = mView.findViewById<TextView>(ViewIds.post_job_title)
            // The title is set on every bind, even when the card ends up hidden.
            title.text = mView.context.getString(StringIds.other_job_near_you)

            // The card is hidden first, so a module without content or without a service list
            // shows nothing. It becomes visible only after the rows are built.
            mView.visibility = View.GONE

            // Clearing the container first stops a recycled holder from stacking old rows under
            // the new ones. An empty list yields zero rows and a visible card with an empty
            // container.
            verticalsJobsModuleContent?.let { content ->
                content.mServiceTypeList?.let { serviceTypes ->
                    servicesContainer.removeAllViews()

                    // Rounded up, for example 6 types give 2 rows and 4 types give 2 rows.
                    val totalRows = (serviceTypes.size + 2) / 3
                    // The index runs across rows, so each row continues where the previous one
                    // stopped. For example, with 7 types there are 3 rows: rows 0 and 1 take
                    // indexes 0 to 5, and row 2 takes index 6 only.
                    var serviceIndex = 0

                    for (row in 0 until totalRows) {
                        // The row is inflated with the container as parent but not attached. It
                        // therefore gets the LinearLayout.LayoutParams that the margin cast below
                        // relies on, and it is added at the end of this loop body.
                        val rowView = LayoutInflater.from(servicesContainer.context)
                            .inflate(LayoutIds.hoopla_post_job_module_row, servicesContainer, false)

                        val btn1 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn1)
                        val text1 = rowView.findViewById<TextView>(ViewIds.post_job_text1)
                        val btn2 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn2)
                        val text2 = rowView.findViewById<TextView>(ViewIds.post_job_text2)
                        val btn3 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn3)
                        val text3 = rowView.findViewById<TextView>(ViewIds.post_job_text3)

                        // The last row gets no top margin
                        if (row == totalRows - 1) {
                            (rowView.layoutParams as LinearLayout.LayoutParams).topMargin = 0
                        }

                        // Assign up to 3 items per row
                        for (i in 0 until 3) {
                            // Filling stops when the list runs out, so a last row with one or two
                            // types leaves its remaining slots as the row layout defines them.
                            if (serviceIndex >= serviceTypes.size) break
                            val serviceType = serviceTypes[serviceIndex]
                            // Linear search of the table for the type at serviceIndex. If nothing
                            // matches, this slot is left unset, but the index still advances
                            // below, so the next type goes into the next slot rather than this
                            // one.
                            for (service in services) {
                                if (service.first == serviceType) {
                                    val textRes = service.third
                                    val iconRes = service.second
                                    val type = service.first
                                    // The value of i picks the slot: 0, 1 and 2 are the left,
                                    // middle and right icon-and-label pairs, each wired to its own
                                    // handlers.
                                    when (i) {
                                        0 -> {
                                            btn1.setImageResource(iconRes)
                                            // The click handlers read this tag back and cast it to
                                            // OtherVerticalsJobsType.
                                            btn1.tag = type
                                            btn1.visibility = View.VISIBLE
                                            btn1.setOnClickListener { onFirstServiceClick(dashboardModule, it) }
                                            text1.setText(textRes)
                                            text1.tag = type
                                            text1.visibility = View.VISIBLE
                                            text1.setOnClickListener { onFirstServiceLabelClick(dashboardModule, it) }
                                        }
                                        1 -> {
                                            btn2.setImageResource(iconRes)
                                            btn2.tag = type
                                            btn2.visibility = View.VISIBLE
                                            btn2.setOnClickListener { onSecondServiceClick(dashboardModule, it) }
                                            text2.setText(textRes)
                                            text2.tag = type
                                            text2.visibility = View.VISIBLE
                                            text2.setOnClickListener { onSecondServiceLabelClick(dashboardModule, it) }
                                        }
                                        2 -> {
                                            btn3.setImageResource(iconRes)
                                            btn3.tag = type
                                            btn3.visibility = View.VISIBLE
                                            btn3.setOnClickListener { onThirdServiceClick(dashboardModule, it) }
                                            text3.setText(textRes)
                                            text3.tag = type
                                            text3.visibility = View.VISIBLE
                                            text3.setOnClickListener { onThirdServiceLabelClick(dashboardModule, it) }
                                        }
                                    }
                                }
                            }
                            serviceIndex++
                        }

                        servicesContainer.addView(rowView)
                    }
                    // Reached only when both the content and its service list are non-null.
                    mView.visibility = View.VISIBLE
                }
            }
        }

        /**
         * The layoutPosition is read when the tap happens, so the event carries the holder's
         * current position.
         */
        private fun handleInteraction(service: OtherVerticalsJobsType, moduleType: String) {
            mInteractionListener.onInteraction(
                ModuleClickEvent(moduleType, layoutPosition),
                BookingUpdatedListener(service)
            )
        }

        /**
         * All six handlers do the same thing: each takes the type from the tapped view's tag, and
         * a view without such a tag would make the cast throw.
         */
        private fun onFirstServiceClick(dashboardModule: DashboardModule, view: View) {
            handleInteraction(view.tag as OtherVerticalsJobsType, dashboardModule.mModuleType)
        }

        private fun onFirstServiceLabelClick(dashboardModule: DashboardModule, view: View) {
            handleInteraction(view.tag as OtherVerticalsJobsType, dashboardModule.mModuleType)
        }

        private fun onSecondServiceClick(dashboardModule: DashboardModule, view: View) {
            handleInteraction(view.tag as OtherVerticalsJobsType, dashboardModule.mModuleType)
        }

        private fun onSecondServiceLabelClick(dashboardModule: DashboardModule, view: View) {
            handleInteraction(view.tag as OtherVerticalsJobsType, dashboardModule.mModuleType)
        }

        private fun onThirdServiceClick(dashboardModule: DashboardModule, view: View) {
            handleInteraction(view.tag as OtherVerticalsJobsType, dashboardModule.mModuleType)
        }

        private fun onThirdServiceLabelClick(dashboardModule: DashboardModule, view: View) {
            handleInteraction(view.tag as OtherVerticalsJobsType, dashboardModule.mModuleType)
        }

    }
}
