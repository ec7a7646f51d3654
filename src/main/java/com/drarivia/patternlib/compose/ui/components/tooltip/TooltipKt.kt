@file:JvmName("TooltipKt")

package com.drarivia.patternlib.compose.ui.components.tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * Creates a Tooltip that can be attached to any widget or element.
 *
 * @param text Tooltip's text to be displayed
 * @param arrowUp whether the arrow is drawn above the text (rotated) or below it.
 * @param isVisible whether the tooltip is currently visible or not.
 * @param startPadding start padding of the arrow.
 * @param endPadding end padding of the arrow.
 *
 * @sample Preview
 */
@Composable
public fun Tooltip(
  modifier: Modifier = Modifier,
  text: String,
  arrowUp: Boolean,
  isVisible: Boolean,
  startPadding: Dp = 0.dp,
  endPadding: Dp = 0.dp,
  ) {
  // The test tag goes on the animated wrapper, so tests can find the node while it is visible.
  AnimatedVisibility(
    visible = isVisible,
    modifier = modifier.testTag(Tooltip.TestTag)
  ) {
    // The popup is anchored at the top start of this composable's position, so the tooltip draws
    // over other content instead of taking layout space.
    Popup(
      alignment = Alignment.TopStart,
      properties = PopupProperties()
    ) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      if (arrowUp) {
        Icon(
          painter = painterResource(id = R.drawable.ic_tooltip_arrow_down),
          contentDescription = null,
          modifier = Modifier
            .padding(start = startPadding, end = endPadding)
            .graphicsLayer(rotationZ = 180f),
          tint = Color.Unspecified
        )
      }
      Box(
        modifier = Modifier
          .shadow(1.dp, RoundedCornerShape(16.dp))
          .background(
            Color.Green,
            shape = RoundedCornerShape(16.dp)
          ),
        contentAlignment = Alignment.TopStart
      ) {
        Text(
          text = text,
          modifier = Modifier.padding(16.dp, 16.dp),
          color = Color.White,
          style = CareTheme.typography.body3
        )
      }
      // When arrowUp is false the arrow goes below the bubble unrotated, so exactly one arrow is
      // always drawn.
      if (!arrowUp) {
        Icon(
          painter = painterResource(id = R.drawable.ic_tooltip_arrow_down),
          contentDescription = null,
          modifier = Modifier
            .padding(start = startPadding, end = endPadding),
          tint = Color.Unspecified
        )
      }
    }
    }
 }

}

@Preview
@Composable
public fun Preview() {
    // Shows the arrow-up layout with the default zero arrow padding.
    Tooltip(
      text = "Test Tooltip",
      arrowUp = true,
      isVisible = true
      )
}
