/*
 * Shows the "VERIFY_NUMBER" dashboard card and sends taps on its phone-edit button to the
 * interaction listener as a VerifyNumberEvent. Building the presenter registers it with
 * ModulePresenterRegistry under that module name and view type 270. Every module maps to 270,
 * every type maps to the hoopla_profile_verify_mobile_number layout, and createViewHolder inflates
 * it. bind widens a lone card and attaches the click listener.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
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
import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.VerifyNumberEvent

class HooplaVerifyNumberModulePresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    private val MODULE_VERIFY_NUMBER="VERIFY_NUMBER"
    val VIEW_TYPE_VERIFY_NUMBER = 270

    /**
     * Registration runs in init, so the registry only knows this presenter once an instance
     * exists.
     */
    init {
        ModulePresenterRegistry
            .registerPresenter(this)
            .addModule(MODULE_VERIFY_NUMBER)
            .addViewType(VIEW_TYPE_VERIFY_NUMBER)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder =
        ContentIntegrationViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_profile_verify_mobile_number
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_VERIFY_NUMBER
    }

    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, isAloneInRow: Boolean) {

            if (isAloneInRow) {
                // The cast expects RecyclerView params; writing them back applies the full width
                // and 8dp side margins.
                val layoutParams = mView.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = layoutParams
            }

            // The adapter position is read when the button is tapped. The cast to
            // InteractionHandler happens then too, so a listener of another type throws only on
            // click.
            val clickListener=View.OnClickListener { view ->
                val moduleClickEvent = ModuleClickEvent(module.mModuleType, position)
                (mInteractionListener as InteractionHandler).onInteraction(moduleClickEvent, VerifyNumberEvent)
            }
            mView.findViewById<ImageButton>(ViewIds.card_profile_phone_edit_action).setOnClickListener(clickListener)
        }

    }

}
