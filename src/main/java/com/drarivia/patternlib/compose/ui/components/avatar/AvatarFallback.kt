package com.drarivia.patternlib.compose.ui.components.avatar

import androidx.compose.ui.graphics.painter.Painter as b_2
import androidx.compose.ui.graphics.vector.ImageVector as e_2
import androidx.compose.ui.text.TextStyle as b0_2

/**
 * Content drawn inside the failure box of Avatar; a null fallback leaves only the background shape
 * showing.
 */
sealed class AvatarFallback {

    class Icon(
        val icon: e_2,
    ) : AvatarFallback()

    class Text(
        val text: String,
        val style: b0_2,
    ) : AvatarFallback()

    class Painter(
        val painter: b_2,
    ) : AvatarFallback()
}
