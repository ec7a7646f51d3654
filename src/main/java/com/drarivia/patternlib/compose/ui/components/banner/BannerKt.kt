package com.drarivia.patternlib.compose.ui.components.banner

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * A banner that renders information/successfulcases/warnings/etc ... to the user.
 *
 * BannerType color and icon would already be set base on the type specified
 *
 * @param modifier [Modifier] to apply to this composable
 * @param bannerType [BannerType] that renders an image background color that contains banner type image and background color
 * @param text [String] text that is displayed on the banner
 * @param cornerRadius [Dp] to apply
 * @param title [String]? title if any to display on the banner
 * @param minHeight [Dp] minimum height for the banner. There is no guaranteed max height
 */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    bannerType: BannerType,
    text: String,
    cornerRadius: Dp = 0.dp,
    title: String? = null,
    minHeight: Dp = 94.dp
) {
    // Background, icon, corner radius, title and minimum height all come from BaseBanner. This
    // function only supplies the body content.
    BaseBanner(
        modifier = modifier,
        bannerType = bannerType,
        cornerRadius = cornerRadius,
        title = title,
        minHeight = minHeight,
    ) {
        // Uses body3 so the plain banner's text matches the link variant's text style.
        Text(
            modifier = Modifier.testTag(Banner.BannerTextTestTag),
            text = text,
            style = CareTheme.typography.body3
        )
    }
}

/**
 * Informational type with a title, for previewing the default 94.dp minimum height and zero corner
 * radius.
 */
@Preview
@Composable
private fun Preview() {
    Banner(
        bannerType = BannerType.INFORMATIONAL,
        text = "Message test",
        title = "Title"
    )
}
