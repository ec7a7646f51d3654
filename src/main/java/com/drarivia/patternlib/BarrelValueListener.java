/*
 * Stores a picked value as the third value of the dialog's selected slot and revalidates that
 * slot's view. Unlike the date listeners, it leaves add-slot visibility, later slots and the
 * comparison result unchanged.
 */
package com.drarivia.patternlib;

import android.view.View;

public final class BarrelValueListener extends StringCallback {
    public final BarrelSelectorDialog dialog;
    public final View view;

    public BarrelValueListener(BarrelSelectorDialog barrel, View view2) {
        this.dialog = barrel;
        this.view = view2;
    }

    @Override
    public final void onValueChanged(String item) {
        BarrelSelectorDialog objectValue = this.dialog;
        // The update is skipped when the dialog has no context.
        if (objectValue.getContext() != null) {
            BarrelSelectorDialog.Value value = objectValue.selectedValues.get(objectValue.selectedIndex);
            value.thirdValue = item;
            objectValue.updateSlotValidationState(this.view);
        }

    }
}
