/*
 * Click listener for a barrel selector dialog's buttons. Every kind first calls validateAndSubmit.
 * Then kind 0 dismisses the dialog, kind 1 sets navigationState to 2, and any other kind sets it
 * to 1.
 */
package com.drarivia.patternlib;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BarrelSelectorDialog dialog;

    /**
     * kind is fixed at construction and selects the branch onClick takes.
     */
    public DialogClickListener(BarrelSelectorDialog barrelSelectorDialog, int i2) {
        this.kind = i2;
        this.dialog = barrelSelectorDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BarrelSelectorDialog barrelSelectorDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = BarrelSelectorDialog.INITIAL_INDEX;
                barrelSelectorDialog.validateAndSubmit();
                barrelSelectorDialog.dismiss();
                return;
            case 1:
                int i3 = BarrelSelectorDialog.INITIAL_INDEX;
                barrelSelectorDialog.validateAndSubmit();
                barrelSelectorDialog.navigationState.setValue(2);
                return;
            default:
                int i4 = BarrelSelectorDialog.INITIAL_INDEX;
                barrelSelectorDialog.validateAndSubmit();
                barrelSelectorDialog.navigationState.setValue(1);
                return;
        }
    }
}
