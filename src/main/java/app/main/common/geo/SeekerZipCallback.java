package app.main.common.geo;

import app.attribute.result.ServerStatus;

/** The seeker's ZIP code checked: the result is kept, and the address step hears once the address look-up is in too. */
public final class SeekerZipCallback implements MapLocationHelper.ValidationCallback {
    public final MapLocationHelper helper;
    public final MapLocationHelper.ValidationCallback callback;

    public SeekerZipCallback(MapLocationHelper helper, MapLocationHelper.ValidationCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(ServerStatus severity) {
        helper.zipStatus = severity == ServerStatus.OK ? 1 : 0;
        helper.reportAddress(false, callback);
    }
}
