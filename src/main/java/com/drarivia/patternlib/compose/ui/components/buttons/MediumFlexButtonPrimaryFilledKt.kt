/*
 * Renders a medium filled primary button by passing its arguments to FlexButtonFilled, together
 * with a fixed colour set, the button2 text style and 24 dp by 8 dp content padding. The caller's
 * modifier gets the MediumFlexButtonPrimaryFilled test tag appended, so UI tests can find the
 * button by that constant. The JvmName annotation keeps the generated Java facade class named
 * MediumFlexButtonPrimaryFilledKt.
 */
@file:JvmName("MediumFlexButtonPrimaryFilledKt")

package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun MediumFlexButtonPrimaryFilled(
    modifier: Modifier = Modifier,
    text: String,
    buttonContent: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The background reads MaterialTheme.colors.primary, so it follows the active theme. The
    // disabled background and content colour are fixed palette values, and no disabled content
    // colour is passed.
    FlexButtonFilled(
      modifier = modifier.testTag(MediumFlexButtonPrimaryFilled.TestTag),
      text = text,
      buttonContent = buttonContent,
      enabled = enabled,
      buttonColors = ButtonColors(
        background = MaterialTheme.colors.primary,
        disabledBackground = BrandPrimary.Red.C800.color,
        contentColor = Neutral.Grey.CWhite.color,
      ),
      textStyle = CareTheme.typography.button2,
      onClick = onClick,
      contentPadding = PaddingValues(
        horizontal = 24.dp,
        vertical = 8.dp
      )
    )
}

  /**
   * Renders the button at full width with a click handler that does nothing.
   */
  @Composable
  private fun Preview() {
      MediumFlexButtonPrimaryFilled(
        modifier = Modifier.fillMaxWidth(),
        text = "MediumFlexButtonPrimaryFilled",
        enabled = true,
        onClick = {}
      )
  }
