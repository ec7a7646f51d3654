package app.callbacks;

import app.attribute.result.ServerStatus;
import app.attributes.ZipCodePopover;
import widgets.AddressLookupCallback;

/**
 * Address-lookup callback shared by several screens (R8 merged them; the int picks the screen, 10 =
 * the zip code popover). Only the kinds its callers create are here.
 */
public final class Callback implements AddressLookupCallback {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAddressResult(ServerStatus status, String city, String state, String zip) {
        ZipCodePopover popover = (ZipCodePopover) this.target;
        // Only a found zip code is taken: the popover keeps the place, hands "City, ST" to its
        // observer and closes. On a failed lookup it stays open for another try.
        if (status == ServerStatus.OK && city != null && state != null) {
            popover.city = city;
            popover.state = state;
            popover.zipCode = zip;
            popover.resultLiveData.setValue(city + ", " + state);
            popover.dismiss();
        }
    }
}
