/*
 * Provides a bordered multi-line text input that can reject edits, with either a helper line or an
 * error line beneath it. The caller owns the text through value and onValueChange. The composable
 * keeps a remembered TextFieldValue only for the cursor and selection, and overlays the caller's
 * text on it at every recomposition. Each edit must pass the transformation's validate before it
 * is accepted. The same transformation supplies the visual transformation used for display, and
 * the border colour animates between red and grey as isError changes.
 */
package com.drarivia.patternlib.compose.ui.components.textFields

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.textFields.transformation.EmptyTransformation
import com.drarivia.patternlib.compose.ui.components.textFields.transformation.TextTransformation

/**
 * Test tag names for the field and its message lines; the composable below writes the same strings
 * as literals, so renaming only one side breaks tests that look them up.
 */
internal object MultiLineTextField {
    const val MultiTextTestTag = "MultiLineTextFieldText"
    const val MultiErrorMessageTestTag = "MultiLineTextFieldError"
    const val MultiHelperMessageTestTag = "MultiLineTextFieldHelp"
}

@Composable
fun MultiLineTextField(
    value: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    helperMessage: String? = null,
    errorMessage: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    transformation: TextTransformation = EmptyTransformation,
    onValueChange: (String) -> Unit
) {
    // Used only as the border colour: the red shade while isError is true, light grey otherwise,
    // animated on each change.
    val counterColor by animateColorAsState(
        if (isError) BrandPrimary.Red.C800.color else Neutral.Grey.C300.color
    )
    // Remembered without a key, so it is built once from the first value; later values arrive
    // through the copy below, which keeps cursor and selection when the text is changed from
    // outside.
    var textFieldValueState by remember {
        mutableStateOf(
            TextFieldValue(
                text = value
            )
        )
    }
    // The caller's text always overrides the stored text, so an edit shows only after the caller
    // passes it back as value.
    val textFieldValue = textFieldValueState.copy(text = value)
    Column {
        // The caller's modifier comes first, so its size (the preview passes full width and 200dp
        // height) bounds the field, and the 12dp rounded border is drawn around that area.
        TextField(
            value = textFieldValue,
            onValueChange = {
                // Invalid input is rejected by restoring the last accepted value
                if (transformation.validate(it.text)) {
                    // An accepted edit stores the whole value, including selection, but reports
                    // only the text upward.
                    textFieldValueState = it
                    onValueChange(it.text)
                } else if (textFieldValue.text != it.text) {
                    // For a rejected edit that changed the text, the last merged value is stored
                    // again, keeping the old text and cursor; a rejected edit with identical text,
                    // such as a cursor move, is dropped, so its selection change is not stored.
                    textFieldValueState = textFieldValue
                }
            },
            modifier = modifier
                .testTag("MultiLineTextFieldText")
                .border(1.dp, counterColor, RoundedCornerShape(12.dp)),
            textStyle = CareTheme.typography.headline3,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            visualTransformation = transformation.transformation,
            label = label?.let {
                {
                    // Label and placeholder slots stay null when their strings are null, so
                    // TextField omits them instead of drawing empty text.
                    Text(
                        text = it
                    )
                }
            },
            placeholder = placeholder?.let {
                {
                    Text(
                        text = it,
                        style = CareTheme.typography.body2
                    )
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = TextFieldDefaults.textFieldColors(
                textColor = BrandPrimary.Navy.C900.color,
                backgroundColor = Color.White,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                focusedLabelColor = Neutral.Grey.C700.color,
                unfocusedLabelColor = Neutral.Grey.C700.color
            )
        )

        // The row appears when either message is present, even if it is not the one isError
        // selects; for example, isError true with only helperMessage shows an empty padded box.
        AnimatedVisibility(visible = helperMessage != null || errorMessage != null) {
            Box(modifier = Modifier.padding(start = 16.dp, end = 12.dp)) {
                // isError decides which message is shown: the error text only while true, the
                // helper text only while false.
                if (isError) {
                    errorMessage?.let {
                        Text(
                            text = it,
                            modifier = Modifier.testTag("MultiLineTextFieldError"),
                            color = BrandPrimary.Red.C800.color
                        )
                    }
                } else {
                    helperMessage?.let {
                        Text(
                            text = it,
                            modifier = Modifier.testTag("MultiLineTextFieldHelp")
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview keeps the text in local state and feeds it back as value, the round trip the field
 * needs to display accepted edits.
 */
@GridPrePreviews
@Composable
private fun Preview() {
    var textState by remember { mutableStateOf("") }
    val modifierWidth = Modifier.fillMaxWidth().height(200.dp)
    MultiLineTextField(
        value = textState,
        modifier = modifierWidth,
        placeholder = "Tell us about the problem you need help with, and special you need test.",
        onValueChange = {
            textState = it
        }
    )
}
