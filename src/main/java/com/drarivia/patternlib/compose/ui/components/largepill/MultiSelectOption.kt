package com.drarivia.patternlib.compose.ui.components.largepill

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.checkbox.HooplaCheckbox

/**
 * A [Composable] for Large Pill Multi Select Option.
 *
 * @param text The text to display.
 * @param isSelected whether the checkbox is selected or not.
 * @param isEnabled whether the checkbox is enabled or disabled.
 * @param onStateChange the callback to be invoked when this Checkbox is clicked.
 */
@Composable
public fun MultiSelectOption(
  text: String,
  isSelected: Boolean = false,
  isEnabled: Boolean = true,
  onStateChange: (Boolean) -> Unit
) {
  // The pill and the checkbox both report the toggled value, so a tap anywhere on the pill behaves
  // like a tap on the checkbox.
  BaseLargePill(
    type = LargePillType.CHECKBOX,
    onClick = { onStateChange(!isSelected) },
    enabled = isEnabled,
    checked = isSelected
  ) {
    Row(
      Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(
        text = text,
        modifier = Modifier.weight(1f),
        color = BrandPrimary.Navy.C900.color,
        textAlign = TextAlign.Start,
        style = CareTheme.typography.body3
      )

      Spacer(modifier = Modifier.width(4.dp))

      // The checkbox gets its own click handler, so its state comes only from isSelected; the
      // caller must store the new value for it to change.
      HooplaCheckbox(isSelected, onCheckedChange = onStateChange)
    }
  }
}

@Preview
@Composable
private fun MultiSelectOptionPreview() {
  CareTheme {

  }
}
