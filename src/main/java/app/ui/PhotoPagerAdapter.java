/*
 * State-saving pager adapter for PhotoViewerFragment. The page count is read once from
 * getPhotoCount() at construction and does not follow later changes to the list. Each page is a
 * fresh PhotoPageFragment that receives its position and the showImageCircular flag as arguments.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class PhotoPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public final int pageCount;
    public final PhotoViewerFragment fragment;

    @Override
    public final int getCount() {
        return this.pageCount;
    }

    public PhotoPagerAdapter(PhotoViewerFragment photoViewerFragment, PhotoViewerFragment photoViewerFragment2, androidx.fragment.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = photoViewerFragment;
        this.pageCount = photoViewerFragment2.getPhotoCount();
    }

    @Override
    public final Fragment getItem(int i) {
        // The page reads which photo to show from its position argument rather than holding the
        // photo itself.
        Fragment photoPageFragment = new PhotoViewerFragment.PhotoPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        bundle.putBoolean("showImageCircular", this.fragment.showImageCircular);
        photoPageFragment.setArguments(bundle);
        return photoPageFragment;
    }
}
