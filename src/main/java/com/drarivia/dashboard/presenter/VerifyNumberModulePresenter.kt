/*
 * Shows the verify-mobile-number card and reports taps on its edit button. When it is constructed,
 * the presenter registers itself under the VERIFY_NUMBER module and view type 270. getViewType and
 * getLayoutId ignore their arguments and always return 270 and profile_verify_mobile_number.
 * createViewHolder inflates that layout into ContentIntegrationViewHolder, whose bind adjusts
 * margins and routes the click to the shared InteractionListener.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import util.ViewInflater
import com.drarivia.dashboard.model.DashboardModule
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.VerifyNumberEvent

class VerifyNumberModulePresenter(mInteractionListener: InteractionListener) : ModulePresenter {

    private val mInteractionListener: InteractionListener = mInteractionListener
    private val MODULE_VERIFY_NUMBER: String = "VERIFY_NUMBER"

    val VIEW_TYPE_VERIFY_NUMBER = 270

    init {
        ModulePresenterRegistry.registerPresenter(this).addModule(MODULE_VERIFY_NUMBER)
                .addViewType(VIEW_TYPE_VERIFY_NUMBER)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return ContentIntegrationViewHolder(ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)"))
    }

    override fun getLayoutId(viewType: Int) = LayoutIds.profile_verify_mobile_number

    override fun getViewType(dashboardModule: DashboardModule) = VIEW_TYPE_VERIFY_NUMBER

    internal inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * When the flag is true, the card stretches to full width with eight_dp left and right
         * margins. When it is false, the params are untouched, so a recycled view keeps earlier
         * margins.
         */
        override fun bind(module: DashboardModule, applyBottomMarginToContainer: Boolean) {
            if (applyBottomMarginToContainer) {
                val recyclerViewLayoutParams = mView.getLayoutParams() as RecyclerView.LayoutParams
                recyclerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                recyclerViewLayoutParams.leftMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                recyclerViewLayoutParams.rightMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                mView.setLayoutParams(recyclerViewLayoutParams)
            }
            // The listener is replaced on each bind, so a recycled holder reports the module it
            // was last bound to. The position comes from getPosition() at tap time, and
            // VerifyNumberEvent is passed as an object with no payload.
            mView.findViewById<ImageButton>(ViewIds.card_profile_phone_edit_action).setOnClickListener { v ->
                mInteractionListener.handle(ModuleClickEvent(module.mModuleType, getPosition()), VerifyNumberEvent)
            }
        }
    }
}
