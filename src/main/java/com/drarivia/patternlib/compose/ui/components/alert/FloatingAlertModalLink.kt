/*
 * Shows a floating alert modal whose actions are a full-width filled button above a full-width
 * link-styled button. Title, message, colors and dismiss callback go straight to
 * BaseFloatingAlertModal, and the two buttons are passed as its trailing content, stacked in the
 * order written with an 8dp gap between them.
 */
package com.drarivia.patternlib.compose.ui.components.alert

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.ButtonColors
import com.drarivia.patternlib.compose.ui.components.buttons.FlexButtonFilled
import com.drarivia.patternlib.compose.ui.components.buttons.LinkButton

/**
 * Test tags for the action buttons of the floating alert modal with link actions.
 */
internal object FloatingAlertModalLink {
    /**
     * Tests find the buttons by these values, and the composable below repeats them as string
     * literals, so a change here must be made there as well.
     */
    internal const val PrimaryActionTag = "FloatingAlertModalLinkPrimaryActionTag"
    internal const val SecondaryActionTag = "FloatingAlertModalLinkSecondaryActionTag"
}

/**
 * The caller must supply the title and both actions; message defaults to null and is handed on
 * unchanged for BaseFloatingAlertModal to deal with.
 */
@Composable
public fun FloatingAlertModalLink(
    modifier: Modifier = Modifier,
    title: String,
    message: String? = null,
    backgroundColor: Color = CareTheme.colors.alertBackground,
    contentColor: Color = CareTheme.colors.alertContent,
    primaryAction: FAMActionColor,
    secondaryAction: FAMAction,
    onDismissRequest: () -> Unit = {},
) {
    BaseFloatingAlertModal(
        modifier = modifier,
        title = title,
        message = message,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        onDismissRequest = onDismissRequest,
    ) {
        // The primary action's four colors map one-to-one into ButtonColors, with button2 text and
        // 8dp vertical, 24dp horizontal padding.
        FlexButtonFilled(
            modifier = Modifier
                .testTag(tag = "FloatingAlertModalLinkPrimaryActionTag")
                .fillMaxWidth(),
            text = primaryAction.text,
            onClick = primaryAction.onClick,
            buttonColors = ButtonColors(
                background = primaryAction.backgroundColor,
                pressed = primaryAction.pressedColor,
                borderColor = primaryAction.borderColor,
                contentColor = primaryAction.contentColor,
            ),
            textStyle = CareTheme.typography.button2,
            contentPadding = PaddingValues(vertical = 8.dp, horizontal = 24.dp),
        )
        Spacer(modifier = Modifier.height(height = 8.dp))
        // Only text and onClick are read from secondaryAction, so this button keeps LinkButton's
        // own styling.
        LinkButton(
            modifier = Modifier
                .testTag(tag = "FloatingAlertModalLinkSecondaryActionTag")
                .fillMaxWidth(),
            text = secondaryAction.text,
            onClick = secondaryAction.onClick,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // Only the required arguments are given, so the preview shows the theme colors and no message.
    FloatingAlertModalLink(
        title = "Would you like to save your video before leaving?",
        primaryAction = FAMActionColor("Save", onClick = {}),
        secondaryAction = FAMAction("Cancel", {}),
        onDismissRequest = {},
    )
}
