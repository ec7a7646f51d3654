/*
 * Builds a medium outlined secondary button by fixing the text style, padding and test tag, and
 * passing everything else to FlexButtonOutlined. Default colors take navy shades, with the content
 * color read from the surrounding LocalContentColor. Tests use the string held by the same-named
 * object to find the button.
 */
package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentColor
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize

/**
 * The default colors are built at each call, so the content color follows whatever
 * LocalContentColor provides at that call site.
 */
@Composable
internal fun MediumFlexButtonSecondaryOutlined(
    modifier: Modifier = Modifier,
    buttonColors: ButtonColors = ButtonColors(
        contentColor = LocalContentColor.current,
        background = BrandPrimary.Navy.C200.color,
        borderColor = BrandPrimary.Navy.C800.color,
        disabledContentColor = BrandPrimary.Navy.C900.color
    ),
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val fontStyle = CareTheme.typography.button2

    // The test tag is chained after the caller's modifier, so caller modifiers still apply.
    FlexButtonOutlined(
        modifier = modifier.testTag(MediumFlexButtonSecondaryOutlined.TestTag),
        text = text,
        buttonContent = buttonContent,
        enabled = enabled,
        buttonColors = buttonColors,
        textStyle = fontStyle,
        onClick = onClick,
        contentPadding = PaddingValues(
            horizontal = 24.dp,
            vertical = 8.dp
        )
    )
}

object MediumFlexButtonSecondaryOutlined {
    const val TestTag = "MediumFlexButtonSecondaryOutlinedTestTag"
}

@Composable
private fun Preview() {
    // The trailing empty lambda binds to onClick, the last parameter, so buttonContent keeps its
    // empty default.
    MediumFlexButtonSecondaryOutlined(
        modifier = Modifier.fillMaxSize(),
        text = "MediumFlexButtonSecondaryOutlined",
        enabled = true,
    ) {}
}
