package com.drarivia.common.ui

/**
 * SelectLocationView's listener for screens that want each typed zip code: onZipCodeChanged gets
 * the zip codes SelectLocationView settles on without a place.
 */
interface LocationSelectionListener : SelectLocationListener {
    fun onZipCodeChanged(zipCode: String)

    override fun onZipCodeSelected(zipCode: String) {
        onZipCodeChanged(zipCode)
    }
}
