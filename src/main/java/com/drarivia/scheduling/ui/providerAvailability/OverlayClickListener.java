/*
 * Dismisses the pick-a-time overlay on a tap. A 300 ms accelerating alpha fade runs on it, and
 * OverlayClickFadeListener hides the view when the fade ends.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

public class OverlayClickListener implements View.OnClickListener {
  public final LinearLayout overlay;

  public OverlayClickListener(ProfileFetchCallback callback, LinearLayout overlay) {
    this.overlay = overlay;
  }

  @Override
  public void onClick(View v) {
    // The fade has an explicit start value of 0.8 rather than the view's current alpha, so a tap
    // during the timed fade jumps the overlay back to 0.8 first.
    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(overlay, "alpha", 0.8f, 0f);
    fadeOut.setDuration(300L);
    fadeOut.setInterpolator(new AccelerateInterpolator());
    fadeOut.addListener(new OverlayClickFadeListener(this));
    fadeOut.start();
  }
}
