/*
 * Renders a single-choice dropdown field: an optional label, a rounded bordered box with the
 * current text or a placeholder and an arrow button, a menu of string items, and an optional
 * helper line. Dropdown turns isEnabled and isError into a DropdownState, whose colours style the
 * border and every text, and DropdownContent draws the row inside the box. One remembered expanded
 * flag is shared by the box click, the arrow button, menu dismissal and item clicks. A pick is
 * only reported through onItemSelected, and the shown text always comes from the text parameter,
 * so the caller must pass the chosen item back to display it.
 */
package com.drarivia.patternlib.compose.ui.components.dropdown

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.ui.CareTheme

internal object Dropdown {

    /**
     * The Column in Dropdown applies the same string as a literal, so the two values must be
     * changed together.
     */
    const val TestTag = "DropdownTestTag"
}

/**
 * label and helper are drawn only when they are non-null. text is shown only while enabled; a null
 * text or a disabled field shows the placeholder instead.
 */
@Composable
fun Dropdown(
    modifier: Modifier = Modifier,
    placeholder: String,
    items: List<String>,
    text: String? = null,
    label: String? = null,
    helper: String? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    onItemSelected: (String) -> Unit = {},
) {
    // Survives recomposition but is private to this call, so no caller can open or close the menu.
    var expanded by remember { mutableStateOf(false) }
    // Disabled is checked first: isEnabled false with isError true gives Disabled, so no red
    // border or red helper appears.
    val dropdownState = when {
        isEnabled.not() -> DropdownState.Disabled
        isError -> DropdownState.Error
        else -> DropdownState.Active
    }
    Column(modifier = modifier.testTag("DropdownTestTag")) {
        label?.let {
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = dropdownState.labelColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CareTheme.typography.headline4,
            )
        }
        // White box with 12dp corners and a 1dp border in the state's border colour, which is red
        // only in Error.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
            border = BorderStroke(1.dp, dropdownState.borderColor),
            elevation = 0.dp,
        ) {
            // A tap anywhere in the box toggles the menu, and with isEnabled false the click does
            // nothing.
            Box(modifier = Modifier.fillMaxWidth()
                .clickable(enabled = isEnabled) { expanded = !expanded },
            ) {
                // Passing null while disabled makes a disabled field show the placeholder in its
                // placeholder colour, even if text was set.
                DropdownContent(
                    text = if (isEnabled) text else null,
                    placeholder = placeholder,
                    dropdownState = dropdownState,
                    isEnabled = isEnabled,
                    onClick = { expanded = !expanded },
                )
                // Anchor for the menu
                Box(modifier = Modifier.align(
                    Alignment.BottomEnd,
                )) {
                    // Replaces only the medium shape, which the Material DropdownMenu uses for its
                    // surface, so the menu gets the same 12dp corners as the field.
                    MaterialTheme(
                        shapes = MaterialTheme.shapes.copy(
                            medium = RoundedCornerShape(12.dp),
                        ),
                    ) {
                        // The menu is anchored to the bottom-end box and shifted 8dp down. A tap
                        // outside it or back sets expanded to false.
                        DropdownMenu(expanded = expanded,
                            onDismissRequest = {
                                expanded = false
                            },
                            offset = DpOffset(x = 0.dp, y = 8.dp),
                        ) {
                            // Adds one row per string, in list order. An empty list gives an empty
                            // menu, and duplicate strings give rows that report the same value.
                            items.forEach {
                                // Closes the menu first, then hands the item's string to the
                                // caller.
                                DropdownMenuItem(onClick = {
                                    expanded = false
                                    onItemSelected(it)
                                }
                                ) {
                                    // Each item's text is wrapped in its own CareTheme call inside
                                    // the menu.
                                    CareTheme {
                                        Text(
                                            text = it,
                                            modifier = Modifier
                                                .padding(horizontal = 8.dp),
                                            color = BrandPrimary.Navy.C900.color,
                                            style = CareTheme.typography.body2,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Uses the state's helper colour: grey when Active, a lighter grey when Disabled, red in
        // Error.
        helper?.let {
            Text(
                text = helper,
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                color = dropdownState.helperColor,
                style = CareTheme.typography.info1,
            )
        }
    }
}

/**
 * Lays out a row at least 48dp tall: a 16dp leading gap, the text, then the arrow button. A null
 * text shows the placeholder in placeholderColor, and any other text uses textColor.
 */
@Composable
private fun DropdownContent(
    text: String? = null,
    placeholder: String,
    dropdownState: DropdownState,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text all width the icon leaves free, keeping the arrow at the end.
        // Long text is cut to one line with an ellipsis.
        Text(
            text = text ?: placeholder,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .weight(1f),
            color = if (text == null) dropdownState.placeholderColor else dropdownState.textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CareTheme.typography.body1)
        // Toggles the same flag as the box click and is disabled together with the field.
        IconButton(onClick = onClick,
            enabled = isEnabled,
        ) {
            Icon(imageVector = Icons.Outlined.KeyboardArrowDown,
                contentDescription = "IconButton",
            )
        }
    }
}

/**
 * Shows an enabled dropdown with three options and no text, so the placeholder is displayed.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun Private() {
    CareTheme {
        Dropdown(placeholder = "Placeholder",
            items = listOf("Option1", "Option 2", "Option 3"),
        )
    }
}
