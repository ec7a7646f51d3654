/*
 * Holds a test tag object and a text-only link button whose blue text turns darker while pressed;
 * the press state comes from an interaction source shared with the underlying TextButton.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.drarivia.patternlib.compose.config.BrandSecondary
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Holds the test tag of the link Button.
 */
public object LinkButton {
    public const val TestTag: String = "LinkButtonTestTag"
}

@Composable
fun LinkButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; handing it to TextButton below is what
    // lets isPressed follow real presses.
    val interactionSource = remember { MutableInteractionSource() }
    // Read as state, so a change in press triggers recomposition and picks the other shade.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Darker shade while the button is held down
    val contentColor =
        if (isPressed) BrandSecondary.Blue.C900.color else BrandSecondary.Blue.C700.color

    // The literal tag equals LinkButton.TestTag, so tests can find it by that constant; only the
    // content color is overridden from the text button defaults.
    TextButton(
        onClick = onClick,
        modifier = modifier.testTag("LinkButtonTestTag"),
        interactionSource = interactionSource,
        colors = ButtonDefaults.textButtonColors(
            contentColor = contentColor
        ),
        content = {
            Text(
                text = text,
                style = CareTheme.typography.link2
            )
        }
    )
}

@Composable
private fun Preview() {
    LinkButton(
        modifier = Modifier.fillMaxWidth(),
        text = "LinkButton",
        onClick = {}
    )
}
