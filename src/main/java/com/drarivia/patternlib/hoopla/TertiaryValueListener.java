/*
 * Stores a value picked on the tertiary wheel in the dialog's current Value and revalidates the
 * anchor view, doing neither once the dialog has no context. Unlike the primary and secondary
 * listeners, it does not rebind, refresh or call notifyValueChanged.
 */
package com.drarivia.patternlib.hoopla;

import android.view.View;

import app.ui.resources.StringCallback;

/**
 * Handles tertiary picker value changes
 */

public final class TertiaryValueListener extends StringCallback {




    public TertiaryValueListener(HooplaBarrelSelectorDialog dialog, View anchorView) {
        this.dialog = dialog;
        this.anchorView = anchorView;
    }

    @Override
    public void accept(String item) {
        HooplaBarrelSelectorDialog dialog = this.dialog;
        if (this.dialog.getContext() != null) {
            dialog.selectedValues.get(dialog.selectedIndex).tertiaryValue = item;
            dialog.updateValidationState(this.anchorView);
        }
    }

    public final HooplaBarrelSelectorDialog dialog;
    public final View anchorView;
}
