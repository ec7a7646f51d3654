package com.drarivia.dashboard.presenter.hoopla

import android.view.View
import com.drarivia.dashboard.model.DashboardModule

/**
 * Click listener of the add-photo card's two buttons: index 0 is the edit button, 1 the upload
 * button.
 */
class PhotoClickListener(
    private val presenter: HooplaAddPhotoModulePresenter,
    private val module: DashboardModule,
    private val holder: HooplaAddPhotoModulePresenter.ContentIntegrationViewHolder,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> HooplaAddPhotoModulePresenter.onEditPhotoClick(presenter, module, holder, view)
            1 -> HooplaAddPhotoModulePresenter.onUploadPhotoClick(presenter, module, holder, view)
        }
    }
}
