package handlers;

import app.camera.MediaViewerFragment;

/**
 * Runs a screen's answer to an activity result once the main thread is free. Kind 3: the media
 * viewer shows the photo just picked or taken (request code 1000 from the camera, others from the
 * gallery) on its current page, from the viewer's file path.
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
