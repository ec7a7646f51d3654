/*
 * Click listener that flips a checkbox's selected flag, in one of two modes fixed at construction.
 * Mode 0 only flips the flag; any other mode also copies the new flag into the dialog's
 * selectionChecked field.
 */
package app.ui.resources;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;
import com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final int a;
    public final CheckBox b;
    public final HooplaBarrelSelectorDialog c;

    public CheckBoxClickListener(CheckBox checkBox, HooplaBarrelSelectorDialog hooplaBarrelSelectorDialog, int i) {
        this.a = i;
        this.b = checkBox;
        this.c = hooplaBarrelSelectorDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.a;
        CheckBox checkBox = this.b;
        HooplaBarrelSelectorDialog hooplaBarrelSelectorDialog = this.c;
        switch (i) {
            case 0:
                HooplaBarrelSelectorDialog.Companion avatarCompanion = HooplaBarrelSelectorDialog.Companion;
                Intrinsics.checkNotNullParameter(hooplaBarrelSelectorDialog, "this$0");
                // Toggles the view's selected flag with setSelected, which is separate from the
                // checkbox's checked state.
                checkBox.setSelected(!checkBox.isSelected());
                checkBox.isSelected();
                return;
            default:
                HooplaBarrelSelectorDialog.Companion avatarCompanion2 = HooplaBarrelSelectorDialog.Companion;
                Intrinsics.checkNotNullParameter(hooplaBarrelSelectorDialog, "this$0");
                checkBox.setSelected(!checkBox.isSelected());
                // Read after the toggle, so the dialog stores the new value; e.g. a flag that was
                // false is stored as true.
                hooplaBarrelSelectorDialog.selectionChecked = checkBox.isSelected();
                return;
        }
    }
}
