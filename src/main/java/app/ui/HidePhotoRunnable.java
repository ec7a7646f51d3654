package app.ui;

import android.view.View;

/**
 * End action of the progress fade-out. It restores the alpha so the bar shows fully the next time
 * it is made visible, then hides it.
 */
public final class HidePhotoRunnable implements Runnable {
    public final PhotoFadeInRunnable fadeInRunnable;

    public HidePhotoRunnable(PhotoFadeInRunnable photoFadeInRunnable) {
        this.fadeInRunnable = photoFadeInRunnable;
    }

    @Override
    public final void run() {
        this.fadeInRunnable.fragment.progressBar.setAlpha(1.0f);
        this.fadeInRunnable.fragment.progressBar.clearAnimation();
        this.fadeInRunnable.fragment.progressBar.setVisibility(View.GONE);
    }
}
