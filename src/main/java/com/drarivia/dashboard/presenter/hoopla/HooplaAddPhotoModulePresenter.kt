/*
 * Presents the add-photo dashboard card. Creating the presenter registers module key "PHOTO" and
 * view type 210 with ModulePresenterRegistry. Every module then maps to that view type, and every
 * view type maps to the hoopla_profile_take_photo layout. The inner holder widens the card once
 * and gives both the edit icon and the upload button a PhotoClickListener, with indexes 0 and 1.
 * The two companion handlers send the same PhotoAction event, built from the module type and the
 * holder's position, through the presenter's listener.
 */
package com.drarivia.dashboard.presenter.hoopla

import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import interaction.PhotoAction
import util.ViewInflater

class HooplaAddPhotoModulePresenter(private val mInteractionListener: InteractionListener) :
    ModulePresenter {

    private val MODULE_ADD_PHOTO = "PHOTO"

    val VIEW_TYPE_ADD_PHOTO = 210

    /**
     * Registration happens during construction, before any view holder is created.
     */
    init {
        ModulePresenterRegistry.registerPresenter(this)
            .addModule(MODULE_ADD_PHOTO)
            .addViewType(VIEW_TYPE_ADD_PHOTO)
    }

    /**
     * Returns 210 for any module, including modules of other types.
     */
    override fun getViewType(dashboardModule: DashboardModule): Int {
        return VIEW_TYPE_ADD_PHOTO
    }

    /**
     * Always builds the inner holder from the inflated layout; layoutId comes from getLayoutId.
     */
    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        val view = ViewInflater.inflate(parent, layoutId, parent, false, "inflate(...)")
        return ContentIntegrationViewHolder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return LayoutIds.hoopla_profile_take_photo
    }

    /**
     * Inner, so that bind can pass the enclosing presenter to each PhotoClickListener.
     */
    inner class ContentIntegrationViewHolder(view: View) : DashboardModuleViewHolder(view) {

        override fun bind(dashboardModule: DashboardModule, firstBind: Boolean) {
            // Width and margins are applied once, since the params stay on the reused view across
            // later binds.
            if (firstBind) {
                val layoutParams: ViewGroup.MarginLayoutParams =
                    mView.getLayoutParams() as RecyclerView.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.leftMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                layoutParams.rightMargin = mView.getResources().getDimensionPixelSize(DimenIds.eight_dp)
                mView.setLayoutParams(layoutParams)
            }
            // Both listeners are rebuilt on every bind so that they carry the module now shown.
            // Only the final index differs: 0 here, 1 below.
            mView.findViewById<ImageButton>(ViewIds.card_profile_photo_edit_action)
                .setOnClickListener(
                    PhotoClickListener(
                        this@HooplaAddPhotoModulePresenter,
                        dashboardModule,
                        this@ContentIntegrationViewHolder,
                        0
                    )
                )
            mView.findViewById<Button>(ViewIds.upload_photo_action).setOnClickListener(
                PhotoClickListener(
                    this@HooplaAddPhotoModulePresenter,
                    dashboardModule,
                    this@ContentIntegrationViewHolder,
                    1
                )
            )
        }
    }

    // Click handlers invoked by the listener class
    companion object {
        /**
         * Leads to editPhoto, which sends exactly the same event as uploadPhoto.
         */
        @JvmStatic
        fun onEditPhotoClick(presenter: HooplaAddPhotoModulePresenter, module: DashboardModule, holder: ContentIntegrationViewHolder, view: View) {
            editPhoto(presenter, module, holder)
        }

        @JvmStatic
        fun onUploadPhotoClick(presenter: HooplaAddPhotoModulePresenter, module: DashboardModule, holder: ContentIntegrationViewHolder, view: View) {
            uploadPhoto(presenter, module, holder)
        }

        /**
         * The presenter's listener must also be an InteractionHandler, otherwise the cast throws.
         * The position is taken from the holder at click time.
         */
        private fun editPhoto(
            presenter: HooplaAddPhotoModulePresenter,
            dashboardModule: DashboardModule,
            listener: ContentIntegrationViewHolder
        ) {
            (presenter.mInteractionListener as InteractionHandler).onEvent(
                ModuleClickEvent(dashboardModule.mModuleType, listener.position),
                PhotoAction
            )
        }

        /**
         * This is identical to editPhoto, so a click on either button produces the same
         * PhotoAction event.
         */
        private fun uploadPhoto(
            presenter: HooplaAddPhotoModulePresenter,
            dashboardModule: DashboardModule,
            listener: ContentIntegrationViewHolder
        ) {
            (presenter.mInteractionListener as InteractionHandler).onEvent(
                ModuleClickEvent(dashboardModule.mModuleType, listener.position),
                PhotoAction
            )
        }
    }

}
