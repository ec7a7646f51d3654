/*
 * Lays out the common frame for a post-a-job step, plus two answer controls to place inside it.
 * StepScreen stacks the title, the caller's content and a Back/Next row. OptionRow and DigitsField
 * are meant to go in that content. None of them hold state: callers pass current values in and
 * receive changes back through callbacks.
 */
package jobscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarivia.postajob.R

/** One post-a-job step: its question, its answers, and Back and Next (Next only once the answers allow it). */
@Composable
fun StepScreen(
    title: String,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    nextEnabled: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title)
        // Content runs in the Column's scope, so its children sit between the title and the
        // buttons with the same 12dp gaps.
        content()
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onPrevious) { Text(stringResource(R.string.paj_back)) }
            // Only Next is gated by nextEnabled; Back is always enabled.
            Button(onClick = onNext, enabled = nextEnabled) { Text(stringResource(R.string.paj_next)) }
        }
    }
}

/** An answer that is picked or not, by a tap. */
@Composable
fun OptionRow(label: String, selected: Boolean, onClick: () -> Unit) {
    androidx.compose.foundation.layout.Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // The new checked value is ignored and only the tap is reported, so whether a row toggles,
        // stays on or moves the pick elsewhere is decided by the caller's selected value.
        androidx.compose.material3.Checkbox(checked = selected, onCheckedChange = { onClick() })
        Text(label)
    }
}

/** A field of digits only, at most maxLength of them, under its label. */
@Composable
fun DigitsField(value: String, label: String, maxLength: Int, onValueChange: (String) -> Unit) {
    // Input is cleaned before the caller sees it: typing or pasting "12a34" with maxLength 3 gives
    // "1234" after the digit filter, then "123" after take.
    androidx.compose.material3.OutlinedTextField(
        value = value,
        onValueChange = { onValueChange(it.filter(Char::isDigit).take(maxLength)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(
            keyboardType = androidx.compose.ui.text.input.KeyboardType.Number
        )
    )
}
