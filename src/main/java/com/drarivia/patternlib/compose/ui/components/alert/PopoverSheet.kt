package com.drarivia.patternlib.compose.ui.components.alert

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.buttons.FlexButtonOutlined
import com.drarivia.patternlib.compose.ui.components.buttons.LinkButton
import com.drarivia.patternlib.compose.ui.components.buttons.ButtonColors

/**
 * A composable function that represents a popover sheet with custom content, title, message, primary action button,
 * secondary action button, and an optional icon.
 *
 * @param modifier [Modifier] to be applied to the layout of the sheet.
 * @param icon An optional [ImageVector] to display as an icon at the top of the sheet.
 * @param title The title text displayed in the sheet.
 * @param message An optional message text displayed in the sheet.
 * @param primaryAction The configuration for the primary action button. See [PopoverSheetPrimaryAction].
 * @param secondaryAction An optional configuration for the secondary action button. See [PopoverSheetSecondaryAction].
 * @param sheetState The state of the [ModalBottomSheetLayout], controlling its visibility and interactions.
 * @param content The screen content displayed behind the sheet, provided as a composable lambda.
 */
@Composable
fun PopoverSheet(
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    title: String,
    message: String? = null,
    primaryAction: PopoverSheetPrimaryAction,
    secondaryAction: PopoverSheetSecondaryAction? = null,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    content: @Composable () -> Unit,
) {
    // The sheet holds the popover body, and content is the screen underneath it; sheetState
    // decides whether the sheet is hidden or shown.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetContent = {
            Column(
                Modifier
                    .testTag(PopoverSheetTestTag.SheetTag)
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon and the 24dp gap after it are added only when an icon is given, so the
                // sheet with no icon starts directly at the title.
                icon?.let {
                    // Color.Unspecified leaves the vector's own colors untouched instead of
                    // tinting it one color.
                    Icon(
                        imageVector = it,
                        contentDescription = null,
                        modifier = Modifier
                            .width(104.dp)
                            .testTag(PopoverSheetTestTag.IconTag),
                        tint = Color.Unspecified
                    )
                    Spacer(Modifier.height(24.dp))
                }
                // The title is cut to one line, so long titles are truncated while the message
                // below may wrap freely.
                Text(
                    modifier = Modifier.testTag(PopoverSheetTestTag.TitleTag),
                    text = title,
                    style = CareTheme.typography.headline2,
                    color = CareTheme.colors.text,
                    maxLines = 1
                )
                // The 8dp gap sits inside the null check, so a missing message leaves no stray
                // space under the title.
                message?.let {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        modifier = Modifier.testTag(PopoverSheetTestTag.MessageTag),
                        text = it,
                        style = CareTheme.typography.body2,
                        color = CareTheme.colors.text
                    )
                }
                // This 24dp gap is always present, keeping the same spacing above the primary
                // button whether or not a message is shown.
                Spacer(Modifier.height(24.dp))
                FlexButtonOutlined(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(PopoverSheetTestTag.PrimaryActionTag),
                    text = primaryAction.text,
                    onClick = primaryAction.onClick,
                    buttonColors = ButtonColors(
                        primaryAction.buttonBackgroundColor,
                        primaryAction.buttonPressedBackgroundColor,
                        primaryAction.buttonBackgroundColor,
                        primaryAction.buttonContentColor
                    ),
                    textStyle = CareTheme.typography.button1,
                    contentPadding = PaddingValues(
                        start = 24.dp,
                        top = 8.dp,
                        end = 24.dp,
                        bottom = 8.dp
                    )
                )
                // Spacer and link button appear together only when a secondary action exists, so
                // nothing trails the primary button otherwise.
                secondaryAction?.let {
                    Spacer(Modifier.height(8.dp))
                    LinkButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(PopoverSheetTestTag.SecondaryActionTag),
                        text = it.text,
                        onClick = it.onClick
                    )
                }
            }
        },
        sheetBackgroundColor = CareTheme.colors.surface,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetState = sheetState,
        content = {
            content()
        }
    )
}

@Composable
private fun PopoverSheetPreview() {
    // The state starts Expanded here so the sheet body is visible in the preview instead of hidden
    // by default.
    PopoverSheet(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        title = "Test One",
        message = "This is a test and this is supposed to be a very long or super short text having useful information or just random information without any real purpose, your choice but you can always try to use this text to provide meaningful information",
        primaryAction = PopoverSheetPrimaryAction(
            "Normal",
            onClick = {},
        ),
        secondaryAction = null,
        sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded),
    ) {
    }
}
