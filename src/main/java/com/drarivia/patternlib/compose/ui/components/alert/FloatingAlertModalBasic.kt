package com.drarivia.patternlib.compose.ui.components.alert

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.ButtonColors
import com.drarivia.patternlib.compose.ui.components.buttons.FlexButtonFilled

object FloatingAlertModalBasic {
    /**
     * Shared test tag so tests and the component use one string.
     */
    const val TestTag = "FloatingAlertModalBasicButtonTag"
}

/**
 * An alert modal used to convey important, light-weight info to the user, displaying only against
 * a dismissible background. Contains a title, an optional message and an action button.
 *
 * @param title The title of the alert modal
 * @param message The message/body content of the alert modal
 * @param buttonText The text to display on the action button
 * @param backgroundColor The color to display for the container
 * @param contentColor The color to apply to the text of the title, message, and button.
 * @param buttonModifier The modifier to apply to the button
 * @param onClick The click event to apply to the action button
 * @param onDismissRequest The click event to apply to the non-content portion (clicking outside)
 * of the alert modal
 */
@Composable
fun FloatingAlertModalBasic(
    modifier: Modifier = Modifier,
    title: String,
    message: String? = null,
    @StringRes buttonText: Int = R.string.fam_normal_ok_action,
    backgroundColor: Color = CareTheme.colors.background,
    contentColor: Color = CareTheme.colors.content,
    buttonModifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {

    // Title, message, container colors and outside-click dismissal are delegated to the base
    // modal; this function only supplies the single action button as the content slot. A null
    // message is passed through unchanged.
    BaseFloatingAlertModal(
        modifier = modifier,
        title = title,
        message = message,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        onDismissRequest = onDismissRequest,
    ) {

        // The button colors are fixed here rather than derived from contentColor, so contentColor
        // styles only the title and message text, never the button. The test tag is appended after
        // the caller's buttonModifier, so it applies even when the caller passes its own modifier
        // chain.
        FlexButtonFilled(
            modifier = buttonModifier.testTag("FloatingAlertModalBasicButtonTag"),
            text = stringResource(buttonText),
            buttonColors = ButtonColors(
                contentColor = MaterialTheme.colors.onPrimary,
                background = BrandPrimary.Navy.C900.color,
                disabledContentColor = Neutral.Grey.CWhite.color
            ),
            textStyle = CareTheme.typography.button3,
            onClick = onClick,
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),

            )
    }
}

/**
 * The long message checks how wrapping text lays out inside the modal at full size.
 */
@Preview(name = "Floating Alert Modal Preview", showBackground = true)
@Composable
private fun Preview() {
    // Both callbacks are no-ops, so clicking does nothing in the preview.
    FloatingAlertModalBasic(
        modifier = Modifier.fillMaxSize(),
        title = "Test One",
        message = "This is a test and this is supposed to be a very long or super short text having " +
            "useful information or just random information without any real purpose, " +
            "your choice but you can always try to use this text to provide meaningful information",
        onClick = {},
        onDismissRequest = {},
    )
}
