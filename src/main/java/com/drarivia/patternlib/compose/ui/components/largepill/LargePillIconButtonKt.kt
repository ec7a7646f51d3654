/*
 * Draws a large pill button with a drawable icon beside its main and optional sub text. The click
 * callback, enabled flag and BUTTON type go to BaseLargePill, whose content slot gets a 48dp icon,
 * an 8dp spacer and BaseLargePillText in that order, with tags from LargePillIconButton on the
 * pill and the icon.
 */
@file:JvmName("LargePillIconButtonKt")

package com.drarivia.patternlib.compose.ui.components.largepill

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.R

/**
 * @param iconRes icon resource id
 * @param text The main text of the pill button
 * @param subText The optional sub text of the pill button
 * @param enabled whether this composable is clickable & enabled
 * @param onClick click callback
 */
@Composable
fun LargePillIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    text: String,
    subText: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The tag is chained after the caller's modifier, so the caller's sizing still applies.
    BaseLargePill(
        modifier = modifier.testTag(LargePillIconButton.TestTag),
        type = LargePillType.BUTTON,
        onClick = onClick,
        enabled = enabled,
    ) {
        // The icon is forced to 48 by 48 dp and carries its own tag, separate from the pill's.
        val iconModifier = Modifier.testTag(LargePillIconButton.TestTagIcon).width(48.dp).height(48.dp)
        // A null content description marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = iconModifier,
        )
        Spacer(modifier = Modifier.width(8.dp))
        BaseLargePillText(
            text = text,
            subText = subText,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    LargePillIconButton(
        modifier = Modifier.fillMaxWidth(),
        iconRes = R.drawable.ic_start_half,
        text = "Button",
        subText = "Book care for your unexpected or short-term child care needs",
        onClick = {},
    )
}
