/*
 * Shows a single add-review card on the dashboard. When constructed, the presenter registers
 * itself with ModulePresenterRegistry for the REVIEW module and view type 220. It maps every
 * module to that view type and that view type to one layout, then wraps each inflated view in
 * ContentIntegrationViewHolder. On bind the holder can widen the card, then wires its action
 * button so that a click sends a ModuleClickEvent with the holder's position, plus ReviewAction,
 * to the shared InteractionListener.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import dashboard.R
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.ReviewAction

class HooplaAddReviewModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {
    private val MODULE_ADD_REVIEW = "REVIEW"
    val VIEW_TYPE_ADD_REVIEW = 220

    init {
        // Registers this presenter for its module and view type
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_ADD_REVIEW)
            .addViewType(VIEW_TYPE_ADD_REVIEW)
    }

    /**
     * Ignores the module, so every module routed to this presenter gets view type 220.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_ADD_REVIEW
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return ContentIntegrationViewHolder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.hoopla_module_add_review
    }

    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            if (fullWidth) {
                // The cast holds when the parent given to createViewHolder is a RecyclerView,
                // because inflating against that parent yields RecyclerView.LayoutParams.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin =
                    mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                layoutParams.rightMargin =
                    mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                mView.layoutParams = layoutParams
            }
            // The listener is replaced on each bind, so a reused holder reports the module from
            // its latest bind.
            mView.findViewById<Button>(R.id.card_profile_completion_reviews_action)
                .setOnClickListener { bindClickListener(this, module) }
        }

        private fun onBindClick(module: DashboardModule) {
            // position is read when the click happens, not when the listener was set.
            mInteractionListener.handle(
                ModuleClickEvent(
                    module.mModuleType,
                    position
                ), ReviewAction
            )
        }

        private fun bindClickListener(
            contentIntegrationViewHolder: ContentIntegrationViewHolder,
            module: DashboardModule
        ) {
            onBindClick(module)
        }


    }
}
