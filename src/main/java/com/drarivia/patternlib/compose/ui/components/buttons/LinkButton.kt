package com.drarivia.patternlib.compose.ui.components.buttons

/**
 * Holds the test tag of the link Button.
 */
public object LinkButton {
    /**
     * Tests locate the link button by this exact string, so changing it breaks them.
     */
    public const val TestTag: String = "LinkButtonTestTag"
}
