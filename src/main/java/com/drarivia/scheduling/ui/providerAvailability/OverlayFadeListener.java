/*
 * Ends the timed overlay fade. When the alpha animation finishes, the overlay owned by
 * OverlayHideTimer is set to GONE, just as OverlayClickFadeListener does on the tap path.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class OverlayFadeListener extends AnimatorListenerAdapter {
  public final OverlayHideTimer timer;

  public OverlayFadeListener(OverlayHideTimer timer) {
    this.timer = timer;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    timer.overlay.setVisibility(View.GONE);
  }
}
