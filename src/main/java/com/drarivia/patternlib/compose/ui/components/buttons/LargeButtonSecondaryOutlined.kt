package com.drarivia.patternlib.compose.ui.components.buttons

/**
 * Holds the test tag of the large secondary outlined Button.
 */
public object LargeButtonSecondaryOutlined {
    /**
     * Tests locate the button by this exact string, so changing it breaks them.
     */
    public const val TestTag: String = "LargeButtonSecondaryOutlinedTestTag"
}
