package ga;

/** Told the place found for a position, or null where none was found. */
public interface GeoAddressCallback {
    void onGeoAddress(GeoAddress address);
}
