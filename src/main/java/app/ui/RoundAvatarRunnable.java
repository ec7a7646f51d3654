/*
 * Shows a page's bitmap in its imageView as a rounded drawable with a 25-pixel corner radius; a
 * null bitmap leaves the view unchanged.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class RoundAvatarRunnable implements Runnable {
    public final PhotoViewerFragment.PhotoPageFragment fragment;
    public final Bitmap bitmap;

    public RoundAvatarRunnable(PhotoViewerFragment.PhotoPageFragment photoPageFragment, Bitmap bitmap) {
        this.fragment = photoPageFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        if (this.bitmap != null) {
            RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.fragment.getResources(), this.bitmap);
            // The radius is in pixels, so the rounding looks smaller on denser screens.
            create.setCornerRadius(25.0f);
            this.fragment.imageView.setImageDrawable(create);
        }
    }
}
