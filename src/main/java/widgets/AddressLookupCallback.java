package widgets;

import app.attribute.result.ServerStatus;

/**
 * Takes the answer of a zip-code lookup: the status and, when it is OK, the city, state and zip.
 */
public interface AddressLookupCallback {
    void onAddressResult(ServerStatus status, String city, String state, String zip);
}
