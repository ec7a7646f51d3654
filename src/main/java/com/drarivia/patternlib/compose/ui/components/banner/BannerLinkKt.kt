package com.drarivia.patternlib.compose.ui.components.banner

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.link.LinkTextHandler
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * A banner that renders information/successfulcases/warnings/etc ... to the user.
 *
 * BannerType color and icon would already be set base on the type specified
 *
 * @param modifier [Modifier] to apply to this composable
 * @param bannerType [BannerType] that renders an image background color that contains banner type image and background color
 * @param linkTextHandler [LinkTextHandler]
 * @param cornerRadius [Dp] to apply
 * @param title [String]? title if any to display on the banner
 * @param minHeight [Dp] minimum height for the banner. There is no guaranteed max height
 */
@Composable
fun BannerLink(
    modifier: Modifier = Modifier,
    bannerType: BannerType,
    linkTextHandler: LinkTextHandler,
    cornerRadius: Dp = 0.dp,
    title: String? = null,
    minHeight: Dp = 94.dp
) {
    // Shares the BaseBanner frame with Banner. Only the body differs, being clickable link text
    // here.
    BaseBanner(
        modifier = modifier,
        bannerType = bannerType,
        cornerRadius = cornerRadius,
        title = title,
        minHeight = minHeight,
    ) {
        // Receives a bare Modifier, so the banner's modifier stays on the outer frame and is not
        // applied to the text as well.
        LinkText(
            linkTextHandler = linkTextHandler,
            modifier = Modifier
        )
    }
}

/**
 * Shows the handler's styled text and forwards each tap's character offset to the handler. The
 * handler decides which span, if any, was hit.
 */
@Composable
fun LinkText(linkTextHandler: LinkTextHandler, modifier: Modifier = Modifier) {
    // Calls text() on every recomposition, so the displayed string always matches the handler's
    // current state.
    ClickableText(
        text = linkTextHandler.text(),
        modifier = modifier.testTag(BannerLink.BannerTextLinkTestTag),
        style = CareTheme.typography.body3,
        onClick = { linkTextHandler.handleOnClick(it) }
    )
}

/**
 * Preview with a title and mixed plain and linked segments, to check wrapping and styling.
 */
@Preview
@Composable
private fun Preview() {
    BannerLink(
        bannerType = BannerType.INFORMATIONAL,
        linkTextHandler = previewLinkTextHandler(),
        title = "Title"
    )
}

/**
 * The link callbacks do nothing, so taps in the preview have no effect.
 */
@Composable
private fun previewLinkTextHandler(): LinkTextHandler {
    return LinkTextHandler.Builder()
        .add("By joining, you agree to the ")
        .add("privacy policy", tag = "policy", url = "https://google.com/policy"
        ) { _: String, _: String ->

        }
        .add(" and ")
        .add(
            "terms",
            tag = "terms",
            url = "https://google.com/terms"
        ) { _: String, _: String ->

        }
        .add(" terms of use ")
        .build()
}
