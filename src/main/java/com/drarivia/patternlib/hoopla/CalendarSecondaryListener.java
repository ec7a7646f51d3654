/*
 * Reacts to a new value on the secondary wheel of a HooplaBarrelSelectorDialog. It stores the
 * value in the dialog's current Value, revalidates, rebinds and refreshes the anchor view, and
 * calls notifyValueChanged. When the dialog's "mode" argument is calendar mode, it rebuilds the
 * given wheel's day list from the new secondary value and the stored primary value. It then resets
 * that wheel to its first row.
 */
package com.drarivia.patternlib.hoopla;

import android.os.Build;
import android.os.Bundle;
import android.view.View;


import com.drarivia.patternlib.DateConstants;
import app.ui.resources.PickerMode;
import app.ui.resources.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Handles secondary wheel value changes; in calendar mode it also refills the given wheel.
 */

public final class CalendarSecondaryListener extends StringCallback {




    public CalendarSecondaryListener(HooplaBarrelSelectorDialog dialog, View anchorView, HooplaWheelView wheelView) {
        this.dialog = dialog;
        this.anchorView = anchorView;
        this.wheelView = wheelView;
    }

    @Override
    public void accept(String item) {
        HooplaBarrelSelectorDialog dialog = this.dialog;
        // Without a context the dialog is detached, so nothing is written or redrawn.
        if (this.dialog.getContext() != null) {
            dialog.selectedValues.get(dialog.selectedIndex).secondaryValue = item;
            dialog.updateValidationState(this.anchorView);
            Object obj = dialog.selectedValues.get(dialog.selectedIndex);
            dialog.bindValue(this.anchorView, (HooplaBarrelSelectorDialog.Value) obj);
            dialog.refreshViews(this.anchorView);
            HooplaBarrelSelectorDialog.notifyValueChanged(dialog);
            Bundle arguments = dialog.getArguments();
            PickerMode mode = null;
            if (arguments != null) {
                // The typed overload exists only from Android 13; earlier releases read the
                // untyped value and treat anything that is not a PickerMode as no mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mode = arguments.getSerializable("mode", PickerMode.class);
                } else {
                    Serializable serializable = arguments.getSerializable("mode");
                    mode = (PickerMode)(serializable instanceof PickerMode ? serializable : null);
                }
            }
            if (mode == PickerMode.CALENDAR_MODE) {
                // The argument order matches the primary listener: secondary value first, then
                // primary.
                ArrayList<String> list = DateConstants.helper.buildDayList(item, dialog.selectedValues.get(dialog.selectedIndex).primaryValue);
                HooplaWheelView wheel = this.wheelView;
                wheel.setItems(list);
                // setSeletion posts its scroll with a delay, so the wheel reaches row 0 only when
                // that scroll runs; invalidate redraws the new rows now.
                wheel.setSeletion(0);
                wheel.invalidate();
            }
        }
    }

    public final HooplaBarrelSelectorDialog dialog;
    public final View anchorView;
    public final HooplaWheelView wheelView;
}
