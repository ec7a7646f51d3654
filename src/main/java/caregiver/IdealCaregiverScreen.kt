/*
 * Holds no state itself: taps and keystrokes go out through callbacks, and the screen redraws only
 * when its caller passes back an updated state.
 */
package caregiver

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.drarivia.postajob.R
import jobscreens.OptionRow
import jobscreens.StepScreen

/** The post-a-job step "your ideal caregiver is": six qualities to pick, and a note. */
@Composable
fun IdealCaregiverScreen(
    state: IdealCaregiverState,
    onOptionSelected: (Int) -> Unit,
    onTextChanged: (String) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit
) {
    StepScreen(stringResource(R.string.paj_ideal_caregiver_title), onPrevious, onNext) {
        // Each row's array index also reads state.picked, so picked needs an entry for every
        // quality or indexing throws.
        stringArrayResource(R.array.paj_caregiver_qualities).forEachIndexed { index, quality ->
            OptionRow(quality, state.picked[index]) { onOptionSelected(index) }
        }
        // Typed text shows only once the caller returns a state carrying it.
        OutlinedTextField(value = state.note, onValueChange = onTextChanged, modifier = Modifier.fillMaxWidth())
    }
}
