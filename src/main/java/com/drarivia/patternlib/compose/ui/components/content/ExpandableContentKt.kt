/*
 * Draws a collapsible section: a header row holding a title and an arrow button, and below it a
 * body shown only while a local expanded flag is true. The flag is seeded once from the expanded
 * argument. Clicking the arrow flips it, which recomposes the icon, its description and the body's
 * visibility together. Test tags from the ExpandableContent object go on the root column, the
 * title and the icon so UI tests can find them.
 */
package com.drarivia.patternlib.compose.ui.components.content

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.IconButton
import com.drarivia.patternlib.compose.ui.CareTheme

@Composable
fun ExpandableContent(
    modifier: Modifier = Modifier,
    title: String,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = CareTheme.typography.headline4,
    overflow: TextOverflow = TextOverflow.Clip,
    content: @Composable () -> Unit,
    expanded: Boolean = false
) {
    // Because remember has no key, the expanded argument only sets the first value. Later changes
    // from the caller do not reset this state, so after the first composition only the icon button
    // changes it.
    var expandedValueState by remember { mutableStateOf(expanded) }

    // Recomputed on each recomposition, so the arrow points up while the section is open and down
    // while it is closed.
    val arrow = if(expandedValueState) {
        Icons.Filled.KeyboardArrowUp
    }else {
        Icons.Filled.KeyboardArrowDown
    }

    Column(modifier = modifier.testTag(ExpandableContent.ExpandableComponentTestTag)) {
        Row(
            modifier = Modifier.heightIn(min = 48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(24.dp))
            // weight(1f) gives the title all the width left after the 24 dp spacer and the icon
            // button. Long titles then wrap or clip according to maxLines and overflow, and the
            // button stays in the row.
            Text(
                text = title,
                modifier = Modifier
                    .testTag(ExpandableContent.ExpandableTitleTestTag)
                    .fillMaxWidth()
                    .padding(vertical = 12.dp)
                    .weight(1f),
                maxLines = maxLines,
                overflow = overflow,
                style = style
            )
            AnimatedVisibility(
                visible = true,
                enter = fadeIn(animationSpec = tween(durationMillis = 500)),
                exit = fadeOut(animationSpec = tween(durationMillis = 500))
            ) {
                IconButton(onClick = { expandedValueState = !expandedValueState }) {
                    Icon(imageVector = arrow, contentDescription = if (expandedValueState) "Icon arrow up" else "Icon arrow down", modifier = Modifier.testTag(ExpandableContent.ExpandableIconTestTag))
                }
            }
        }

        // Inside a Column this uses the column-scoped default transitions, so the body fades and
        // expands vertically when shown and shrinks when hidden.
        AnimatedVisibility(visible = expandedValueState) {
            content()
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // expanded = true makes the preview render with the body already open.
    ExpandableContent(
        title = "Test title",
        content = {
            Text(
                text = "hola como estas sijds ",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp, vertical = 8.dp),
                style = CareTheme.typography.body2
            )
        },
        expanded = true
    )
}
