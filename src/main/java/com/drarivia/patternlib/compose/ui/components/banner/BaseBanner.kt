/*
 * Draws the shared banner frame. A box is filled with the banner type's color and rounded by the
 * corner radius. Inside it, a padded row holds the type's icon, a spacer, and a column with an
 * optional title above the caller's content. Banner and BannerLink both pass their text through
 * that content slot, so layout changes here affect both.
 */
package com.drarivia.patternlib.compose.ui.components.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme

object BaseBanner {
    const val BannerTitleTestTag = "BannerTitleTestTag"
}

/**
 * The content runs inside a Row, so it receives RowScope and callers can use row modifiers such as
 * weight.
 */
@Composable
fun BaseBanner(
    modifier: Modifier = Modifier,
    bannerType: BannerType,
    cornerRadius: Dp = 0.dp,
    title: String? = null,
    minHeight: Dp = 94.dp,
    content: @Composable RowScope.() -> Unit
) {
    // defaultMinSize sets only a floor: with the default 94.dp the banner is at least 94.dp tall
    // but grows with a long title or text.
    Box(
        modifier = modifier
            .background(color = bannerType.backgroundColor, shape = RoundedCornerShape(cornerRadius))
            .defaultMinSize(minHeight = minHeight)
    ) {

        // Centering matters when minHeight is larger than the row: a row measuring 60.dp with its
        // padding leaves 17.dp above and below in a 94.dp box.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.Center)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(bannerType.icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )

            Spacer(modifier = Modifier.size(24.dp))

            Column {
                // With a null title nothing is drawn, so the content starts at the top of the
                // column.
                if (title != null) {
                    // This literal equals BaseBanner.BannerTitleTestTag, so tests that look up
                    // that constant find this title.
                    Text(
                        text = title,
                        modifier = Modifier.testTag("BannerTitleTestTag"),
                        style = CareTheme.typography.headline6
                    )
                }

                // The caller's content is laid out in a row below the optional title
                Row {
                    content()
                }
            }
        }
    }
}

@Composable
private fun Preview() {
    Banner(
        bannerType = BannerType.INFORMATIONAL,
        text = "Message test",
        title = "Title"
    )
}
