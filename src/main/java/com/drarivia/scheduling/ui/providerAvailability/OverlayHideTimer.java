/*
 * Waits out a countdown and then fades the pick-a-time overlay with the same 300 ms, 0.8-to-0
 * alpha animation the tap path uses. OverlayFadeListener hides the view once the fade ends.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

public class OverlayHideTimer extends CountDownTimer {
  public final LinearLayout overlay;

  public OverlayHideTimer(ProfileFetchCallback callback, long millisInFuture, long countDownInterval,
      LinearLayout overlay) {
    super(millisInFuture, countDownInterval);
    this.overlay = overlay;
  }

  @Override
  public void onTick(long millisUntilFinished) {

  }

  @Override
  public void onFinish() {
    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(overlay, "alpha", 0.8f, 0f);
    fadeOut.setDuration(300L);
    fadeOut.setInterpolator(new AccelerateInterpolator());
    fadeOut.addListener(new OverlayFadeListener(this));
    fadeOut.start();
  }
}
