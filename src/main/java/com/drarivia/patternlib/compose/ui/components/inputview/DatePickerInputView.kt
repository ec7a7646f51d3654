/*
 * Renders a rounded, bordered field 64dp tall that shows either a titled date or a placeholder
 * text, followed by a trailing icon. The row carries onClick, so a tap anywhere on the field
 * triggers it. Whether the cancel option is available is worked out once up front and passed to
 * DatePickerIcon. That helper shows a reset icon wired to onCancelClick, or otherwise a calendar
 * icon wired to onClick. The tag constants hold the same strings the layout passes to testTag, so
 * UI tests can find each part.
 */
package com.drarivia.patternlib.compose.ui.components.inputview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.Theme
import androidx.compose.foundation.layout.fillMaxSize

/**
 * The values match the literal testTag strings used in DatePickerInputView, so these constants and
 * those literals must change together.
 */
internal object DatePickerInputView {
    const val RootTag = "DatePickerInputViewTestTag"
    const val ContainerTag = "DatePickerInputViewContainerTestTag"
    const val TitleTag = "DatePickerInputViewTitleTestTag"
    const val DateTag = "DatePickerInputViewDateTestTag"
    const val PlaceholderTag = "DatePickerInputViewPlaceholderTestTag"
}

@Composable
fun DatePickerInputView(
    modifier: Modifier = Modifier,
    text: DatePickerText,
    borderColor: Color = CareTheme.extendedColors.surfaceSeparator,
    onClick: () -> Unit = {},
    onCancelClick: (() -> Unit)? = null
) {
    // The surface color is read once so the background and its derived content color stay paired.
    val surfaceColor = CareTheme.colors.surface
    // Both conditions are required. A Placeholder never gets the reset icon, even when a cancel
    // callback exists, and a Date without a callback falls back to the calendar icon. For example,
    // a Date with onCancelClick = {} gives true.
    val isCancelable = text is DatePickerText.Date && onCancelClick != null
    // The caller's modifier comes first, then the root tag and the fixed 64dp height, so callers
    // can set the width but the height stays 64dp.
    Surface(
        modifier = modifier
            .testTag("DatePickerInputViewTestTag")
            .height(64.dp),
        shape = RoundedCornerShape(16),
        color = surfaceColor,
        contentColor = contentColorFor(surfaceColor),
        border = BorderStroke(1.dp, borderColor)
    ) {
        // clickable is applied after fillMaxSize and before padding, so the whole surface,
        // including the 16dp side insets, responds to taps.
        Row(
            modifier = Modifier
                .testTag("DatePickerInputViewContainerTestTag")
                .fillMaxSize()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // The Date case stacks the title in body3 above the date text in headline3. The
                // Placeholder case shows only its text, in body2.
                when (text) {
                    is DatePickerText.Date -> {
                        Text(
                            modifier = Modifier.testTag("DatePickerInputViewTitleTestTag"),
                            text = text.title,
                            style = CareTheme.typography.body3
                        )
                        Text(
                            modifier = Modifier.testTag("DatePickerInputViewDateTestTag"),
                            text = text.text,
                            style = CareTheme.typography.headline3
                        )
                    }
                    is DatePickerText.Placeholder -> {
                        Text(
                            modifier = Modifier.testTag("DatePickerInputViewPlaceholderTestTag"),
                            text = text.text,
                            style = CareTheme.typography.body2
                        )
                    }
                }
            }
            // SpaceBetween pushes this icon to the far end of the row, opposite the text column.
            DatePickerIcon(isCancelable, onCancelClick, onClick)
        }
    }
}

@Composable
private fun DatePickerIcon(
    isCancelable: Boolean,
    onCancelClick: (() -> Unit)?,
    onClick: () -> Unit = {}
) {
    // This choice depends only on the precomputed flag, so the reset icon is never shown for a
    // placeholder.
    if (isCancelable) {
        ResetIcon(onCancelClick)
    } else {
        CalendarIcon(onClick)
    }
}

@Composable
private fun ResetIcon(onCancelClick: (() -> Unit)?) {
    Icon(
        painter = painterResource(R.drawable.ic_close_circle),
        contentDescription = null,
        modifier = Modifier.clickable(onClick = { onCancelClick?.invoke() }),
        tint = Neutral.Grey.C500.color
    )
}

@Composable
private fun CalendarIcon(onClick: () -> Unit) {
    Icon(
        painter = painterResource(R.drawable.ic_calendar_updated_gray),
        contentDescription = null,
        modifier = Modifier.clickable(onClick = { onClick() }),
        tint = CareTheme.colors.onSurface
    )
}

/**
 * Previews the cancelable state: a Date with a cancel callback, which shows the reset icon.
 */
@Preview
@Composable
private fun DatePickerInputPreview() {
    CareTheme(theme = Theme.Theme1) {
        DatePickerInputView(text = DatePickerText.Date(
            title = "Start date",
            text = "13 June 2021"
        ), onCancelClick = {})
    }
}

/**
 * Previews the placeholder state: with no cancel callback, the calendar icon shows.
 */
@Preview
@Composable
private fun DatePickerInputPlaceholderPreview() {
    CareTheme(theme = Theme.Theme1) {
        DatePickerInputView(text = DatePickerText.Placeholder("Start date"))
    }
}
