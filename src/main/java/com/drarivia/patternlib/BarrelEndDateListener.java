/*
 * Reacts to a new end-date pick in a barrel selector dialog. It stores the pick on the selected
 * slot's value, then asks the dialog to revalidate that slot, update its add-slot control, drop
 * later slots and recompute the comparison result, in that order. In calendar mode it also
 * rebuilds the day wheel from the new end time and the slot's start time. The dialog, the slot
 * view and the wheel are all fixed at construction.
 */
package com.drarivia.patternlib;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

public final class BarrelEndDateListener extends StringCallback {
    public final BarrelSelectorDialog dialog;
    public final View view;
    public final WheelView wheel;

    public BarrelEndDateListener(BarrelSelectorDialog barrel, View view2, WheelView view3) {
        this.dialog = barrel;
        this.view = view2;
        this.wheel = view3;
    }

    @Override
    public final void onValueChanged(String item) {
        BarrelSelectorDialog selector = this.dialog;
        // A null context means the dialog is not attached to a host, so the whole update is
        // skipped.
        if (selector.getContext() != null) {
            View slotView = this.view;

                    BarrelSelectorDialog.Value value =selector.selectedValues.get(selector.selectedIndex);
                    value.endTime = item;
                    selector.updateSlotValidationState(slotView);
                    // The value is read again after validation, so add-slot visibility sees
                    // whatever entry sits at selectedIndex at that point.
                    BarrelSelectorDialog.Value current = selector.selectedValues.get(selector.selectedIndex);

                    selector.updateAddSlotVisibility(slotView, current);
                    selector.removeSubsequentSlots(slotView);
                    BarrelSelectorDialog.updateComparisonResult(selector);
                    Bundle arguments = selector.getArguments();
                    Serializable mode = null;
                    if (arguments != null) {
                        // API 33 and above use the typed getSerializable. Older versions read the
                        // untyped value and keep it only if it is a BarrelMode, so any other
                        // stored type counts as no mode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            mode = arguments.getSerializable("mode", BarrelMode.class);
                        } else {
                            Serializable serialized = arguments.getSerializable("mode");
                            if (serialized instanceof BarrelMode) {
                                mode = serialized;
                            } else {
                                mode = null;
                            }

                            mode = (BarrelMode)mode;
                        }
                    }

                    // Missing arguments or a missing mode leave mode null, which skips the wheel
                    // rebuild.
                    if (mode == BarrelMode.CALENDAR_MODE) {
                        ArrayList days = DateConstants.helper.buildDayList(item, selector.selectedValues.get(selector.selectedIndex).startTime);
                        WheelView wheelView = this.wheel;
                        wheelView.setItems(days);
                        // The wheel restarts at the first day of the new list rather than keeping
                        // its old index.
                        wheelView.setSeletion(0);
                        // invalidate redraws the wheel with its new items.
                        wheelView.invalidate();

            }
        }
    }

}
