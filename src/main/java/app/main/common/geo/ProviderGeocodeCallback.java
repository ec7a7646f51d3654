package app.main.common.geo;

import app.attribute.result.ServerStatus;

/** The caregiver's address looked up: its place is kept and shown, and the address step hears once the service's ZIP code check is in too. */
public final class ProviderGeocodeCallback implements MapLocationHelper.GeocodeCallback {
    public final MapLocationHelper helper;
    public final MapLocationHelper.ValidationCallback callback;

    public ProviderGeocodeCallback(MapLocationHelper helper, MapLocationHelper.ValidationCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(ServerStatus severity, double lat, double lng) {
        helper.geocoded = true;
        if (severity == ServerStatus.OK) {
            helper.latitude = lat;
            helper.longitude = lng;
            helper.showLocation(lat, lng);
        }
        helper.reportAddress(true, callback);
    }
}
