/*
 * Shows a modal action sheet: a dialog whose window is pinned to the bottom of the screen, holding
 * an optional title and then one tappable row per option. Each option's text colour comes from its
 * ActionSheetOption subtype, and dotted dividers go only between options. The ActionSheet object
 * holds the test tags; option and divider tags get the option's index appended. Tapping an option
 * only runs that option's callback, so the sheet stays on screen until the caller stops composing
 * it.
 */
package com.drarivia.patternlib.compose.ui.components.alert

import android.view.Gravity
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.BrandSecondary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.shape.DottedShape

/**
 * An Action Sheet is a modal prompt indicating that the user must give a callback.
 *
 * @param modifier Modifier
 * @param title Content title / label
 * @param backgroundColor Background color of container composable
 * @param contentColor Color of children content
 * @param options Option list
 * @param onDismiss Dialog onDismissRequest callback
 */
@Composable
fun ActionSheet(
    modifier: Modifier = Modifier,
    title: String? = null,
    backgroundColor: Color = CareTheme.colors.surface,
    contentColor: Color = CareTheme.colors.onSurface,
    options: List<ActionSheetOption> = emptyList(),
    onDismiss: () -> Unit,
) {
    // With default DialogProperties, a back press or a tap outside the sheet calls onDismiss.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties()) {
        // Inside Dialog content, the composition's view sits in the dialog window's layout, whose
        // parent exposes the Window. Casting gives access to that Window so its gravity can be
        // changed.
        val dialogWindowProvider = LocalView.current.parent as DialogWindowProvider
        // Anchor the dialog window to the bottom of the screen
        dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
        // The caller's modifier is applied only to this Surface, not to the inner column or rows.
        Surface(
            modifier = modifier
                .testTag(ActionSheet.Tag),
            shape = RoundedCornerShape(24.dp),
            color = backgroundColor,
            contentColor = contentColor
        ) {
            // The column fills the width of the surface, and its
            // height follows the title and options.
            Column(
                modifier = Modifier
                    .testTag(ActionSheet.ContainerTag)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // A null title leaves out the header row entirely. An empty string still draws the
                // grey header band.
                if (title != null) {
                    Text(
                        modifier = Modifier
                            .testTag(ActionSheet.TitleTag)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(Neutral.Grey.C100.color)
                            .padding(horizontal = 32.dp, vertical = 20.dp),
                        text = title,
                        color = BrandPrimary.Navy.C900.color,
                        textAlign = TextAlign.Center,
                        style = CareTheme.typography.headline3
                    )
                }
                // With an empty list, only the title (if any) is shown. The index feeds the
                // per-row test tags and the divider check below.
                options.forEachIndexed { index, actionSheetOption ->
                    val optionColor = when (actionSheetOption) {
                        is ActionSheetOption.Destructive -> {
                            // This when is exhaustive over the sealed class, so adding a new
                            // ActionSheetOption subtype requires a new colour branch here.
                            BrandPrimary.Red.C800.color
                        }
                        is ActionSheetOption.Normal -> {
                            BrandSecondary.Blue.C700.color
                        }
                        is ActionSheetOption.Neutral -> {
                            BrandPrimary.Navy.C900.color
                        }
                    }
                    // The click modifier comes before the padding, so the whole padded row (at
                    // least 64dp tall) is the touch target, not just the text.
                    Text(
                        modifier = Modifier
                            .testTag(ActionSheet.OptionTag + index)
                            .fillMaxWidth()
                            .heightIn(min = 64.dp)
                            .clickable(onClick = actionSheetOption.onClick)
                            .padding(horizontal = 32.dp, vertical = 20.dp),
                        text = actionSheetOption.title,
                        color = optionColor,
                        textAlign = TextAlign.Center,
                        style = CareTheme.typography.headline3
                    )
                    // A divider is added only after rows that have a successor. With 3 options,
                    // indices 0 and 1 pass (1 < 3, 2 < 3), index 2 fails (3 < 3), giving two
                    // dividers.
                    if (index + 1 < options.size) {
                        // Padding is applied before the background, so the 1dp dotted line is
                        // drawn inset 16dp from each side.
                        Spacer(
                            modifier = Modifier
                                .testTag(ActionSheet.DividerTag + index)
                                .fillMaxWidth()
                                .height(1.dp)
                                .padding(horizontal = 16.dp)
                                .background(Neutral.Grey.C300.color, DottedShape(4.dp))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Tests use these tags to find nodes. Option and divider tags are prefixes joined with the row
 * index, e.g. OptionTag + 0 gives "ActionSheetOptionTag_0".
 */
@VisibleForTesting
object ActionSheet {
    const val Tag = "ActionSheetTag"

    const val ContainerTag = "ActionSheetContainerTag"

    const val TitleTag = "ActionSheetTitleTag"

    const val OptionTag = "ActionSheetOptionTag_"

    const val DividerTag = "ActionSheetDividerTag_"
}


@Preview(
    showSystemUi = false, showBackground = true,
)
@Composable
private fun ActionSheetPreview() {
    // The preview passes no options and an empty dismiss lambda, so it shows only the title row.
    ActionSheet(
        modifier = Modifier.fillMaxWidth(),
        title = "Test One"
    ) { }
}
