/*
 * When a dialog's exit animation ends, dismisses the dialog with state loss allowed and clears its
 * exitStarted flag. Mode 0 expects a BarrelSelectorDialog and any other mode a
 * HooplaBarrelSelectorDialog, since each branch casts the target.
 */
package com.drarivia.patternlib;

import android.view.animation.Animation;

import androidx.fragment.app.DialogFragment;

import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;

public final class DialogAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final DialogFragment target;

    public DialogAnimationListener(DialogFragment targe,int value) {
        mode = value;
        target = targe;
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
                BarrelSelectorDialog dialog = (BarrelSelectorDialog) target;
                // dismissAllowingStateLoss avoids the exception that a plain dismiss throws once
                // the host has saved its state.
                dialog.dismissAllowingStateLoss();
                dialog.exitStarted = false;
                break;
            }
            default:
            {
                HooplaBarrelSelectorDialog dialog = (HooplaBarrelSelectorDialog) target;
                // This branch does the same as mode 0, but for the other dialog type.
                dialog.dismissAllowingStateLoss();
                dialog.exitStarted = false;
                break;
            }
        }

    }


}
