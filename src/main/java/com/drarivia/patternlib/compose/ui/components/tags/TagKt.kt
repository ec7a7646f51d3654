/*
 * Draws a small label: a box with 4dp rounded corners filled with the TagType's background colour,
 * holding text in that type's text colour and font weight. The box carries the shared test tag
 * from the Tag object so UI tests can find it. A private preview shows a Custom type built from a
 * neutral background colour and black normal-weight text.
 */
@file:JvmName("TagKt")

package com.drarivia.patternlib.compose.ui.components.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme

@Composable
private fun Preview() {
    Tag(
        text = "Booking confirmed",
        type = TagType.Custom(
            backgroundColor = Neutral.Background.Yellow.color,
            textColor = Color.Black,
            fontWeight = FontWeight.Normal
        ),
    )
}

@Composable
fun Tag(
    text: String,
    type: TagType,
) {
    // Background is applied before padding, so the rounded fill also covers the 4dp horizontal
    // inset; swapping the two would leave the padded edges unfilled.
    Box(
        Modifier
            .background(color = type.background, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp)
            .testTag(Tag.TestTag),
        contentAlignment = Alignment.TopStart
    ) {
        // Only colour and weight come from the TagType; size and the rest of the style come from
        // the theme's tag typography.
        Text(
            text = text,
            color = type.text,
            fontWeight = type.weight,
            style = CareTheme.typography.tag,
        )
    }
}
