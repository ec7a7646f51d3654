/*
 * Presents the apply-to-first-job card and turns a tap on its action text into an apply-job
 * interaction. The init block registers the presenter for the apply-job module key and view type
 * 260, and the list afterwards asks it for a layout, holder and view type that never vary. Binding
 * can widen the card and always attaches one click listener. A tap builds a ModuleClickEvent from
 * the module type and the holder's current position, paired with ApplyJobAction(null).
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
import interaction.ApplyJobAction
import interaction.InteractionListener
import interaction.ModuleClickEvent
import util.ViewInflater

class ApplyJobPresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    /**
     * Private key for the apply-job module, read only at registration.
     */
    private val MODULE_APPLY_JOB = "APPLY_JOB"
    /**
     * Public view type 260, returned for every module.
     */
    val VIEW_TYPE_APPLY_JOB = 260

    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_APPLY_JOB)
            .addViewType(VIEW_TYPE_APPLY_JOB)
    }

    override fun createViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int
    ): DashboardModuleViewHolder {
        val view = ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)")
        return ContentIntegrationViewHolder(view)
    }

    /**
     * Ignores viewType; there is one layout for this card.
     */
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.profile_apply_to_first_job
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_APPLY_JOB
    }

    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, isFullWidth: Boolean) {
            if (isFullWidth) {
                // Full width means MATCH_PARENT plus eight_dp margins on both sides, applied by
                // reassigning layoutParams.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin =
                    mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin =
                    mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }
            // Binding again replaces this listener, so it tracks the newly bound module.
            mView.findViewById<CustomTextView>(ViewIds.card_profile_completion_search_action)
                .setOnClickListener { view ->
                    handleActionClick(module, this, view)
                }
        }
    }

    /**
     * The listener is cast to InteractionHandler at tap time, throwing ClassCastException if it is
     * not one; ApplyJobAction gets null as its argument.
     */
    private fun handleActionClick(
        dashboardModule: DashboardModule,
        contentIntegration: ContentIntegrationViewHolder,
        view: View
    ) {
        (mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(
                dashboardModule.mModuleType, contentIntegration.getPosition()
            ), ApplyJobAction(null)
        )
    }

}
