/*
 * Presents the add-review card and forwards a tap on its action text as a review interaction.
 * Registration with the registry happens in init, pairing the review module key with view type
 * 220. Layout, holder and view-type lookups all return fixed results. Binding widens the card when
 * asked and wires one click listener that builds a ModuleClickEvent from the bound module and the
 * holder's position at tap time.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.patternlib.CustomTextView
import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.ReviewAction
import util.ViewInflater

class AddReviewModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    /**
     * Module key, private to this presenter's registration.
     */
    private val MODULE_ADD_REVIEW = "REVIEW"
    /**
     * View type 220, returned by getViewType for any module.
     */
    val VIEW_TYPE_ADD_REVIEW = 220

    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_ADD_REVIEW)
            .addViewType(VIEW_TYPE_ADD_REVIEW)
    }

    override fun createViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int
    ): DashboardModuleViewHolder {
        val view = ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)")
        return ContentIntegrationViewHolder(view)
    }

    /**
     * Same layout for any viewType passed in.
     */
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.module_add_review
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_ADD_REVIEW
    }

    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, isFullWidth: Boolean) {
            if (isFullWidth) {
                // Requires RecyclerView params on the item view, else the cast throws; a false
                // flag leaves width and margins unchanged.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin =
                    mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin =
                    mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }
            // Replaced on each bind, so a recycled holder's listener always refers to the module
            // most recently bound.
            mView.findViewById<CustomTextView>(ViewIds.card_profile_completion_reviews_action)
                .setOnClickListener { view ->
                    handleActionClick(module, this, view)
                }
        }
    }

    /**
     * Reads the position when tapped; the listener must implement InteractionHandler or the cast
     * fails.
     */
    private fun handleActionClick(
        dashboardModule: DashboardModule,
        contentIntegration: ContentIntegrationViewHolder,
        view: View
    ) {
        (mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(
                dashboardModule.mModuleType, contentIntegration.getPosition()
            ), ReviewAction
        )
    }

}
