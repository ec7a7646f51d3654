package handlers;

import app.base.BaseActivity;
import app.camera.MediaViewerFragment;
import app.db.MediaRequests;
import app.ui.PhotoChangeType;
import app.ui.PhotoViewerFragment;

/**
 * Runs a screen's answer to an activity result once the main thread is free. Kind 3: the media
 * viewer shows the photo just picked or taken (request code 1000 from the camera, others from the
 * gallery) on its current page, from the viewer's file path. Kind 4: the profile photo viewer
 * uploads the photo just picked or taken (its image path; the first photo becomes the primary one)
 * and shows the member's photos that come back, on the one added.
 */
public final class RequestResultRunnable implements Runnable {
    public final Object target;
    public final int requestCode;
    public final int kind;

    public RequestResultRunnable(Object target, int requestCode, int kind) {
        this.target = target;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) target;
            boolean isPrimary = fragment.photos == null || fragment.photos.isEmpty();
            MediaRequests.uploadPhoto(fragment.imagePath, isPrimary, ((BaseActivity) fragment.getActivity()).getDefaultQueue(),
                    (status, message, photos) -> PhotoViewerFragment.onUploadResult(fragment, photos, true, PhotoChangeType.added, status, message == null ? "" : message));
            return;
        }
        MediaViewerFragment viewer = (MediaViewerFragment) target;
        int current = viewer.viewPager.getCurrentItem();
        if (viewer.fragments.size() != 0) {
            viewer.fragments.remove(current);
        }
        viewer.fragments.add(current, new MediaViewerFragment.ImageFragment(viewer.isSelfView, viewer.filePath));
        viewer.viewPager.setAdapter(null);
        viewer.setupViewPager();
    }
}
