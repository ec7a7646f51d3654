/*
 * Shows the online-payments card in the dashboard list and turns a tap on its action text into an
 * interaction event. At construction the presenter registers itself with the registry under one
 * module key and one view type. The list then asks it for a layout, a view holder and a view type,
 * and each answer is fixed whatever argument is passed. Binding may widen the card, then wires its
 * click, which reaches the shared listener as a module event paired with OnlinePaymentsAction.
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
import interaction.OnlinePaymentsAction
import util.ViewInflater

class AcceptOnlinePaymentsPresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    /**
     * Module key handed to the registry; being private, only the init block reads it.
     */
    private val MODULE_ACCEPT_ONLINE_PAYMENTS = "ACCEPT_ONLINE_PAYMENTS"
    /**
     * Public view type; 240 differs from the 210, 220 and 260 used by the other presenters shown
     * here.
     */
    val VIEW_TYPE_ACCEPT_ONLINE_PAYMENTS = 240

    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_ACCEPT_ONLINE_PAYMENTS)
            .addViewType(VIEW_TYPE_ACCEPT_ONLINE_PAYMENTS)
    }

    override fun createViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int
    ): DashboardModuleViewHolder {
        val view = ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)")
        return ContentIntegrationViewHolder(view)
    }

    /**
     * viewType is ignored, so every card from this presenter inflates the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.profile_payments
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_ACCEPT_ONLINE_PAYMENTS
    }

    inner class ContentIntegrationViewHolder(view: View) :
        DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, isFullWidth: Boolean) {
            if (isFullWidth) {
                // The cast expects RecyclerView params on the item view; with isFullWidth false
                // the params are left as they are.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin =
                    mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin =
                    mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }
            // Runs on every bind, so the new listener replaces the old one and captures the module
            // just bound.
            mView.findViewById<CustomTextView>(ViewIds.card_profile_completion_payments_action)
                .setOnClickListener { view ->
                    handleActionClick(module, this, view)
                }
        }
    }

    /**
     * The listener must also be an InteractionHandler or the cast throws ClassCastException on
     * tap; the position is read when the tap happens, not when binding.
     */
    private fun handleActionClick(
        dashboardModule: DashboardModule,
        contentIntegration: ContentIntegrationViewHolder,
        view: View
    ) {
        (mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(
                dashboardModule.mModuleType, contentIntegration.getPosition()
            ), OnlinePaymentsAction
        )
    }

}
