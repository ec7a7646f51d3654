/*
 * Click listener that flips a CareCheckBox's selected state and copies the new state into a
 * BarrelSelectorDialog flag. It sets applyToAll when switch_ is 0 and footerCheckBoxChecked for
 * any other value.
 */
package com.drarivia.patternlib;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    public final int switch_;
    public final CareCheckBox checkBox;
    public final BarrelSelectorDialog dialog;

    public ToggleClickListener(CareCheckBox checkBox, BarrelSelectorDialog dialog, int i) {
        this.switch_ = i;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switch_;
        View view2 = this.checkBox;
        BarrelSelectorDialog barrelSelectorDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = BarrelSelectorDialog.INITIAL_INDEX;
                // Reads isSelected again after the flip, so the dialog flag always matches what
                // the box shows.
                view2.setSelected(!view2.isSelected());
                barrelSelectorDialog.applyToAll = view2.isSelected();
                return;
            default:
                int i3 = BarrelSelectorDialog.INITIAL_INDEX;
                // Same flip as above, but the result goes to the footer flag.
                view2.setSelected(!view2.isSelected());
                barrelSelectorDialog.footerCheckBoxChecked = view2.isSelected();
                return;
        }
    }
}
