package com.drarivia.patternlib.compose.ui.components.toast

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.careFont
import com.drarivia.patternlib.compose.ui.CareTheme

import layout.f

/**
 * Tag for the annotation around the action text. The onClick below never reads it.
 */
private const val actionLabel = "action"

/**
 * ActionText is a Composable function that displays a text with an
 * underlined action. This is used for displaying a text with an action
 * that can be clicked.
 *
 * ### Usage
 *
 * ActionText("You've won","Click here to claim your prize") {
 *     // Handle click action
 * }
 *
 * @param text The main text to be displayed.
 * @param action The action text to be displayed.
 * @param textColor The color of the main text.
 * @param actionColor The color of the action text.
 * @param onClick Callback function to be invoked when the action text is clicked.
 *
 * */
@Composable
private fun ActionText(
    text: String,
    action: String,
    textColor: Color,
    actionColor: Color,
    onClick: () -> Unit,
) {
    val annotatedString =
        buildAnnotatedString {
            append(text)
            // Separates the main text from the action text.
            append(" ")
            pushStringAnnotation(
                tag = actionLabel,
                annotation = action,
            )
            // Only the action text gets this style. The main text keeps body2 with textColor.
            withStyle(
                SpanStyle(
                    color = actionColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = careFont,
                    letterSpacing = 0.sp,
                    textDecoration = TextDecoration.Underline,
                )
            ) {
                append(action)
            }
            // Closes the annotation opened by pushStringAnnotation, so it covers exactly the
            // action text.
            pop()
        }

    // The tapped offset is ignored, so a tap anywhere in the text, not only on the action, calls
    // onClick.
    ClickableText(
        text = annotatedString,
        style = CareTheme.typography.body2.copy(color = textColor),
        onClick = { onClick() }
    )
}

/**
 * Displays a snackbar message at the bottom of the screen.
 * This snackbar can contain an attached action.
 *
 * ### Usage
 *
 * val snackbarHostState = remember { HooplaSnackbarHostState() }
 *
 * HooplaSnackbar(snackbarHostState)
 *
 * @param snackbarHostState The state of the snackbar host that manages the display of the snackbar.
 */
@Composable
fun HooplaSnackbar(
    snackbarHostState: HooplaSnackbarHostState,
) {
    HooplaSnackbarHost(
        snackbarHostState = snackbarHostState,
        modifier = Modifier.f()
    ) { data ->
        SnackbarContainer(
            snackbarData = data,
            dismissIcon = HooplaIcons.Status.CloseCircle,
            testTag = HooplaSnackbar.TestTag
        )
    }
}

/**
 * Uses the same host as HooplaSnackbar, but BannerSnackbarContainer draws the content, and no
 * dismiss icon or test tag is passed.
 */
@Composable
fun HooplaSnackbarUpgrade(
    snackbarHostState: HooplaSnackbarHostState,
) {
    HooplaSnackbarHost(
        snackbarHostState = snackbarHostState,
        modifier = Modifier.f()
    ) { data ->
        BannerSnackbarContainer(
            snackbarData = data,
        )
    }
}

private const val maxOffset = 150f

@Preview("Hoopla Snackbar Container - Info", showBackground = false)
@Composable
private fun Preview() {
    // showSnackbar is never called here, so currentSnackbarData stays null.
    val hooplaSnackbarHostState = remember { HooplaSnackbarHostState() }
    HooplaSnackbar(hooplaSnackbarHostState)
}

@Preview("Action Link - Light", showBackground = false)
@Composable
private fun PreviewActionLink() {
    val textColor = BrandPrimary.Navy.C900.color
    val actionColor = BrandPrimary.Navy.C600.color
    ActionText(
        text = "Testing action",
        action = "Action",
        textColor = textColor,
        actionColor = actionColor
    ) {}
}

@Preview("Hoopla Snackbar Container - Upgrade Light", showBackground = false)
@Composable
private fun PreviewBannerUpgrade() {
    val hooplaSnackbarHostState = remember { HooplaSnackbarHostState() }
    HooplaSnackbarUpgrade(hooplaSnackbarHostState)
}
