package ga;

import location.PlaceDescription;

/**
 * A place found for a position (reverse geocoding): its ZIP code, city and state, as the location
 * field's current-location callback shows them.
 */
public class GeoAddress extends PlaceDescription {
    public String mZip;
    public String mCity;
    public String mAdministrativeArea;
}
