package com.drarivia.common.ui;

import app.attributes.LocationSelectionHandler;
import location.PlaceDescription;

/**
 * Told what SelectLocationView settled on: a place with its zip code, or a zip code typed alone.
 */
public interface SelectLocationListener extends LocationSelectionHandler {
    void onLocationSelected(PlaceDescription description, String zipCode);

    default void onZipCodeSelected(String zipCode) {
    }
}
