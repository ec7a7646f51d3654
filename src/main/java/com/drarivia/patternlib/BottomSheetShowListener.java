/*
 * Expands the owning NudgeBottomSheetDialog's bottom sheet fully as soon as the dialog is shown.
 */
package com.drarivia.patternlib;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final NudgeBottomSheetDialog owner;

    public BottomSheetShowListener(NudgeBottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The behavior is read at show time, so owner must have set bottomSheetBehavior before the
        // dialog appears.
        BottomSheetBehavior bottomSheetBehavior = this.owner.bottomSheetBehavior;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
