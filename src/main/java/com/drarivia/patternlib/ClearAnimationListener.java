/*
 * Animation listener that clears the finished animation from its CustomTextView once the animation
 * ends. Both values of variant take the same action, and the start and repeat callbacks do
 * nothing.
 */
package com.drarivia.patternlib;

import android.view.View;
import android.view.animation.Animation;

public final class ClearAnimationListener implements Animation.AnimationListener {
   public final int variant;
   public final CustomTextView textView;

   public ClearAnimationListener(CustomTextView textView, int variant) {
      this.variant = variant;
      this.textView = textView;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      View view = this.textView;
      switch(this.variant){
         case 0 :
            view.clearAnimation();
            return;
         default :
            view.clearAnimation();
            return;
      }
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
