package com.drarivia.patternlib.compose.ui.components.alert

/**
 * Test tags for the PopoverSheet component.
 *
 * This object contains unique identifiers for various sections and interactive elements of the PopoverSheet composable.
 * These test tags are used during UI testing to locate and interact with specific elements.
 */
object PopoverSheetTestTag {
    const val Tag = "PopoverSheetTestTag"
    /**
     * Tests find nodes by these exact strings, so renaming a value breaks any test that looks it
     * up.
     */
    const val SheetTag = "SheetTag"
    const val IconTag = "IconTag"
    const val TitleTag = "TitleTag"
    const val MessageTag = "MessageTag"
    const val PrimaryActionTag = "PrimaryActionTag"
    const val SecondaryActionTag = "SecondaryActionTag"
}
