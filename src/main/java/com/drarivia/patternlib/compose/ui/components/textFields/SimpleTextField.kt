package com.drarivia.patternlib.compose.ui.components.textFields

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.drarivia.patternlib.compose.config.BrandPrimary
import com.drarivia.patternlib.compose.config.Neutral
import com.drarivia.patternlib.compose.link.hasLinks
import com.drarivia.patternlib.compose.link.linkifyTextError
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.patternlib.compose.ui.components.textFields.transformation.EmptyTransformation
import com.drarivia.patternlib.compose.ui.components.textFields.transformation.TextTransformation
import com.drarivia.patternlib.compose.ui.components.textFields.util.TextFieldWatcher

/**
 * Test tags for locating the simple field's text, error and helper nodes.
 */
object SimpleTextField {
    const val TextTestTag = "SimpleTextFieldText"
    const val ErrorMessageTestTag = "SimpleTextFieldError"
    const val HelperMessageTestTag = "SimpleTextFieldHelp"
}

@Composable
private fun ErrorText(
    errorMessage: String,
    onErrorLinkClick: (String) -> Unit = {}
) {
    // Messages with links are drawn as clickable text, so taps can be mapped to a link. Other
    // messages use plain red text.
    if (errorMessage.hasLinks()) {
        // Keyed on the callback, so a new onErrorLinkClick replaces the handler instead of keeping
        // the first one.
        val errorHandler = remember(onErrorLinkClick) {
            { link: String -> onErrorLinkClick(link) }
        }
        val linkedHandler = errorMessage.linkifyTextError(onClick = errorHandler)
        // A click reports a character offset. linkedHandler turns that offset into the link under
        // it.
        ClickableText(
            text = linkedHandler.text(),
            modifier = Modifier.testTag("SimpleTextFieldError"),
            style = CareTheme.typography.info1
        ) { position ->
            linkedHandler.handleOnClick(position)
        }
    } else {
        // Both branches use the same test tag, so tests find the error the same way with or
        // without links.
        Text(
            text = errorMessage,
            modifier = Modifier.testTag("SimpleTextFieldError"),
            color = BrandPrimary.Red.C800.color,
            style = CareTheme.typography.info1
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // Local state stands in for the caller, because the field only shows what is passed back
    // through onValueChange.
    var textState by remember { mutableStateOf("Testing") }
    SimpleTextField(
        value = textState,
        label = "Testing Text Field",
        onValueChange = {
            textState = it
        }
    )
}

/**
 * This component is a simple single-line text field.
 *
 * @param value the value of TextField.
 * @param label the label of the TextField.
 * @param placeholder the placeholder of the TextField.
 * @param helperMessage the helper message of the TextField.
 * @param errorMessage the error message of the TextField.
 * @param leadingIcon the icon at the left of the TextField.
 * @param trailingIcon the icon at the end of the TextField.
 * @param isError the state of the Error flag of the TextField.
 * @param isEnabled the state of the Enabled of the TextField.
 * @param keyboardOptions the state of the Keyboard of the TextField.
 * @param keyboardActions the state of the keyboardActions of the TextField.
 * @param transformation the transformation of the TextField, default [EmptyTransformation].
 * @param onValueChange the callback that is triggered when the input service updates
 * @param afterTextChangedTriggerTime the time in millisecond that will be trigger the afterTextChanged,
 * default 1000.
 * @param afterTextChanged the callback that is triggered passed the [afterTextChangedTriggerTime] time.
 * @param onErrorLinkClick A callback fired when the link in an error was clicked into an error message
 * created with a link.
 * @param modifier the modifier to apply to this layout.
 */
@Composable
fun SimpleTextField(
    value: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    helperMessage: String? = null,
    errorMessage: String? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    isEnabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    transformation: TextTransformation = EmptyTransformation,
    onValueChange: (String) -> Unit,
    afterTextChangedTriggerTime: Long = 1000L,
    afterTextChanged: ((String) -> Unit)? = null,
    onErrorLinkClick: (String) -> Unit = {}
) {
    // Remembered without keys, so the watcher keeps the afterTextChangedTriggerTime from the first
    // composition; it calls the onValueChange and afterTextChanged of the latest composition.
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    val currentAfterTextChanged by rememberUpdatedState(afterTextChanged)
    val textFieldWatcher = remember {
        TextFieldWatcher(
            afterTextChangedTriggerTime = afterTextChangedTriggerTime,
            onTextChanged = { currentOnValueChange(it) },
            afterTextChanged = afterTextChanged?.let { { text: String -> currentAfterTextChanged?.invoke(text) } }
        )
    }
    // The indicator colors below are all transparent, so this border is the only visual sign of
    // the error state.
    val borderColor = if (isError) BrandPrimary.Red.C800.color else Neutral.Grey.C300.color
    // An empty value skips the transformation, so an empty field has nothing to format or insert.
    val visualTransformation = if (value.isEmpty()) EmptyTransformation else transformation
    // Only the initial value seeds this state. Later changes to value reach the field through the
    // copy below, while this state keeps the selection and composition between recompositions.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(value)) }
    // Keep the stored selection/composition but always show the caller's text
    val textFieldValue = textFieldValueState.value.copy(text = value)

    Column(modifier = modifier) {
        TextField(
            value = textFieldValue,
            onValueChange = {
                if (transformation.validate(it.text)) {
                    // An accepted edit is stored whole, so the cursor and IME composition follow
                    // the user's input. The caller's text is still shown until it passes back a
                    // new value.
                    textFieldValueState.value = it
                    // The caller is told about the change only through the watcher, which calls
                    // onValueChange and afterTextChanged.
                    textFieldWatcher.onTextChange(it.text)
                } else if (textFieldValue.text != it.text) {
                    // A rejected edit puts back the caller's text with the previous selection, so
                    // the invalid input never stays in the field. If the text is unchanged, the
                    // edit was only a selection or composition change. Such an edit is dropped
                    // when validation fails.
                    textFieldValueState.value = textFieldValue
                }
            },
            modifier = Modifier
                .testTag("SimpleTextFieldText")
                .fillMaxWidth()
                .height(64.dp)
                .border(1.dp, borderColor, RoundedCornerShape(12.dp)),
            enabled = isEnabled,
            label = label?.let { { Text(text = it, style = CareTheme.typography.body3) } },
            placeholder = placeholder?.let { { Text(text = it, style = CareTheme.typography.body1) } },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = visualTransformation.transformation,
            textStyle = CareTheme.typography.headline3,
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
        // The padded box is added when either message exists. If isError is true but errorMessage
        // is null, the box stays empty.
        if (helperMessage != null || errorMessage != null) {
            Box(
                Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 12.dp
                )
            ) {
                // While isError is true, the helper message is hidden even if no error message is
                // given.
                if (isError) {
                    if (errorMessage != null) {
                        ErrorText(
                            errorMessage = errorMessage,
                            onErrorLinkClick = onErrorLinkClick
                        )
                    }
                } else {
                    if (helperMessage != null) {
                        Text(
                            text = helperMessage,
                            modifier = Modifier.testTag("SimpleTextFieldHelp"),
                            style = CareTheme.typography.info1
                        )
                    }
                }
            }
        }
    }
}
