package app.main.common.geo;

import app.attribute.result.ServerStatus;

/** The caregiver's ZIP code checked for the service: the result is kept, and the address step hears once the address look-up is in too. */
public final class ProviderZipCallback implements MapLocationHelper.ValidationCallback {
    public final MapLocationHelper helper;
    public final MapLocationHelper.ValidationCallback callback;

    public ProviderZipCallback(MapLocationHelper helper, MapLocationHelper.ValidationCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(ServerStatus severity) {
        helper.serviceZipStatus = severity == ServerStatus.OK ? 1 : 0;
        helper.reportAddress(true, callback);
    }
}
