package app.maps;

/**
 * Holds the Google Maps API key that the secondary bindings of SwitchingProvider read.
 */
public final class MapsConfig {
    public Object mapsGoogleApi;
}
