/*
 * Shows the POST_A_JOB dashboard card as a grid of service shortcuts, three per row, and reports
 * which service the user taps. The presenter registers itself when it is constructed and always
 * answers with one view type and one layout; createViewHolder inflates that layout into a
 * PostAJobViewHolder. On bind, the holder edits the module content's service list, inflates one
 * row for every three entries and fills each slot from the services table, tagging every icon and
 * label with its PostAJobType. A tap goes through ServiceClickListener to a handler that reads the
 * tag back and sends a ModuleClickEvent with a ServiceTypeAction through the presenter's listener,
 * cast to InteractionHandler.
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
import com.drarivia.dashboard.model.PostAJobContent
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.sdk.caremodules.PostAJobType
import dashboard.DrawableIds as HooplaDrawableIds
import dashboard.DimenIds
import dashboard.DrawableIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.ServiceTypeAction
import dashboard.StringIds as ServiceStringIds

class HooplaPostAJobModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {
    /**
     * The one view type this presenter reports for every module; init hands the same field to the
     * registry, so registration and getViewType agree as long as both read it.
     */
    val VIEW_TYPE_POST_A_JOB = 60

    init {
        // Runs on construction: registers this presenter, the POST_A_JOB module key and this view
        // type with ModulePresenterRegistry through chained calls.
        ModulePresenterRegistry
            .registerPresenter(this)
            .addModule("POST_A_JOB")
            .addViewType(VIEW_TYPE_POST_A_JOB)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        // Inflates with attachToRoot false so the RecyclerView adds the view itself; the parent is
        // still passed so layout params are generated for it, which bind later casts to
        // RecyclerView.LayoutParams.
        return PostAJobViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    /**
     * Ignores viewType because the module has one layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_post_a_job_module
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_POST_A_JOB
    }

    inner class PostAJobViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * Lookup table from service type to icon and label. Bind scans it for each entry of the
         * module's list, so display order follows that list, not this array. A listed type with no
         * row here leaves its slot as inflated, with no icon, label, tag or listener set. The
         * aliased imports used by the last row name the same DrawableIds and StringIds objects.
         */
        val services = arrayOf(
            Triple(PostAJobType.SPCLNEEDS, DrawableIds.ic_hoopla_special_need, StringIds.special_needs_text),
            Triple(PostAJobType.TUTORING, DrawableIds.ic_hoopla_tutoring, StringIds.tutoring_text),
            Triple(PostAJobType.SENIOR_CARE, DrawableIds.ic_hoopla_senior_care, StringIds.senior_care_text),
            Triple(PostAJobType.PET_CARE, DrawableIds.ic_hoopla_petcare, StringIds.pet_care_text),
            Triple(PostAJobType.HOUSEKEEPING, DrawableIds.ic_hoopla_housekeeping, StringIds.housekeeping_text),
            Triple(PostAJobType.CHILD_CARE, DrawableIds.ic_hoopla_childcare, StringIds.childcare_text),
            Triple(PostAJobType.ERRANDS, DrawableIds.ic_hoopla_errand, StringIds.errands_text),
            Triple(PostAJobType.BACKUPCARE, DrawableIds.ic_backupcare_job, StringIds.backupcare_text),
            Triple(PostAJobType.DAY_CARE_LEADS, HooplaDrawableIds.ic_hoopla_daycare_leads, ServiceStringIds.vertical_day_care_leads)
        )

        /**
         * Reports a tap as a ModuleClickEvent for this module type at the holder's layoutPosition,
         * read at click time, paired with a ServiceTypeAction for the tapped type. The listener
         * given to the presenter must be an InteractionHandler, or the cast throws
         * ClassCastException.
         */
        private fun handleInteraction(type: PostAJobType, moduleType: String) {
            (mInteractionListener as InteractionHandler).handle(
                ModuleClickEvent(
                    moduleType,
                    layoutPosition
                ), ServiceTypeAction(type)
            )
        }

        override fun bind(module: DashboardModule, fullWidth: Boolean) {

            // Stretches the card across the list and applies the DimenIds.eight_dp side margins;
            // reassigning layoutParams makes the view pick up the change.
            if (fullWidth) {
                val lp = mView.layoutParams as RecyclerView.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                lp.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = lp
            }

            val postAJobContent = module.content as PostAJobContent?
            val servicesContainer = mView.findViewById<LinearLayout>(ViewIds.post_job_services_container)

            // Hidden while the rows are rebuilt, then shown again at the end of bind.
            mView.visibility = View.GONE

            // Works on the content's own list rather than a copy, so the edits below stay in the
            // module's content across binds.
            val serviceTypeList = postAJobContent?.mServiceTypeList as ArrayList<PostAJobType>

            // Day care leads is always offered and NONE is dropped. After these two steps the list
            // holds at least one entry, so reading index 0 below stays in range. remove drops only
            // the first NONE.
            if (!serviceTypeList.contains(PostAJobType.DAY_CARE_LEADS)) {
                serviceTypeList.add(PostAJobType.DAY_CARE_LEADS)
            }
            if (serviceTypeList.contains(PostAJobType.NONE)) {
                serviceTypeList.remove(PostAJobType.NONE)
            }

            // Holders are reused, so rows from an earlier bind are cleared before new ones are
            // added.
            servicesContainer.removeAllViews()

            // three services per row
            val rowCounts = when {
                // Ceiling of size / 3: 7 types give 7 / 3 + 1 = 3 rows, and 6 types give 2.
                serviceTypeList.size % 3 == 0 -> serviceTypeList.size/3
                else -> serviceTypeList.size/3 + 1
            }

            // typeIndex walks the list across all rows; type holds the entry for the next slot to
            // fill.
            var typeIndex = 0
            var type = serviceTypeList[typeIndex]

            for (row in 0 until rowCounts) {
                val inflater = LayoutInflater.from(servicesContainer.context)
                // Inflating with the container as parent but not attaching gives the row
                // LinearLayout.LayoutParams, which the last-row cast below relies on.
                val rowView = inflater.inflate(LayoutIds.hoopla_post_job_module_row, servicesContainer, false)

                val btn1 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn1)
                val text1 = rowView.findViewById<TextView>(ViewIds.post_job_text1)
                val btn2 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn2)
                val text2 = rowView.findViewById<TextView>(ViewIds.post_job_text2)
                val btn3 = rowView.findViewById<ImageButton>(ViewIds.post_job_btn3)
                val text3 = rowView.findViewById<TextView>(ViewIds.post_job_text3)

                if (row == rowCounts - 1) {
                    // remove top margin on last row
                    val lp = rowView.layoutParams as LinearLayout.LayoutParams
                    lp.topMargin = 0
                }

                // Fills up to three slots per row, in order. With 7 types, the third row puts type
                // 6 in slot 0. Then typeIndex reaches 7 and the break leaves this slot loop, so
                // slots 1 and 2 of that row stay as inflated.
                for (i in 0..2) {
                    for (service in services) {

                        if (service.first == type) {
                            val textRes = service.third
                            val iconRes = service.second
                            // The matched table type, equal to the outer type.
                            val type = service.first

                            when (i) {
                                0 -> {
                                    btn1.setImageResource(iconRes)
                                    // The tag carries the type to the click handler, which reads
                                    // it back instead of relying on the slot index.
                                    btn1.tag = type
                                    btn1.visibility = View.VISIBLE
                                    // Buttons get case indices 0, 2 and 4 and labels get 1, 3 and
                                    // 5; every index leads to the same handling of the clicked
                                    // view's tag.
                                    btn1.setOnClickListener(ServiceClickListener(this, module, 0))

                                    text1.setText(textRes)
                                    text1.tag = type
                                    text1.visibility = View.VISIBLE
                                    text1.setOnClickListener(ServiceClickListener(this, module, 1))
                                }
                                1 -> {
                                    btn2.setImageResource(iconRes)
                                    btn2.tag = type
                                    btn2.visibility = View.VISIBLE
                                    btn2.setOnClickListener(ServiceClickListener(this, module, 2))

                                    text2.setText(textRes)
                                    text2.tag = type
                                    text2.visibility = View.VISIBLE
                                    text2.setOnClickListener(ServiceClickListener(this, module, 3))
                                }
                                2 -> {
                                    btn3.setImageResource(iconRes)
                                    btn3.tag = type
                                    btn3.visibility = View.VISIBLE
                                    btn3.setOnClickListener(ServiceClickListener(this, module, 4))

                                    text3.setText(textRes)
                                    text3.tag = type
                                    text3.visibility = View.VISIBLE
                                    text3.setOnClickListener(ServiceClickListener(this, module, 5))
                                }
                            }
                        }
                    }

                    typeIndex++
                    if (typeIndex >= serviceTypeList.size) break
                    type = serviceTypeList[typeIndex]

                }
                // Rows are added in order, so the grid reads left to right and top to bottom in
                // list order.
                servicesContainer.addView(rowView)
            }

            mView.visibility = View.VISIBLE
        }

        /**
         * Keeps the slot's case index and dispatches to one of six handlers; an index outside 0 to
         * 5 does nothing.
         */
        private inner class ServiceClickListener(
            private val holder: PostAJobViewHolder,
            private val module: DashboardModule,
            private val caseIndex: Int
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                when (caseIndex) {
                    0 -> holder.bindServiceClick0(holder, module, view)
                    1 -> holder.bindServiceClick1(holder, module, view)
                    2 -> holder.bindServiceClick2(holder, module, view)
                    3 -> holder.bindServiceClick3(holder, module, view)
                    4 -> holder.bindServiceClick4(holder, module, view)
                    5 -> holder.bindServiceClick5(holder, module, view)
                }
            }
        }

        private fun bindServiceClick0(holder: PostAJobViewHolder, module: DashboardModule, view: View) {
            // The cast needs a PostAJobType tag, which bind sets on every view it gives this
            // listener.
            val tag: PostAJobType = view.tag as PostAJobType
            handleInteraction(tag, module.mModuleType)
        }

        /**
         * Same as bindServiceClick0; all six handlers differ only in name.
         */
        private fun bindServiceClick1(holder: PostAJobViewHolder, module: DashboardModule, view: View) {
            val tag: PostAJobType = view.tag as PostAJobType
            handleInteraction(tag, module.mModuleType)
        }

        private fun bindServiceClick2(holder: PostAJobViewHolder, module: DashboardModule, view: View) {
            val tag: PostAJobType = view.tag as PostAJobType
            handleInteraction(tag, module.mModuleType)
        }

        private fun bindServiceClick3(holder: PostAJobViewHolder, module: DashboardModule, view: View) {
            val tag: PostAJobType = view.tag as PostAJobType
            handleInteraction(tag, module.mModuleType)
        }

        private fun bindServiceClick4(holder: PostAJobViewHolder, module: DashboardModule, view: View) {
            val tag: PostAJobType = view.tag as PostAJobType
            handleInteraction(tag, module.mModuleType)
        }

        private fun bindServiceClick5(holder: PostAJobViewHolder, module: DashboardModule, view: View) {
            val tag: PostAJobType = view.tag as PostAJobType
            handleInteraction(tag, module.mModuleType)
        }

    }
}
