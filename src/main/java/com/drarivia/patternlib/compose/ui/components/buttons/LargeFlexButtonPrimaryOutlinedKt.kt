/*
 * Draws a large red outlined flex button by delegating to FlexButtonOutlined, fixing its colors,
 * the button1 text style from CareTheme and the padding, while text, trailing content, enabled
 * state and click come from the caller.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
public fun LargeFlexButtonPrimaryOutlined(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The tag is added after the caller's modifier; the padding puts 24 dp on the left and right
    // and 16 dp on the top and bottom around the text and content.
    FlexButtonOutlined(
        modifier = modifier
            .testTag(LargeFlexButtonPrimaryOutlined.TestTag),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        buttonColors = ButtonColors(
            contentColor = Color.Black,
            background = BrandPrimary.Red.C200.color,
            borderColor = BrandPrimary.Red.C500.color,
            disabledContentColor = BrandPrimary.Red.C800.color,
        ),
        textStyle = CareTheme.typography.button1,
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp),
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // Filled to the full width so the preview shows how the button stretches.
    LargeFlexButtonPrimaryOutlined(
        modifier = Modifier.fillMaxWidth(),
        text = "LargeFlexButtonPrimaryOutlined",
        enabled = true,
        onClick = { },
    )
}
