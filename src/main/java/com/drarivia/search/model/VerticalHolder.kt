package com.drarivia.search.model

import com.drarivia.sdk.models.Vertical

/**
 * Holds a Vertical together with its sub-verticals
 */
data class VerticalHolder(
    var vertical : Vertical,
    var subVerticals : List<Vertical>
)
