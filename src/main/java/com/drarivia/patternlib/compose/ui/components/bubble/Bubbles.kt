/*
 * Draws chat bubbles as rounded Compose Surfaces with padded text. MessageBubble picks a grey or
 * blue background from MessageType. MessageBubbleBlank is a white variant with an outline.
 * SystemMessageBubble places an icon beside a title and body, and nests a MessageBubbleBlank below
 * them when extra text is given. The code holds no state of its own; colors come from the Neutral
 * and BrandSecondary palettes and text styles from CareTheme.
 */
package com.drarivia.patternlib.compose.ui.components.bubble

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drarivia.patternlib.compose.R
import com.drarivia.patternlib.compose.config.BrandSecondary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme

@Composable
fun MessageBubble(
    modifier: Modifier = Modifier,
    text: String,
    incoming: MessageType,
) {
    // animateColorAsState moves toward a new target whenever incoming changes between
    // recompositions, so switching from Incoming to Outgoing fades grey into blue instead of
    // snapping.
    val color1 by animateColorAsState(
        when (incoming) {
            MessageType.Incoming -> Neutral.Grey.C100.color
            MessageType.Outgoing -> BrandSecondary.Blue.C100.color
        },
    )

    // Clipping to the 32.dp shape before Surface paints keeps both the background and the text
    // inside the rounded corners.
    Surface(
        modifier = modifier.clip(RoundedCornerShape(32.dp)),
        color = color1,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            style = CareTheme.typography.body2,
        )
    }
}

@Composable
fun MessageBubbleBlank(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The target is constant, so no animation ever runs here and the value is always the white
    // palette color.
    val color1 by animateColorAsState(
        Neutral.Grey.CWhite.color,
    )

    // clip and border use the same 32.dp shape, so the 1.dp grey outline follows the clipped
    // corners exactly.
    Surface(
        modifier = modifier
            .clip(RoundedCornerShape(32.dp))
            .border(1.dp, Neutral.Grey.C400.color, RoundedCornerShape(32.dp)),
        color = color1,
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
            style = CareTheme.typography.body2,
        )
    }
}

/**
 * Renders each bubble once with sample text, including a system bubble that has a title but no
 * nested blank message.
 */
@Composable
private fun Preview() {
    MessageBubble(
        text = "Hello there!",
        incoming = MessageType.Incoming,
    )
    SystemMessageBubble(
        icon = R.drawable.ic_example_icon_message_bubble_system,
        textTitle = "Headline text",
        textBody = "Body or informative text",
    )
    MessageBubbleBlank(text = "Test Blank")
}

@Composable
fun SystemMessageBubble(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    textTitle: String = "",
    textBody: String,
    textMessageBlank: String = "",
) {
    val color1 by animateColorAsState(Neutral.Grey.C100.color)
    Surface(
        modifier = modifier.clip(RoundedCornerShape(32.dp)),
        color = color1,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.padding(12.dp),
            ) {
                // Unspecified tint keeps the drawable's own colors
                Icon(painter = painterResource(id = icon), contentDescription = null, tint = Color.Unspecified)
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(start = 12.dp),
                ) {
                    // The default empty title leaves out the headline row entirely.
                    if (textTitle.isNotEmpty()) {
                        Text(
                            text = textTitle,
                            style = CareTheme.typography.headline5,
                        )
                    }
                    // fontSize overrides the size from the info1 style and depends on whether a
                    // title is shown. With "Headline text" as the title, the body drops to 12.sp
                    // as secondary text. With no title, it grows to 18.sp and becomes the main
                    // line.
                    Text(
                        text = textBody,
                        style = CareTheme.typography.info1,
                        fontSize = if (textTitle.isNotEmpty()) 12.sp else 18.sp,
                    )
                }
            }

            // The nested white bubble appears only for non-empty textMessageBlank. The padding
            // keeps it 8.dp below the icon row and inset from the grey edges.
            if (textMessageBlank.isNotEmpty()) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 12.dp),
                ) {
                    MessageBubbleBlank(
                        text = textMessageBlank,
                    )
                }
            }

        }

    }

}
