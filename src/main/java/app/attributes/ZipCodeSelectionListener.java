package app.attributes;

import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import location.PlaceDescription;
import com.drarivia.common.ui.SelectLocationListener;

/**
 * Hands a chosen location's zip code to the popover; the description is required but not used.
 */
public final class ZipCodeSelectionListener implements SelectLocationListener {
    public final ZipCodePopover popover;
    public final View view;

    public ZipCodeSelectionListener(ZipCodePopover zipCodePopover, FrameLayout frameLayout) {
        this.popover = zipCodePopover;
        this.view = frameLayout;
    }

    public final void onLocationSelected(PlaceDescription description, String zipCode) {
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        // The container view is passed so the popover can hide the keyboard from it.
        this.popover.lookupZipCode(this.view, zipCode);
    }

    /** A place picked from the predictions, with the five-digit ZIP code its details gave: the ZIP code is looked up as a typed one is. */
    public final void onAddressSelected(app.location.PlaceAddress address, String zipCode) {
        this.popover.lookupZipCode(this.view, zipCode);
    }

    /** The current location's ZIP code, as SelectLocationView tells it: looked up as a picked one is. */
    @Override
    public final void onZipCodeSelected(String zipCode) {
        this.popover.lookupZipCode(this.view, zipCode);
    }
}
