/*
 * Presents the GET_BACKGROUND_CHECK module. Constructing the presenter registers it with
 * ModulePresenterRegistry under that module name and its view type, and the registry then serves
 * getViewType, getLayoutId and createViewHolder for matching rows. Each holder sizes itself for
 * the list on every bind and wires its background-check action to the interaction listener.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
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
import interaction.BackgroundCheckAction
import interaction.InteractionListener
import interaction.ModuleClickEvent

class GetBackgroundCheckPresenter(private val mInteractionListener: InteractionListener) : ModulePresenter {

    private val MODULE_GET_BACKGROUND_CHECK: String = "GET_BACKGROUND_CHECK"
    val VIEW_TYPE_GET_BACKGROUND_CHECK = 250

    init {
        // Registration runs in init, so it happens on construction and links the module name and
        // view type to this instance.
        ModulePresenterRegistry.registerPresenter(this)
                .addModule(MODULE_GET_BACKGROUND_CHECK).addViewType(VIEW_TYPE_GET_BACKGROUND_CHECK)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        return ContentIntegrationViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getLayoutId(viewType: Int): Int {
        // Returns the same layout for whatever view type is passed in.
        return LayoutIds.profile_get_bgc
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_GET_BACKGROUND_CHECK
    }


    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {
        /**
         * A copy of the inflated width and margins, taken before any bind edits the live params.
         * It is null when the params are not MarginLayoutParams, and then a false flag leaves the
         * layout untouched.
         */
        private val mDefaultLayoutParams = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { ViewGroup.MarginLayoutParams(it) }
        override fun bind(module: DashboardModule, horizontalWithWidth: Boolean) {

            // The width and margins are changed when the flag is true and restored to the inflated
            // values otherwise, so a recycled holder does not keep a full width from an earlier bind.
            if (horizontalWithWidth) {
                // Set maximum width and adjust margins
                val param = mView.layoutParams as RecyclerView.LayoutParams
                param.width = ViewGroup.LayoutParams.MATCH_PARENT
                val margin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                param.leftMargin = margin
                param.rightMargin = margin
                mView.layoutParams = param
            } else if (mDefaultLayoutParams != null) {
                val param = mView.layoutParams as RecyclerView.LayoutParams
                param.width = mDefaultLayoutParams.width
                param.leftMargin = mDefaultLayoutParams.leftMargin
                param.rightMargin = mDefaultLayoutParams.rightMargin
                mView.layoutParams = param
            }

            val bgcTextView = mView.findViewById<CustomTextView>(ViewIds.card_profile_completion_bgc_action)
            // The listener is replaced on each bind. position is read when the tap happens, and
            // the event carries it together with the module type.
            bgcTextView.setOnClickListener {
                val context = ModuleClickEvent(module.mModuleType, position)
                (mInteractionListener as InteractionHandler).onInteraction(context, BackgroundCheckAction)
            }
        }
    }
}
