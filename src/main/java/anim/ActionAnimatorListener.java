package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.buildtype.CustomUrlClickListener;

/**
 * Animation-end actions chosen by kind. Kind 3 ends the custom-address dialog once its slide-out
 * after Ok has run (the entered address stays in the fragment for the screen to read).
 */
public final class ActionAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public ActionAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.kind == 3) {
            ((CustomUrlClickListener) this.target).fragment.getDialog().dismiss();
        }
    }
}
