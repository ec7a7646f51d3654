/*
 * Ties an animation's start and end to an ActionSheetFragment, with the mode picking the
 * direction. One class therefore serves both ways of playing the fragment's shared animator, and
 * only non-zero modes report the end back to the fragment.
 */
package com.drarivia.patternlib;

import android.view.animation.Animation;

public final class ToggleAnimationListener implements Animation.AnimationListener {

    public final int mode;
    public final ActionSheetFragment target;

    public ToggleAnimationListener(ActionSheetFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Mode 0 needs no work at the end; any other value, for example 1, tells the fragment
        // through onHideAnimationEnd.
        switch (mode) {
            case 0:
                break;
            default:
                target.onHideAnimationEnd();
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    // Mode 0 plays the animator forward; any other mode plays it in reverse.
    @Override
    public final void onAnimationStart(Animation animation) {
        int animationMode = this.mode;
        ActionSheetFragment actionSheetFragment = target;
        switch (animationMode) {
            case 0:
                actionSheetFragment.animator.start();
                return;
            default:
                actionSheetFragment.animator.reverse();
                return;
        }
    }
}
