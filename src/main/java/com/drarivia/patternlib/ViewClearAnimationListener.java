/*
 * Clears an accordion's ended animation when it finishes. Both modes do the same thing, and the
 * start and repeat callbacks do nothing.
 */
package com.drarivia.patternlib;

import android.view.animation.Animation;

public final class ViewClearAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final AccordionList target;
    public ViewClearAnimationListener(AccordionList objectValue, int value) {
        mode = value;
        target = objectValue;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode){
            case 0: {
                AccordionList accordion = target;
                // clearAnimation drops the ended animation from the view, so the accordion no
                // longer holds a reference to it.
                accordion.clearAnimation();

                break;
            }
            default:
            {
                AccordionList accordion = target;
                accordion.clearAnimation();
                break;
            }

        }
    }
}
