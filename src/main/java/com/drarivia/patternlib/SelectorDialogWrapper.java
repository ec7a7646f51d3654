package com.drarivia.patternlib;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;

/**
 * Dialog whose dismiss and back handling depends on kind: 0 and 1 report a cancelled result to a
 * selector dialog owner, 2 to an in-app message fragment.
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


    /**
     * kind == 2
     *  the owner is an in-app message fragment
     * @param context The activity context.
     */
    public SelectorDialogWrapper(zh.s0_2 owner,FragmentActivity context,int theme) {
        super(context,theme);
        this.kind = 2;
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

            // Kind 2 dismisses the plain dialog with no result.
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

            default:
                zh.s0_2 fragment = (zh.s0_2)owner;
                zh.j_2.s.n(fragment.U, "itbl://backButton");

                zh.j_2.s.o(((zh.s0_2) fragment).U,
                        "itbl://backButton", zh.h0_2.BACK,
                        zh.s0_2.b0);

                (( zh.s0_2) fragment).u();
                (( zh.s0_2) owner).t();
                break;
        }

    }


}
