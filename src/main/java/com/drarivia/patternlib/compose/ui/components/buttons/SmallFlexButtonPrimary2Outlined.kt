/*
 * Draws a small outlined button by handing a fixed style to FlexButtonOutlined: a transparent
 * color plus three navy shades, the button3 text style, tight padding and a test tag. Callers
 * choose only the text, the content, the enabled state and the click handler.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * Keeps the tag string in one place, so UI tests find the button by the same value the composable
 * applies.
 */
object SmallFlexButtonPrimary2Outlined {
    const val TestTag = "SmallFlexButtonPrimary2OutlinedTestTag"
}

/**
 * When buttonContent is omitted, a plain text arrow is shown.
 */
@Composable
fun SmallFlexButtonPrimary2Outlined(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {
        Text(text = "-->")
    },
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The four colors are passed by position, so their roles follow the parameter order of
    // ButtonColors.
    FlexButtonOutlined(
        modifier = modifier.testTag(SmallFlexButtonPrimary2Outlined.TestTag),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        buttonColors = ButtonColors(
            Color.Transparent,
            BrandPrimary.Navy.C200.color,
            BrandPrimary.Navy.C800.color,
            BrandPrimary.Navy.C900.color
        ),
        textStyle = CareTheme.typography.button3,
        onClick = onClick,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
            bottom = 4.dp
        )
    )
}

@Preview
@Composable
private fun Preview() {
    // The empty trailing lambda is onClick, so a click in the preview does nothing.
    SmallFlexButtonPrimary2Outlined(
        modifier = Modifier.fillMaxWidth(),
        text = "SmallFlexButtonPrimary2Outlined",
        enabled = true
    ) {

    }
}
