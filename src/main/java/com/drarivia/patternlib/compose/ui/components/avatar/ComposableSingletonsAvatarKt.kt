/*
 * Holds one shared composable lambda that draws a loading spinner tagged "LoadingTestTag" for UI
 * tests.
 */
package com.drarivia.patternlib.compose.ui.components.avatar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The lambda's BoxScope receiver is what makes align(Alignment.Center) available, so it can only
 * be invoked inside a Box.
 */
internal object ComposableSingletonsAvatarKt {
    // Loading indicator centered inside the image loader's box
    internal val lambda1: @Composable BoxScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .testTag("LoadingTestTag")
                .align(Alignment.Center)
                .wrapContentSize()
        )
    }
}
