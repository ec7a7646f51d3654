/*
 * Draws a rounded tile with a border, an icon above a one-line label, and a tap action on the
 * whole tile. Surface supplies the shape, colour and border. Inside it, a clickable Box fills the
 * tile and centres a padded Column that holds the icon and the auto-sizing text, both loaded from
 * resource ids.
 */
package com.drarivia.patternlib.compose.ui.components.verticalselector

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.autoresizetext.AutoResizeText

import androidx.compose.ui.layout.ContentScale

@Composable
fun VerticalIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    backgroundColor: Color = CareTheme.colors.surface,
    onClick: () -> Unit = {},
) {
    // The tile is at least 104dp on each side when the parent allows it, and it can grow beyond
    // that.
    Surface(
        modifier = modifier.sizeIn(minWidth = 104.dp, minHeight = 104.dp),
        shape = RoundedCornerShape(16.dp),
        color = backgroundColor,
        border = BorderStroke(width = 1.dp, color = Neutral.Grey.C400.color)
    ) {
        // clickable sits on a Box that fills the Surface, so the whole tile takes taps, not just
        // the icon or label. Surface clips that content to the rounded shape.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            // The 8dp padding keeps the content clear of the 1dp border, and Arrangement.Center
            // centres the icon and label vertically.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // contentDescription is null, so the label is the only text describing the tile.
                // Crop fills the 48dp box and can trim the drawable's edges.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Crop
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Passes body3's size as the starting fontSize, 10sp as minFontSize and a single
                // line to AutoResizeText.
                AutoResizeText(
                    text = stringResource(id = textRes),
                    color = BrandPrimary.Navy.C900.color,
                    fontSize = CareTheme.typography.body3.fontSize,
                    minFontSize = 10.sp,
                    style = CareTheme.typography.body3,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * The preview uses the default surface colour and a no-op click.
 */
@Preview
@Composable
private fun Preview() {
    VerticalIconButton(
        iconRes = R.drawable.ic_enrollment_child_care,
        textRes = R.string.friday
    )
}
