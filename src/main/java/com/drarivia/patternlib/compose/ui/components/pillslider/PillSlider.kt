/*
 * Holds the test tag strings that PillSlider's box and option row carry.
 */
package com.drarivia.patternlib.compose.ui.components.pillslider

@Suppress("ClassName")
object PillSlider {
    public const val TestTag = "PillSliderTestTag"
    public const val OptionTestTag = "PillSliderOptionTestTag"
}
