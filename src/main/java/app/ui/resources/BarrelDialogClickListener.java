/*
 * Click listener whose mode, fixed at construction, picks one of three dialog actions, and every
 * mode calls validateSlots on the dialog first. Mode 0 then dismisses the dialog, mode 1 sets the
 * dialog's actionEvent to 2, and any other mode sets it to 1. The listener keeps no state of its
 * own beyond the mode and the dialog reference.
 */
package app.ui.resources;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;

public final class BarrelDialogClickListener implements View.OnClickListener {
    /**
     * Mode selector read on each click; any value other than 0 or 1 takes the default branch and
     * posts 1.
     */
    public final int a;
    public final HooplaBarrelSelectorDialog b;

    public BarrelDialogClickListener(HooplaBarrelSelectorDialog hooplaBarrelSelectorDialog, int i) {
        this.a = i;
        this.b = hooplaBarrelSelectorDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.a;
        HooplaBarrelSelectorDialog hooplaBarrelSelectorDialog = this.b;
        switch (i) {
            case 0:
                HooplaBarrelSelectorDialog.Companion avatarCompanion = HooplaBarrelSelectorDialog.Companion;
                Intrinsics.checkNotNullParameter(hooplaBarrelSelectorDialog, "this$0");
                // Validation runs before dismiss, while the dialog is still showing.
                hooplaBarrelSelectorDialog.validateSlots();
                hooplaBarrelSelectorDialog.dismiss();
                return;
            case 1:
                HooplaBarrelSelectorDialog.Companion avatarCompanion2 = HooplaBarrelSelectorDialog.Companion;
                Intrinsics.checkNotNullParameter(hooplaBarrelSelectorDialog, "this$0");
                hooplaBarrelSelectorDialog.validateSlots();
                hooplaBarrelSelectorDialog.actionEvent.setValue(2);
                return;
            default:
                HooplaBarrelSelectorDialog.Companion avatarCompanion3 = HooplaBarrelSelectorDialog.Companion;
                Intrinsics.checkNotNullParameter(hooplaBarrelSelectorDialog, "this$0");
                hooplaBarrelSelectorDialog.validateSlots();
                hooplaBarrelSelectorDialog.actionEvent.setValue(1);
                return;
        }
    }
}
