/*
 * Exposes three composable content lambdas as static JVM fields on one shared object, so each
 * lambda is created once and reused. The first fills its space with a white box, clipped to the
 * theme's small shape, holding 50 numbered rows. The other two emit nothing.
 */
package com.drarivia.patternlib.compose.ui.components.underover

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsUnderOverKt {
    // Sample content: a full-size box holding a column of 50 numbered rows.
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.White, MaterialTheme.shapes.small),
        ) {
            Column {
                // Labels run from 0 to 49, and every label, the last included, is followed by a 16
                // dp spacer, so the column ends with a gap.
                for (index in 0 until 50) {
                    Text(text = index.toString(), color = Color.Black)
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }

    /**
     * Empty content that draws nothing when invoked.
     */
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {}

    @JvmField
    val `lambda-3`: @Composable () -> Unit = {}
}
