package app.main.common.geo;

import app.attribute.result.ServerStatus;

/** The ZIP code of the device's own location checked: the place (already known) is shown when it passed, and the address step hears the result. */
public final class LocationZipCallback implements MapLocationHelper.ValidationCallback {
    public final MapLocationHelper helper;
    public final MapLocationHelper.ValidationCallback callback;

    public LocationZipCallback(MapLocationHelper helper, MapLocationHelper.ValidationCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(ServerStatus severity) {
        helper.zipStatus = severity == ServerStatus.OK ? 1 : 0;
        if (severity == ServerStatus.OK) {
            helper.showLocation(helper.latitude, helper.longitude);
        }
        callback.onResult(severity);
    }
}
