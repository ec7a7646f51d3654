/*
 * Stacks a headline3 main line over an optional body3 sub line, both start-aligned. The column and
 * each line carry tags from BaseLargePillText so tests can find them.
 */
@file:JvmName("BaseLargePillTextKt")

package com.drarivia.patternlib.compose.ui.components.largepill

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme

@Composable
fun BaseLargePillText(
    text: String,
    subText: String? = null,
) {
    Column(
        modifier = Modifier.testTag(BaseLargePillText.TestTag),
    ) {
        Text(
            text = text,
            modifier = Modifier.testTag(BaseLargePillText.TestTagText),
            textAlign = TextAlign.Start,
            style = CareTheme.typography.headline3,
        )

        // A null subText leaves out both the 4 dp spacer and the sub line, so its test tag is
        // absent. An empty string still draws both.
        if (subText != null) {
            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = subText,
                modifier = Modifier.testTag(BaseLargePillText.TestTagSubText),
                textAlign = TextAlign.Start,
                style = CareTheme.typography.body3,
            )
        }
    }
}

@Composable
private fun Preview() {
    // This previews both lines, so the spacer and the subtext tag are shown.
    BaseLargePillText(text = "Testing text", subText = "Testing subText")
}
