/*
 * Shows a single card for the manage-jobs module and forwards taps on its button to the
 * interaction listener. The card's texts depend on whether the current enrollment state is a
 * seeker. Constructing the presenter registers the module name with one view type. The holder's
 * bind picks the texts and installs a click listener that calls back into the presenter's
 * onCtaClick with the module and the holder.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import com.drarivia.sdk.caremodules.EnrollmentState
import interaction.ManageJobsAction
import interaction.InteractionListener
import interaction.ModuleClickEvent
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds

class HooplaManageJobModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {
    private val MODULE_MANAGE_JOBS = "MANAGE_JOBS"
    val VIEW_TYPE_MANAGE_JOBS = 290

    init {
        ModulePresenterRegistry.registerPresenter(this).addModule(MODULE_MANAGE_JOBS)
            .addViewType(VIEW_TYPE_MANAGE_JOBS)
    }

    /**
     * The viewType argument is inflated directly as a layout resource, so callers must pass a
     * layout id such as the result of getLayoutId, not 290.
     */
    override fun createViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): DashboardModuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ContentIntegrationViewHolder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_card_post_match
    }

    /**
     * Every module gets the same view type, whatever its content.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_MANAGE_JOBS
    }

    /**
     * Reports the module type together with ManageJobsAction. The holder's position is read when
     * the tap happens, not when the holder was bound.
     */
    private fun onCtaClick(dashboardModule: DashboardModule, holder: ContentIntegrationViewHolder) {
        mInteractionListener.onInteraction(
            ModuleClickEvent(
                dashboardModule.mModuleType,
                holder.position
            ), ManageJobsAction
        )
    }

    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {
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
            val title = mView.findViewById<TextView>(ViewIds.card_post_match_title)
            val subTitle = mView.findViewById<TextView>(ViewIds.card_post_match_description)
            val cta = mView.findViewById<Button>(ViewIds.card_post_match_cta_action)
            // The object from getInstance is cast to EnrollmentState, so a different type there
            // throws. Seekers keep the button's existing label, while other users get the go_now
            // label.
            if ((EnrollmentState.getInstance() as EnrollmentState).isSeeker()) {
                title.setText(StringIds.post_match_seeker_title)
                subTitle.setText(StringIds.post_match_seeker_description)
            } else {
                title.setText(StringIds.post_match_provider_title)
                subTitle.setText(StringIds.post_match_provider_description)
                cta.setText(StringIds.go_now)
            }
            // The listener is replaced on every bind, so a click reports the module most recently
            // bound to this holder.
            cta.setOnClickListener { onCtaClick(dashboardModule, this) }
        }
    }
}
