package com.drarivia.patternlib.compose.ui.components.autoresizetext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text

private val DEFAULT_TEXT_STEP = 1.sp

@Composable
fun AutoResizeText(
  text: String,
  modifier: Modifier = Modifier,
  color: Color = Color.Unspecified,
  fontSize: TextUnit,
  minFontSize: TextUnit,
  resizeStep: TextUnit = DEFAULT_TEXT_STEP,
  fontStyle: FontStyle? = null,
  fontWeight: FontWeight? = null,
  fontFamily: FontFamily? = null,
  letterSpacing: TextUnit = TextUnit.Unspecified,
  textDecoration: TextDecoration? = null,
  textAlign: TextAlign? = null,
  lineHeight: TextUnit = TextUnit.Unspecified,
  overflow: TextOverflow = TextOverflow.Clip,
  softWrap: Boolean = true,
  maxLines: Int = Int.MAX_VALUE,
  style: TextStyle = LocalTextStyle.current
) {
  // remember is keyed on text and fontSize, so a later change to either restarts the fitting
  // from fontSize.
  var currentFontSize by remember(text, fontSize) { mutableStateOf(fontSize) }
  // Reset to false only when text or fontSize changes; otherwise once drawn the size is final.
  var readyToDraw by remember(text, fontSize) { mutableStateOf(false) }

  // Nothing is drawn until a fitting font size has been found.
  val drawnModifier: Modifier = modifier.drawWithContent {
    if (readyToDraw) {
      drawContent()
    }
  }

  // Shrinks the font by one step per layout pass until the text fits or the minimum size is reached.
  val onTextLayout: (TextLayoutResult) -> Unit = { it: TextLayoutResult ->
    if (it.didOverflowHeight && !readyToDraw) {
      // Works on raw values, so fontSize, minFontSize and resizeStep are treated as the same unit.
      // With 16.sp, step 1.sp and min 12.sp the passes give 15, 14, 13, then 12 is clamped and
      // drawn.
      val newFontSize: Float = currentFontSize.value - resizeStep.value
      if (newFontSize <= minFontSize.value) {
        // Stops at the minimum even if the text still overflows; from then on the overflow setting
        // decides how the excess is shown.
        currentFontSize = minFontSize
        readyToDraw = true
      } else {
        currentFontSize = newFontSize.sp
      }
    } else {
      readyToDraw = true
    }
  }

  // Each change to currentFontSize causes a new layout, which calls onTextLayout again.
  Text(
    text,
    drawnModifier,
    color,
    currentFontSize,
    fontStyle,
    fontWeight,
    fontFamily,
    letterSpacing,
    textDecoration,
    textAlign,
    lineHeight,
    overflow,
    softWrap,
    maxLines,
    onTextLayout = onTextLayout,
    style = style
  )
}
