package com.drarivia.common.ui;

import location.PlaceDescription;

/**
 * Told what SelectLocationView settled on: a place with its zip code, or a zip code typed alone.
 */
public interface SelectLocationListener {
    void onLocationSelected(PlaceDescription description, String zipCode);

    default void onZipCodeSelected(String zipCode) {
    }
}
