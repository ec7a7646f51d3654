package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Primary Outlined Care Button
 *
 * @param modifier modifier for the button
 * @param buttonText button text, leave empty to use [buttonContent].
 * @param buttonContent button content, leave empty if [buttonText] is set.
 * @param enabled button enable/disable state
 * @param roundedCornerSize button corner size
 * @param contentPadding button padding
 */
@Composable
fun CarePrimaryOutlinedButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    roundedCornerSize: Dp = 100.dp,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    textStyle: TextStyle = CareTheme.typography.button3,
    onClick: () -> Unit
) {
    // The border always uses a fixed 1.dp brand red stroke. Only the content color comes from Red
    // C800, and the background comes from Color.Transparent. The default 100.dp corner size is larger than
    // any normal button height, so the ends are fully rounded.
    OutlinedButton(
        modifier = modifier.testTag("CarePrimaryOutlinedButtonTestTag"),
        border = BorderStroke(width = 1.dp, color = BrandPrimary.Red.C500.color),
        contentPadding = contentPadding,
        colors = ButtonDefaults.outlinedButtonColors(Color.Transparent, contentColor = BrandPrimary.Red.C800.color),
        shape = RoundedCornerShape(size = roundedCornerSize),
        enabled = enabled,
        onClick = { onClick() },
        content = {
            if (buttonText.isNotEmpty()) {
                // An empty buttonText is the only thing that switches to buttonContent, so a
                // caller who supplies content must also pass "" as the text. The label can wrap
                // onto several lines here because no maxLines is set.
                Text(
                    text = buttonText,
                    style = textStyle
                )
            } else {
                // This runs only when buttonText is empty. The default buttonContent draws
                // nothing, so an empty text with no content gives a bordered button with no label.
                buttonContent()
            }
        }
    )
}

/**
 * Secondary Outlined Care Button
 *
 * @param modifier modifier for the button
 * @param buttonText button text, leave empty to use [buttonContent].
 * @param buttonContent button content, leave empty if [buttonText] is set.
 * @param enabled button enable/disable state
 * @param rounderCornerSize button corner size
 * @param contentPadding button padding
 */
@Composable
fun CareSecondaryOutlinedButton(
    modifier: Modifier = Modifier,
    buttonText: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    rounderCornerSize: Dp = 100.dp,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    textStyle: TextStyle = CareTheme.typography.button3,
    onClick: () -> Unit
) {
    // This has the same structure as the primary button but uses the navy palette: a Navy C800
    // border and Navy C900 content. The testTag lets tests tell the two variants apart.
    OutlinedButton(
        modifier = modifier.testTag("CareSecondaryOutlinedButtonTestTag"),
        border = BorderStroke(width = 1.dp, color = BrandPrimary.Navy.C800.color),
        contentPadding = contentPadding,
        colors = ButtonDefaults.outlinedButtonColors(Color.Transparent, contentColor = BrandPrimary.Navy.C900.color),
        shape = RoundedCornerShape(size = rounderCornerSize),
        enabled = enabled,
        onClick = { onClick() },
        content = {
            if (buttonText.isNotEmpty()) {
                // Unlike the primary button, this label is limited to one line and ends with an
                // ellipsis when it overflows, so a long string never makes the button grow taller.
                Text(
                    text = buttonText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle
                )
            } else {
                buttonContent()
            }
        }
    )
}


@Preview
@Composable
fun PreviewPrimaryCareOutlined() {
    CarePrimaryOutlinedButton(
        buttonText = "PrimaryCareOutlined",
        onClick = {}
    )
}

@Preview
@Composable
fun PreviewPrimaryCareOutlinedWithPaddings() {
    // Setting the vertical padding to zero lets the height come from the button's minimum size and
    // the text, not from the default padding.
    CarePrimaryOutlinedButton(
        buttonText = "PrimaryCareOutlined",
        contentPadding = PaddingValues(vertical = 0.dp, horizontal = 32.dp),
        onClick = {}
    )
}

@Preview
@Composable
fun PreviewSecondaryCareOutlinedWithPaddings() {
    CareSecondaryOutlinedButton(
        modifier = Modifier.fillMaxWidth(),
        buttonText = "SecondaryCareOutlined",
        contentPadding = PaddingValues(vertical = 12.dp, horizontal = 32.dp),
        onClick = {}
    )
}
