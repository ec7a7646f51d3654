package app.attributes;

import android.view.View;
import android.widget.FrameLayout;

import app.checks.Checks;
import app.places.PlaceDescription;
import app.ui.ViewBindings;

/**
 * Hands a chosen location's zip code to the popover; the description is required but not used.
 */
public final class ZipCodeSelectionListener implements ViewBindings {
    public final ZipCodePopover popover;
    public final View view;

    public ZipCodeSelectionListener(ZipCodePopover zipCodePopover, FrameLayout frameLayout) {
        this.popover = zipCodePopover;
        this.view = frameLayout;
    }

    public final void onLocationSelected(PlaceDescription description, String zipCode) {
        Checks.checkParameter(description, "description");
        Checks.checkParameter(zipCode, "zipCode");
        // The container view is passed so the popover can hide the keyboard from it.
        this.popover.lookupZipCode(this.view, zipCode);
    }
}
