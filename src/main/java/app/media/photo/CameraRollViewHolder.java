package app.media.photo;

import android.view.View;

import m3.CarouselViewHolder;

/**
 * Carousel holder with no state of its own; the adapter casts every holder back to this type.
 */
public final class CameraRollViewHolder extends CarouselViewHolder {
    public CameraRollViewHolder(final View view) {
        super(view);
    }
}
