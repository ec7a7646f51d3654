package com.drarivia.patternlib.compose.ui.components.timepicker

internal object ListSnap {
    /**
     * A 360dp wide screen gives about 75.6dp per column.
     */
    const val ScreenToComponentRatio = 4.76 //Ratio of screen width to component width
}
