/*
 * Builds the dialog card that the floating alert modals share. A Compose Dialog hosts a rounded
 * Surface, and inside it a Column stacks the title, an optional message and the caller's content
 * slot. Callers add buttons through the ColumnScope content lambda. The dialog reports a back
 * press or an outside tap through onDismissRequest.
 */
package com.drarivia.patternlib.compose.ui.components.alert

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * The default dismiss handler is a no-op. Because the dialog shows for as long as this composable
 * stays in composition, an outside tap then leaves it open until the caller removes it.
 */
@Composable
fun BaseFloatingAlertModal(
    modifier: Modifier = Modifier,
    title: String,
    message: String? = null,
    backgroundColor: Color = CareTheme.colors.background,
    contentColor: Color = CareTheme.colors.onBackground,
    onDismissRequest: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        // The 8dp horizontal padding comes after fillMaxWidth, so the card keeps an 8dp gap on
        // each side inside the dialog window. The test tag lets UI tests find the card.
        Surface(
            modifier = modifier
                .testTag("FloatingAlertModalTag")
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(24.dp),
            color = backgroundColor,
            contentColor = contentColor,
            border = null
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is capped at two lines, and any text past that is cut off.
                Text(
                    text = title,
                    modifier = Modifier.testTag("FloatingAlertModalTitleTag"),
                    color = CareTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = CareTheme.typography.headline2,
                )

                // The 8dp spacer sits inside let, so a null message drops both the gap and the
                // text, leaving only 24dp between the title and the content.
                message?.let {
                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = it,
                        modifier = Modifier.testTag("FloatingAlertModalMessageTag"),
                        color = CareTheme.colors.onBackground,
                        textAlign = TextAlign.Center,
                        maxLines = 3,
                        style = CareTheme.typography.body2,
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

                // This runs in the Column's scope, so the caller's items are centred and take the
                // Surface's contentColor as their default colour.
                content()
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    BaseFloatingAlertModal(
        modifier = Modifier.fillMaxWidth(),
        title = "Test One",
        message = "This is a test and this is supposed to be a very long or super short text having useful information or just random information without any real purpose, your choice but you can always try to use this text to provide meaningful information",
        content = {

        }
    )
}
