/*
 * Lays items out in the given orientation, never reversed, with no context.
 */
package com.drarivia.patternlib.hoopla.calendar

import androidx.recyclerview.widget.LinearLayoutManager

class CalendarLayoutManager(orientation: Int) : LinearLayoutManager(
    null,
    orientation,
    false
)
