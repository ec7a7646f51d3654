/*
 * LiveData observer for the hoopla action dialog's selection. The emitted value is the chosen
 * label. It becomes an index by looking it up in the same list the dialog showed, and that index
 * maps to delete, report or showAddPhotoChoice as in PhotoActionDialogCallback.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.res.ArrayIds;

import java.util.List;

public final class PhotoActionObserver implements Observer {
    public final PhotoViewerFragment.PhotoPageFragment fragment;
    public final List actions;
    public final int actionsArrayRes;

    public PhotoActionObserver(PhotoViewerFragment.PhotoPageFragment photoPageFragment, List list, int actionsArrayRes) {
        this.fragment = photoPageFragment;
        this.actions = list;
        this.actionsArrayRes = actionsArrayRes;
    }

    @Override
    public final void onChanged(Object obj) {
        // indexOf returns the first match, or -1 for a label not in the list, which runs no
        // action; two equal labels would both map to the first index.
        int index = this.actions.indexOf((String) obj);
        int nonprimaryActions = ArrayIds.photoViewer_nonprimaryPhotoActions;
        PhotoViewerFragment.PhotoPageFragment photoPageFragment = this.fragment;
        // The array id picks the branch, so it must be the one the list was read from.
        int arrayRes = this.actionsArrayRes;
        if (arrayRes == nonprimaryActions) {
            if (index == 0) {
                PhotoViewerFragment.deleteCurrentPhoto(photoPageFragment.parent);
            } else if (index == 1) {
                PhotoViewerFragment.reportCurrentPhoto(photoPageFragment.parent);
            }
        } else if (arrayRes == ArrayIds.photoViewer_primaryPhotoActions) {
            if (index == 0) {
                PhotoViewerFragment.reportCurrentPhoto(photoPageFragment.parent);
            }
        } else if (arrayRes == ArrayIds.seekerPhotoViewer_primaryPhotoActions) {
            if (index == 0) {
                io.sentry.hints.i_2.showAddPhotoChoice(photoPageFragment.parent);
            }
            if (index == 1) {
                PhotoViewerFragment.reportCurrentPhoto(photoPageFragment.parent);
            }
        }
    }
}
