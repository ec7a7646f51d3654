/*
 * Renders a medium outlined primary button by passing its arguments to FlexButtonOutlined, with a
 * transparent background, Red palette colours, the button2 text style and 24 dp by 8 dp padding.
 * The caller's modifier gets the MediumFlexButtonPrimaryOutlined test tag appended. The JvmName
 * fixes the name of the generated Java facade class.
 */
@file:JvmName("MediumFlexButtonPrimaryOutlinedKt")

package com.drarivia.patternlib.compose.ui.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import androidx.compose.foundation.layout.fillMaxWidth

@Composable
fun MediumFlexButtonPrimaryOutlined(
  modifier: Modifier = Modifier,
  text: String,
  buttonContent: @Composable RowScope.() -> Unit = {},
  enabled: Boolean = true,
  onClick: () -> Unit
) {
  // Every colour here is a fixed value rather than a theme colour. C800 is the content colour, and
  // C200 and C500 are the disabled background and disabled content colours.
  FlexButtonOutlined(
    modifier = modifier.testTag(MediumFlexButtonPrimaryOutlined.TestTag),
    text = text,
    buttonContent = buttonContent,
    enabled = enabled,
    buttonColors = ButtonColors(
      background = Color.Transparent,
      disabledBackground = BrandPrimary.Red.C200.color,
      disabledContentColor = BrandPrimary.Red.C500.color,
      contentColor = BrandPrimary.Red.C800.color,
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
   * Renders the outlined button at full width with a click handler that does nothing.
   */
  @Composable
  private fun Preview() {
      MediumFlexButtonPrimaryOutlined(
        modifier = Modifier.fillMaxWidth(),
        text = "MediumFlexButtonPrimaryOutlined",
        enabled = true,
        onClick = {}
      )
  }
