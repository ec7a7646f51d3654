package com.drarivia.patternlib.hoopla.dorravia

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Used so the stepped list never scrolls on its own.
 */
class DorraViaLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {

    override fun canScrollVertically() = false
    override fun canScrollHorizontally() = false

}
