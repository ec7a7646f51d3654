/*
 * Declares an empty class holding a nested layout manager that lays items out horizontally, not
 * reversed.
 */
package com.drarivia.patternlib.hoopla.slider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CareRulerSlider() {

    protected class RulerSliderLayoutManager protected constructor() : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {

    }
}
