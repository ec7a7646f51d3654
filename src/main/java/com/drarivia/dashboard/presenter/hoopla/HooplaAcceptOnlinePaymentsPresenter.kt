/*
 * Presents the accept-online-payments dashboard card. Constructing the presenter registers it with
 * ModulePresenterRegistry under the module key and view type 240. It then answers every module
 * with that view type and every view type with the hoopla_profile_payments layout. The inner
 * holder widens the card on its first bind and wires the payments button to an IndexClickListener.
 * The companion handler turns a click into a ModuleClickEvent carrying OnlinePaymentsAction.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import clicks.IndexClickListener
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.presenter.DashboardModuleViewHolder
import com.drarivia.dashboard.presenter.ModulePresenter
import com.drarivia.dashboard.presenter.ModulePresenterRegistry
import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.OnlinePaymentsAction
import util.ViewInflater

class HooplaAcceptOnlinePaymentsPresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    private val MODULE_ACCEPT_ONLINE_PAYMENTS = "ACCEPT_ONLINE_PAYMENTS"

    val VIEW_TYPE_ACCEPT_ONLINE_PAYMENTS = 240

    /**
     * Registration runs in the constructor, so the key and view type are registered as soon as the
     * presenter is created.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_ACCEPT_ONLINE_PAYMENTS)
            .addViewType(VIEW_TYPE_ACCEPT_ONLINE_PAYMENTS)
    }

    /**
     * The module is ignored because this presenter produces only one kind of row.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_ACCEPT_ONLINE_PAYMENTS
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val view = ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)")
        return ContentIntegrationViewHolder(view)
    }

    /**
     * viewType is ignored; the same layout is returned for any value.
     */
    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_profile_payments
    }

    /**
     * Declared inner so that bind can pass the outer presenter, whose listener the click handler
     * later needs.
     */
    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(dashboardModule: DashboardModule, firstBind: Boolean) {
            // Width and margins are set only on the first bind, because the layout params persist
            // on the reused view.
            if (firstBind) {
                val layoutParams: ViewGroup.MarginLayoutParams =
                    mView.getLayoutParams() as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // eight_dp is converted to whole pixels and used for both side margins.
                layoutParams.leftMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                mView.setLayoutParams(layoutParams)
            }
            // The listener is replaced on every bind so that it refers to the module currently
            // shown, with index 5 alongside the presenter, module and holder.
            mView.findViewById<Button>(ViewIds.card_profile_completion_payments_action).setOnClickListener(
                IndexClickListener(
                    5, this@HooplaAcceptOnlinePaymentsPresenter, dashboardModule, this
                )
            )
        }
    }

    // Click handler invoked by the listener class
    companion object {
        @JvmStatic
        fun onAcceptPaymentsClick(presenter: HooplaAcceptOnlinePaymentsPresenter, module: DashboardModule, holder: ContentIntegrationViewHolder, view: View) {
            acceptOnlinePayments(presenter, module, holder)
        }

        /**
         * The holder's position is read when the click happens, so it reflects any moves made
         * after binding.
         */
        private fun acceptOnlinePayments(
            presenter: HooplaAcceptOnlinePaymentsPresenter,
            dashboardModule: DashboardModule,
            listener: ContentIntegrationViewHolder
        ) {
            (presenter.mInteractionListener as InteractionHandler).onEvent(
                ModuleClickEvent(
                    dashboardModule.mModuleType,
                    listener.position
                ), OnlinePaymentsAction
            )
        }

    }

}
