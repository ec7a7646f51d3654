package app.attributes;

import location.PlaceDescription;

/** Told the place a location field settled on, with its ZIP code (SelectLocationListener is one). */
public interface LocationSelectionHandler {
    void onLocationSelected(PlaceDescription description, String zipCode);
}
