/*
 * Runnable that applies one of two layout steps to a pinchable image view, picked by the action
 * code at construction: 0 runs postLayout and any other value runs animateFit.
 */
package app.media.photo;

import com.drarivia.common.media.photoselect.PinchableImageView;

public final class PinchRunnable implements Runnable {
    public final int action;
    public final PinchableImageView view;

    public PinchRunnable(PinchableImageView pinchableImageView, int i) {
        this.action = i;
        this.view = pinchableImageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        PinchableImageView pinchableImageView = this.view;
        switch (i) {
            case 0:
                PinchableImageView.Companion.postLayout(pinchableImageView);
                return;
            // Any non-zero code ends here, not just 1.
            default:
                PinchableImageView.Companion.animateFit(pinchableImageView);
                return;
        }
    }
}
