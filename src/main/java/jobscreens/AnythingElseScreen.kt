/*
 * Shows a single free-text step inside the shared step frame. The text is read from and written to
 * the view model's textState, so it survives in the model rather than in this composable.
 */
package jobscreens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.drarivia.postajob.R
import com.drarivia.postajob.anythingelse.AnythingElseViewModel

/** The post-a-job step "anything else your caregiver should know": free text, kept in the step's view model. */
@Composable
fun AnythingElseScreen(model: AnythingElseViewModel, onPrevious: () -> Unit, onNext: () -> Unit) {
    StepScreen(stringResource(R.string.paj_anything_else_title), onPrevious, onNext) {
        // No nextEnabled is passed, so Next stays enabled even while the field is empty; each
        // keystroke replaces textState's value whole.
        OutlinedTextField(
            value = model.textState.value,
            onValueChange = { model.textState.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(stringResource(R.string.paj_anything_else_hint)) }
        )
    }
}
