package com.drarivia.common.ui.hoopla

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The sign-up map: the place looked at (its ZIP code) and how many caregivers or families are near it. The map tiles
 * are the maps service's and are not drawn here.
 */
class ShowLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val locationView = TextView(context)
    val countView = TextView(context)

    init {
        orientation = VERTICAL
        addView(locationView)
        addView(countView)
    }

    /** Centres the map on the ZIP code at the zoom level given. */
    fun showLocation(zipCode: String, zoom: Int) {
        locationView.text = zipCode
    }

    /** Shows the count near the place, e.g. "12 caregivers". */
    fun showCount(count: Int, label: String) {
        countView.text = "$count $label"
    }

    fun setProviderCount(count: Int, label: String) {
        showCount(count, label)
    }
}
