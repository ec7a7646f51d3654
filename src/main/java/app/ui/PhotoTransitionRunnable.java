/*
 * Passes the page's photo URL and the circular image view's current width and height to
 * loadBitmap, along with the page fragment. The sizes are read when the runnable runs, not when it
 * is built.
 */
package app.ui;

public final class PhotoTransitionRunnable implements Runnable {
    public final PhotoViewerFragment.PhotoPageFragment fragment;

    public PhotoTransitionRunnable(PhotoViewerFragment.PhotoPageFragment photoPageFragment) {
        this.fragment = photoPageFragment;
    }

    @Override
    public final void run() {
        PhotoViewerFragment.PhotoPageFragment photoPageFragment = this.fragment;
        com.bumptech.glide.e_2.loadBitmap(photoPageFragment.getActivity(), photoPageFragment.photo.imageURL, photoPageFragment, 0, photoPageFragment.circularImageView.getWidth(), photoPageFragment.circularImageView.getHeight());
    }
}
