/*
 * Renders one dashboard card whose title and description depend on whether the session user is a
 * seeker, and forwards taps on its button to the interaction listener. Building the presenter
 * registers it in ModulePresenterRegistry under the MANAGE_JOBS module and view type 290. The
 * adapter-facing methods then map any module to that view type and any view type to one layout.
 * The inner holder fills that layout on each bind.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.UserSession
import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.StringIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ManageJobsAction
import interaction.ModuleClickEvent

internal class ManageJobsModulePresenter(
    private val mInteractionListener: InteractionListener
) : ModulePresenter {

    private val MODULE_MANAGE_JOBS = "MANAGE_JOBS"
    val VIEW_TYPE_MANAGE_JOBS = 290

    /**
     * Runs on construction, so a later instance registered with the same keys replaces this one in
     * both registry maps.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_MANAGE_JOBS)
            .addViewType(VIEW_TYPE_MANAGE_JOBS)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.card_post_match
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_MANAGE_JOBS
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ContentIntegrationViewHolder(itemView)
    }

    /**
     * Inner class so the holder can reach mInteractionListener when its button is clicked.
     */
    inner class ContentIntegrationViewHolder(itemView: View) : DashboardModuleViewHolder(itemView) {
        override fun bind(module: DashboardModule, fullWidth: Boolean) {
            // Adjust width for full-width modules
            if (fullWidth) {
                // Assumes the item sits in a RecyclerView, whose LayoutParams this cast requires;
                // both margins are eight_dp converted to pixels for the current density.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }

            // Bind the title, subtitle, and button
            val title: TextView = mView.findViewById<CustomTextView>(ViewIds.card_post_match_title)
            val subtitle: TextView = mView.findViewById<CustomTextView>(ViewIds.card_post_match_description)
            val button = mView.findViewById<CustomTextView>(ViewIds.card_post_match_cta_action)

            // Set content based on user type
            if ((UserSession.getInstance() as UserSession).isSeeker()) {  // Seeker
                title.setText(StringIds.post_match_seeker_title)
                subtitle.setText(StringIds.post_match_seeker_description)
            } else {  // Provider
                title.setText(StringIds.post_match_provider_title)
                subtitle.setText(StringIds.post_match_provider_description)
                button.setText(StringIds.go_now)
            }

            // position is read when the tap happens, not at bind time; the listener must also be
            // an InteractionHandler or the cast throws ClassCastException.
            button.setOnClickListener {
                (mInteractionListener as InteractionHandler).handle(
                    ModuleClickEvent(module.mModuleType, position),
                    ManageJobsAction
                )
            }
        }
    }
}
