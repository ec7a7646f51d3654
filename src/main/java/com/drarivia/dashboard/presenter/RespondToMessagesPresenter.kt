/*
 * Shows the respond-to-messages card on the dashboard and reports taps on its action. When it is
 * constructed, the presenter registers itself with ModulePresenterRegistry under the
 * RESPOND_TO_MESSAGES module and view type 280. getViewType and getLayoutId ignore their arguments
 * and always return 280 and profile_messages. createViewHolder inflates that layout into
 * ContentIntegrationViewHolder, whose bind adjusts margins and sends the action click to the
 * shared InteractionListener.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import util.ViewInflater
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.patternlib.CustomTextView
import dashboard.DimenIds
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.ContentIntegrationEvent
import interaction.InteractionListener
import interaction.ModuleClickEvent

class RespondToMessagesPresenter(mInteractionListener: InteractionListener) : ModulePresenter {

    private val mInteractionListener: InteractionListener = mInteractionListener
    private val MODULE_RESPOND_TO_MESSAGES: String = "RESPOND_TO_MESSAGES"

    /**
     * This type is distinct from the other view types shown here (70, 270 and 1011 to 1014).
     */
    val VIEW_TYPE_RESPOND_TO_MESSAGES = 280

    init {
        ModulePresenterRegistry.registerPresenter(this).addModule(MODULE_RESPOND_TO_MESSAGES)
                .addViewType(VIEW_TYPE_RESPOND_TO_MESSAGES)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return ContentIntegrationViewHolder(ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)"))
    }

    override fun getLayoutId(viewType: Int) = LayoutIds.profile_messages

    override fun getViewType(dashboardModule: DashboardModule) = VIEW_TYPE_RESPOND_TO_MESSAGES

    internal inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * When the flag is true, the card stretches to full width with eight_dp left and right
         * margins, and no bottom margin is touched. When it is false, the layout params stay as
         * they are, so a recycled view keeps whatever margins an earlier bind set.
         */
        override fun bind(module: DashboardModule, applyBottomMarginToContainer: Boolean) {
            if (applyBottomMarginToContainer) {
                // The cast assumes the view's parent is a RecyclerView; any other kind of layout
                // params would throw ClassCastException.
                val recyclerViewLayoutParams = mView.getLayoutParams() as RecyclerView.LayoutParams
                recyclerViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                recyclerViewLayoutParams.leftMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                recyclerViewLayoutParams.rightMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                mView.setLayoutParams(recyclerViewLayoutParams)
            }
            // getPosition() is read when the tap happens, not at bind time. The second argument is
            // the ContentIntegrationEvent object itself and carries no payload.
            mView.findViewById<CustomTextView>(ViewIds.card_profile_completion_messages_action).setOnClickListener { v ->
                mInteractionListener.handle(ModuleClickEvent(module.mModuleType, getPosition()), ContentIntegrationEvent)
            }
        }
    }
}
