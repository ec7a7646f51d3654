/*
 * Finishes the tap-triggered overlay fade. When the alpha animation ends, the overlay held by the
 * owning OverlayClickListener is set to GONE, so it stops taking space and touches.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class OverlayClickFadeListener extends AnimatorListenerAdapter {
  public final OverlayClickListener listener;

  public OverlayClickFadeListener(OverlayClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    listener.overlay.setVisibility(View.GONE);
  }
}
