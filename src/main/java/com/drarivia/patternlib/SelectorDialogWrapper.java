package com.drarivia.patternlib;

import android.app.Dialog;

import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;

/**
 * Dialog whose dismiss and back handling depends on kind: 0 and 1 report a cancelled result to a
 * selector dialog owner. R8 had also merged the in-app messaging library's HTML-notification dialog
 * in as kind 2; only that library constructs it, so it is dropped.
 */
public final class SelectorDialogWrapper extends Dialog {

    public final int kind;
    public final androidx.fragment.app.DialogFragment owner;


    /**
     * kind == 0
     *  the owner is a Selector Dialog instance
     */
    public SelectorDialogWrapper(BarrelSelectorDialog owner) {
        // The dialog takes its theme from the owner's theme.
        super(owner.getContext(), owner.getTheme());
        this.kind = 0;
        this.owner = owner;
    }


    /**
     * kind == 1
     *  the owner is a Hoopla Selector Dialog instance
     */
    public SelectorDialogWrapper(HooplaBarrelSelectorDialog owner) {
        super(owner.getContext(),owner.getTheme());
        this.kind = 1;
        this.owner = owner;
    }


    @Override
    public final void dismiss() {
        DaySelectionState daySelectionState;
        switch(this.kind){
            // Dismissing without a choice publishes a state with selected false before the owner
            // closes itself.
            case 0:
                 daySelectionState = new DaySelectionState();
                daySelectionState.selected = false;
               (((BarrelSelectorDialog)owner)).resultData.setValue(daySelectionState);
                ((BarrelSelectorDialog)owner).dismiss();
                break;
            case 1:
                // The hoopla owner receives a fresh default selection state as its cancel result.
                com.drarivia.patternlib.hoopla.HooplaSelectionState cResp = new com.drarivia.patternlib.hoopla.HooplaSelectionState();
                ((HooplaBarrelSelectorDialog)owner).resultData.setValue(cResp);
                ((HooplaBarrelSelectorDialog)owner).dismiss();
                break;

            default:
                super.dismiss();
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        DaySelectionState daySelectionState;
        switch(this.kind){
            case 0:
                 daySelectionState = new DaySelectionState();
                daySelectionState.selected = false;
                (((BarrelSelectorDialog)owner)).resultData.setValue(daySelectionState);
                ((BarrelSelectorDialog)owner).dismiss();
                break;
            case 1:
                com.drarivia.patternlib.hoopla.HooplaSelectionState cResp = new com.drarivia.patternlib.hoopla.HooplaSelectionState();
                ((HooplaBarrelSelectorDialog)owner).resultData.setValue(cResp);
                ((HooplaBarrelSelectorDialog)owner).dismiss();
                break;

        }

    }


}
