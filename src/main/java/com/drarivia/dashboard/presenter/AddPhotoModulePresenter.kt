/*
 * Shows the add-photo card and sends a photo interaction when either of its two controls is
 * tapped. Constructing the presenter registers it with the registry under the photo module key and
 * view type 210, and afterwards the list calls it for the layout, the holder and the view type,
 * all of which ignore their arguments. Each bind may stretch the card to the parent's width, then
 * attaches listeners to an image button and a text control. Both listeners end in the same call
 * shape: the listener is cast to InteractionHandler and given a ModuleClickEvent plus PhotoAction.
 */
package com.drarivia.dashboard.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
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
import interaction.PhotoAction
import util.ViewInflater

class AddPhotoModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    /**
     * Private module key, used only in the init registration.
     */
    private val MODULE_ADD_PHOTO = "PHOTO"
    /**
     * View type for this card, returned for every module it is asked about.
     */
    val VIEW_TYPE_ADD_PHOTO = 210

    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_ADD_PHOTO)
            .addViewType(VIEW_TYPE_ADD_PHOTO)
    }

    /**
     * Inflation passes attach false, so the list itself adds the returned view.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        @LayoutRes layoutId: Int
    ): DashboardModuleViewHolder {
        val view = ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)")
        return ContentIntegrationViewHolder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.profile_take_photo
    }

    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_ADD_PHOTO
    }

    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(module: DashboardModule, isFullWidth: Boolean) {
            if (isFullWidth) {
                // Width becomes MATCH_PARENT with eight_dp side margins; nothing here undoes this
                // when a later bind passes false.
                val lp = mView.layoutParams as RecyclerView.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.leftMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                lp.rightMargin = mView.resources.getDimensionPixelSize(DimenIds.eight_dp)
                mView.layoutParams = lp
            }

            // Edit button: setOnClickListener swaps out any listener from an earlier bind.
            mView.findViewById<ImageButton>(ViewIds.card_profile_photo_edit_action)
                .setOnClickListener { view ->
                    handleEditClick(module, this, view)
                }

            // Upload control wired on each bind in the same way as the edit button.
            mView.findViewById<CustomTextView>(ViewIds.upload_photo_action)
                .setOnClickListener { view ->
                    handleUploadClick(module, this, view)
                }
        }
    }

    /**
     * Sends module type, the current holder position and PhotoAction; throws ClassCastException if
     * the listener is not an InteractionHandler.
     */
    private fun handleEditClick(
        dashboardModule: DashboardModule,
        contentIntegration: ContentIntegrationViewHolder,
        view: View
    ) {
        (mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(
                dashboardModule.mModuleType, contentIntegration.getPosition()
            ), PhotoAction
        )
    }

    /**
     * Builds the same event and action as the edit handler, so the receiver gets identical input
     * from either control.
     */
    private fun handleUploadClick(
        dashboardModule: DashboardModule,
        contentIntegration: ContentIntegrationViewHolder,
        view: View
    ) {
        (mInteractionListener as InteractionHandler).handle(
            ModuleClickEvent(
                dashboardModule.mModuleType, contentIntegration.getPosition()
            ), PhotoAction
        )
    }
}
