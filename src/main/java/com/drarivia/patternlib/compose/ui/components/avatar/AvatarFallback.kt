/*
 * Describes what Avatar draws in its failure slot. Avatar switches on the subclass and draws
 * nothing when no fallback is given.
 */
package com.drarivia.patternlib.compose.ui.components.avatar

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

sealed class AvatarFallback {

    class Icon(
        val icon: ImageVector,
    ) : AvatarFallback()

    class Text(
        val text: String,
        val style: TextStyle,
    ) : AvatarFallback()

    /**
     * The fully qualified type keeps the Compose Painter apart from this subclass's own name.
     */
    class Painter(
        val painter: androidx.compose.ui.graphics.painter.Painter,
    ) : AvatarFallback()
}
