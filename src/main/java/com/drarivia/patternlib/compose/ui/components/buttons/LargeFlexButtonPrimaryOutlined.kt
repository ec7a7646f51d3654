package com.drarivia.patternlib.compose.ui.components.buttons

/**
 * Holds the test tag of the large primary outlined flex Button.
 */
public object LargeFlexButtonPrimaryOutlined {
    /**
     * Tests locate the flex button by this exact string, so changing it breaks them.
     */
    public const val TestTag: String = "LargeFlexButtonPrimaryOutlinedTestTag"
}
