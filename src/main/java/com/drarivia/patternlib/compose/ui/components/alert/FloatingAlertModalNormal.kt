/*
 * Shows a two-button alert modal: title, optional message, colors and the dismiss callback are
 * handed to BaseFloatingAlertModal, and the trailing content block supplies a primary button, an 8
 * dp gap and a secondary button, each filling the width. Each button's click runs the onClick of
 * its FAMAction, and the object's constants name the tags placed on the buttons.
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
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.ButtonColors
import com.drarivia.patternlib.compose.ui.components.buttons.FlexButtonOutlined

/**
 * These tag values must stay equal to the string literals passed to testTag below, because the
 * modifiers repeat the text instead of referencing these constants.
 */
public object FloatingAlertModalNormal {

    public const val PrimaryActionTag: String = "FloatingAlertModalNormalPrimaryActionTag"

    public const val SecondaryActionTag: String = "FloatingAlertModalNormalSecondaryActionTag"
}

/**
 * Colors default to the theme's modal colors and message may be null, but both actions are
 * required, so this variant always shows two buttons.
 */
@Composable
public fun FloatingAlertModalNormal(
  modifier: Modifier = Modifier,
  title: String,
  message: String? = null,
  backgroundColor: Color = CareTheme.colors.modalBackground,
  contentColor: Color = CareTheme.colors.modalContent,
  primaryAction: FAMAction,
  secondaryAction: FAMAction,
  onDismissRequest: () -> Unit,
) {
  BaseFloatingAlertModal(
    modifier = modifier,
    title = title,
    message = message,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    onDismissRequest = onDismissRequest
  ) {
    // The four colors are passed by position, so their order must follow ButtonColors' parameter
    // order; this button mixes theme primaryButton colors with a red shade.
    FlexButtonOutlined(
      modifier = Modifier
        .testTag("FloatingAlertModalNormalPrimaryActionTag")
        .fillMaxWidth(),
      text = primaryAction.text,
      buttonColors =
        ButtonColors(
          CareTheme.colors.primaryButton,
          BrandPrimary.Red.C500.color,
          CareTheme.colors.primaryButton,
          CareTheme.colors.primaryButtonPressed,
        ),
      textStyle = CareTheme.typography.button2,
      onClick = primaryAction.onClick,
      contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 8.dp)
    )

    Spacer(
      modifier = Modifier
        .height(8.dp)
    )

    // Same modifier shape, text style and padding as the primary button, so the two differ only in
    // colors, tag, text and callback.
    FlexButtonOutlined(
      modifier = Modifier
        .testTag("FloatingAlertModalNormalSecondaryActionTag")
        .fillMaxWidth(),
      text = secondaryAction.text,
      buttonColors =
        ButtonColors(
          Color.Transparent,
          BrandPrimary.Navy.C200.color,
          BrandPrimary.Navy.C800.color,
          BrandPrimary.Navy.C900.color,
        ),
      textStyle = CareTheme.typography.button2,
      onClick = secondaryAction.onClick,
      contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 8.dp, bottom = 8.dp)
    )
  }
}

@Composable
@Preview
private fun Preview() {
  // Uses a long message and no-op callbacks, so clicks and dismissal do nothing in the preview.
  FloatingAlertModalNormal(
    modifier = Modifier.fillMaxWidth(),
    title = "Test One",
    message = "This is a test and this is supposed to be a very long or super short text " +
      "having useful information or just random information without any real purpose, " +
      "your choice but you can always try to use this text to provide meaningful information",
    primaryAction = FAMAction(text = "Cancel request", onClick = {}),
    secondaryAction = FAMAction(text = "Continue request", onClick = {}),
    onDismissRequest = {}
  )
}
