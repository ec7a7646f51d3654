/*
 * Draws a full-width tappable banner with a share icon and a localized label, and hands every tap
 * to the caller's callback without any press ripple. The preview function renders the same banner
 * inside CareTheme with a click callback that does nothing.
 */
package com.drarivia.member.view.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import memberres.Drawables
import sharedres.Strings

@Composable
fun ShareProfileBanner(shareMyProfileClicked: () -> Unit) {
    // Modifier order matters here: clip comes before background, so the rectangular fill is cut to
    // 12dp rounded corners. Clickable comes before padding, so the padded area also takes taps.
    // remember keeps one interaction source across recompositions, and the null indication means a
    // press shows no visual feedback.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(color = Neutral.Background.Latte.color, shape = RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { shareMyProfileClicked() }
            )
            .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
    ) {
        // The icon is drawn at its own intrinsic size rather than being stretched by the row.
        Image(
            painter = painterResource(Drawables.ic_raf_share),
            contentDescription = "Share icon",
            modifier = Modifier.wrapContentSize()
        )
        // Fixed 12dp gap between the icon and the label.
        Spacer(modifier = Modifier.width(12.dp))
        // The label comes from the shared string resources and uses the theme's body1 style, so it
        // changes with locale and theme.
        Text(
            text = stringResource(Strings.share_my_profile),
            modifier = Modifier.wrapContentSize(),
            style = CareTheme.typography.body1
        )
    }
}

/**
 * Shows the banner with an empty click lambda, so tapping it in a preview has no effect.
 */
@Composable
fun ShareMyProfilePreview() {
    CareTheme {
        ShareProfileBanner {}
    }
}
