/*
 * Result listener for photo requests made by PhotoViewerFragment. Mode 0 forwards the result to
 * onUploadResult as a replaced photo. Any other mode treats the result as the full photo list: it
 * clears loadRequested and stores the list. On a non-OK status it shows an error, either a hoopla
 * dialog or a plain alert with the server message, and empties the list. It then shows the pager,
 * rebuilds its pages and, when a primary photo is found, jumps to it without animation.
 */
package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.callbacks.DialogButtonAction;
import app.camera.AppUtils;
import app.db.AppComponentHolder;
import app.member.ProfilePhoto;
import app.member.ResultListener;
import app.res.StringResources;
import app.res.ViewIds;

import java.util.ArrayList;

public final class PhotoLoadCallback implements ResultListener {
    /**
     * 0 for a replaced-photo upload; any other value for a full list load.
     */
    public final int mode;
    public final PhotoViewerFragment fragment;

    @Override
    public final void onResult(ServerStatus status, String error, ArrayList result) {
        PhotoViewerFragment photoViewerFragment = this.fragment;
        // mode 0 handles a replaced photo, any other mode handles the loaded photo list
        switch (this.mode) {
            case 0:
                PhotoViewerFragment.onUploadResult(photoViewerFragment, result, true, PhotoChangeType.replaced, status, error);
                return;
            default:
                BaseActivity activity = (BaseActivity) photoViewerFragment.getActivity();
                photoViewerFragment.loadRequested = false;
                photoViewerFragment.photos = result;
                if (!(status == ServerStatus.OK)) {
                    if (photoViewerFragment.hoopla) {
                        HooplaNotificationDialog hooplaNotificationDialog = new HooplaNotificationDialog();
                        hooplaNotificationDialog.setHeader(photoViewerFragment.getString(app.resources.StringResources.error));
                        hooplaNotificationDialog.getContent().subtitle = "The Photos Failed to Load";
                        // The dialog's own title and subtitle are fixed, so the server's error
                        // text appears only in the plain alert branch.
                        hooplaNotificationDialog.setPrimaryCta(photoViewerFragment.getString(StringResources.ok), new DialogButtonAction(this, 4, hooplaNotificationDialog));
                        hooplaNotificationDialog.show(photoViewerFragment.getChildFragmentManager(), "Error");
                    } else {
                        AppUtils.showAlert("The Photos Failed to Load", error, activity);
                    }
                    // A failed call never leaves its result in place; for example a failed load
                    // ends with zero photos and no primary photo to jump to.
                    photoViewerFragment.photos = new ArrayList();
                }
                ViewPager viewPager = (ViewPager) photoViewerFragment.getView().findViewById(ViewIds.photoViewer_viewPager);
                // The pager is shown on success and on failure alike.
                viewPager.setVisibility(View.VISIBLE);
                // The pager is rebuilt after photos is final, because the adapter reads the page
                // count once when it is built.
                photoViewerFragment.setupPager();
                ProfilePhoto primaryPhoto = AppComponentHolder.findPrimaryPhoto(photoViewerFragment.photos);
                if (primaryPhoto != null) {
                    // For example, a primary photo at index 2 opens the pager directly on page 2,
                    // with no smooth scroll.
                    viewPager.setCurrentItem(photoViewerFragment.photos.indexOf(primaryPhoto), false);
                    photoViewerFragment.getActivity();
                    return;
                }
                return;
        }
    }

    public PhotoLoadCallback(PhotoViewerFragment photoViewerFragment, int mode) {
        this.mode = mode;
        this.fragment = photoViewerFragment;
    }
}
