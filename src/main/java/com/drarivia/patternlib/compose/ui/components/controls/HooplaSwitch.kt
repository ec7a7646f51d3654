/*
 * Holds the test tag strings for finding a switch, its track and its circle in UI tests.
 */
package com.drarivia.patternlib.compose.ui.components.controls

object HooplaSwitch {
    const val TestTag = "HooplaSwitchTestTag"
    const val TrackTag = "HooplaSwitchTrackTag"
    const val CircleTag = "HooplaSwitchCircleTag"
}
