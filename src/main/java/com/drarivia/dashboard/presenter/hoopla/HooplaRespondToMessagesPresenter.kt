/*
 * Shows the dashboard card for the "RESPOND_TO_MESSAGES" module and passes taps on its action
 * button to the interaction listener. Building the presenter registers it with
 * ModulePresenterRegistry under that module name and view type 280. getViewType then maps every
 * module to 280, getLayoutId maps every view type to hoopla_profile_messages, and createViewHolder
 * inflates that layout into a ContentIntegrationViewHolder. bind widens a card that is alone in
 * its row and wires up the button.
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
import dashboard.DimenIds
import dashboard.InteractionHandler
import dashboard.LayoutIds
import dashboard.ViewIds
import interaction.ContentIntegrationEvent
import interaction.InteractionListener
import interaction.ModuleClickEvent

class HooplaRespondToMessagesPresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    private val MODULE_RESPOND_TO_MESSAGES ="RESPOND_TO_MESSAGES"
    val VIEW_TYPE_RESPOND_TO_MESSAGES = 280

    /**
     * Registration happens in init, so creating an instance is what makes the registry aware of
     * it; the chained calls attach the module name and the view type to this presenter.
     */
    init {
        ModulePresenterRegistry
            .registerPresenter(this)
            .addModule(MODULE_RESPOND_TO_MESSAGES)
            .addViewType(VIEW_TYPE_RESPOND_TO_MESSAGES)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder =
        ContentIntegrationViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_profile_messages
    }

    /**
     * The module is not inspected: every module routed here gets view type 280.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_RESPOND_TO_MESSAGES
    }

    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, isAloneInRow: Boolean) {
            if (isAloneInRow) {
                // The cast expects the card to sit in a RecyclerView; any other parent params
                // would throw ClassCastException. Assigning the params back on the view is what
                // makes the new width and margins take effect.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }

            // The cast to InteractionHandler runs on each tap, so a listener of another type fails
            // only when clicked; position is also read at click time, not at bind time.
            val clickListener = View.OnClickListener { view ->
                (mInteractionListener as InteractionHandler).onInteraction(
                    ModuleClickEvent(module.mModuleType, position),
                    ContentIntegrationEvent
                )
            }
            mView.findViewById<Button>(ViewIds.card_profile_completion_messages_action)
                .setOnClickListener(clickListener)
        }

    }

}
