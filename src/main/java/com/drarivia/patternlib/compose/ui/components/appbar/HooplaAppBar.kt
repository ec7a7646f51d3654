/*
 * Wraps a Material TopAppBar with an optional back arrow button and a slot for caller content. The
 * bar's height is held between 56 and 300 dp. The same background colour is painted behind the
 * TopAppBar and by it. The TopAppBar's own content padding is removed so the inner Box spans the
 * full bar. The back button sits at the centre-start, while the content box fills the whole bar
 * and is placed by the caller's alignment and padding.
 */
package com.drarivia.patternlib.compose.ui.components.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * Test tag strings for UI tests; HooplaAppBar writes the same literals into its testTag modifiers.
 */
object HooplaAppBar {

    const val TestTag = "HooplaAppBarTestTag"
    const val TestTagBackButton = "HooplaAppBarTestTagBackButton"
}

@Composable
fun HooplaAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    elevation: Dp = 0.dp,
    onBackPress: (() -> Unit)? = null,
    iconColor: Color = CareTheme.colors.icon,
    contentAlignment: Alignment = Alignment.TopCenter,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit = {}
) {
    // Applied before the caller's modifier, so the caller's size requests are held to this range:
    // a requested height of 400 dp, for instance, is measured as 300 dp.
    val tagModifier = Modifier
        .heightIn(min = 56.dp, max = 300.dp)
        .testTag("HooplaAppBarTestTag")
    Box(modifier = Modifier.background(backgroundColor, RectangleShape)) {
        TopAppBar(
            modifier = tagModifier.then(modifier),
            backgroundColor = backgroundColor,
            elevation = elevation,
            contentPadding = PaddingValues(0.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                if (onBackPress != null) {
                    IconButton(
                        onClick = onBackPress,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .testTag("HooplaAppBarTestTagBackButton")
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_hoopla_back_arrow),
                            contentDescription = stringResource(R.string.back_button_description),
                            tint = iconColor
                        )
                    }

                }
                // This box fills the whole bar and is laid out after the button, so it overlaps
                // the button's area; any room for the button has to come from contentPadding.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding),
                    contentAlignment = contentAlignment
                ) {
                    content()
                }
            }
        }
    }
}

/**
 * The 56 dp preview height matches the bar's minimum height.
 */
@Preview(widthDp = 360, heightDp = 56, showBackground = true)
@Composable
private fun PreviewWithBackButton() {
    HooplaAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = CareTheme.colors.appBarBackground,
        onBackPress = { },
        content = {
            Text(
                text = "Hoopla video player",
                style = CareTheme.typography.headline4
            )
        }
    )
}

/**
 * With no back press handler no button is placed, and the title sits at the top centre of the
 * full-width bar.
 */
@Preview(widthDp = 360, heightDp = 56, showBackground = true)
@Composable
private fun PreviewWithNoBackButtonAndContent() {
    HooplaAppBar(
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = CareTheme.colors.appBarBackground,
        content = {
            Text(
                text = "Hoopla video player",
                style = CareTheme.typography.headline4
            )
        }
    )
}
