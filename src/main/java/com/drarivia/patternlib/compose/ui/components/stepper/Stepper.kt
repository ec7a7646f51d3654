package com.drarivia.patternlib.compose.ui.components.stepper

/**
 * Constants for the Stepper component.
 */
object Stepper {
    /**
     * Tag applied to the stepper's Row, so tests locate the whole stepper, not a single button.
     */
    const val TestTag = "StepperButtonTestTag"
}
