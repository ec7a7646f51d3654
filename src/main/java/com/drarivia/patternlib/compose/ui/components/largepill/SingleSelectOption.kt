package com.drarivia.patternlib.compose.ui.components.largepill

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * A [Composable] for Large Pill SingleSelect Option.
 *
 * @param text The text to display.
 * @param isSelected whether the checkbox is selected or not.
 * @param isEnabled whether the checkbox is enabled or disabled.
 * @param onStateChange the callback to be invoked when this Checkbox is clicked.
 */
@Composable
public fun SingleSelectOption(
  text: String,
  isSelected: Boolean = false,
  isEnabled: Boolean = true,
  onStateChange: (Boolean) -> Unit
) {
  // Clicking passes the inverted isSelected, so a selected option reports false; a single-select
  // caller that must keep one choice has to ignore that.
  BaseLargePill(
    type = LargePillType.CHECKBOX,
    onClick = { onStateChange(!isSelected) },
    enabled = isEnabled,
    checked = isSelected
  ) {
    // Full width keeps the start-aligned label at the left edge of the pill.
    Text(
      text = text,
      modifier = Modifier.fillMaxWidth(),
      color = BrandPrimary.Navy.C900.color,
      textAlign = TextAlign.Start,
      style = CareTheme.typography.body3
    )
  }
}

@Preview
@Composable
private fun SingleSelectOptionPreview() {
  CareTheme {

  }
}
