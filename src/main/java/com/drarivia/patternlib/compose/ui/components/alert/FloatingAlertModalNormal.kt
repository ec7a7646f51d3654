package com.drarivia.patternlib.compose.ui.components.alert

/**
 * Test tag strings for the normal modal's two action buttons; tests select the actions by these
 * values.
 */
public object FloatingAlertModalNormal {

    public const val PrimaryActionTag: String = "FloatingAlertModalNormalPrimaryActionTag"

    public const val SecondaryActionTag: String = "FloatingAlertModalNormalSecondaryActionTag"
}
