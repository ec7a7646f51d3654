/*
 * Maps an index picked in the DialogHelper single-select dialog to a photo action, based on the
 * string array the list was built from. In the non-primary list, 0 deletes and 1 reports the
 * current photo. In the primary list, 0 reports. In the seeker primary list, 0 calls
 * showAddPhotoChoice and 1 reports. Other indexes do nothing.
 */
package app.ui;

import app.res.ArrayIds;
import com.drarivia.sdk.careui.dialogs.SelectionListener;

public final class PhotoActionDialogCallback implements SelectionListener {
    public final PhotoViewerFragment.PhotoPageFragment fragment;
    /**
     * Must be the same array id that filled the dialog, or the indexes map to the wrong actions.
     */
    public final int actionsArrayRes;

    public PhotoActionDialogCallback(PhotoViewerFragment.PhotoPageFragment photoPageFragment, int actionsArrayRes) {
        this.fragment = photoPageFragment;
        this.actionsArrayRes = actionsArrayRes;
    }

    @Override
    public final void onItemSelected(int i) {
        int nonprimaryActions = ArrayIds.photoViewer_nonprimaryPhotoActions;
        PhotoViewerFragment.PhotoPageFragment photoPageFragment = this.fragment;
        int arrayRes = this.actionsArrayRes;
        // The branches compare array ids, not labels, so reordering a string array changes which
        // action an index runs.
        if (arrayRes == nonprimaryActions) {
            if (i == 0) {
                PhotoViewerFragment.deleteCurrentPhoto(photoPageFragment.parent);
            } else if (i == 1) {
                PhotoViewerFragment.reportCurrentPhoto(photoPageFragment.parent);
            }
        } else if (arrayRes == ArrayIds.photoViewer_primaryPhotoActions) {
            if (i == 0) {
                PhotoViewerFragment.reportCurrentPhoto(photoPageFragment.parent);
            }
        } else if (arrayRes == ArrayIds.seekerPhotoViewer_primaryPhotoActions) {
            if (i == 0) {
                PhotoViewerFragment photoViewerFragment = photoPageFragment.parent;
                io.sentry.hints.i_2.showAddPhotoChoice(photoViewerFragment);
            }
            if (i == 1) {
                PhotoViewerFragment.reportCurrentPhoto(photoPageFragment.parent);
            }
        }
    }
}
