/*
 * Holds the test tag that HooplaDivider puts on its Canvas, so UI tests can find it.
 */
package com.drarivia.patternlib.compose.ui.components.divider

internal object Tag {
    const val TestTag = "HooplaDividerTestTag"
}
