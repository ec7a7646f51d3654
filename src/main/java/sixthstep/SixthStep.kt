/*
 * Defines the enrollment step that asks for free-form extra notes: a header with its title and an
 * outlined text field. The field's text lives in SixthStepViewModel's state flow. Each keystroke
 * writes the new value into the flow, and collecting the flow feeds that value back into the
 * field.
 */
package sixthstep

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import com.drarivia.seeker.R
import enrollmentstep.EnrollmentStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import stepheader.StepHeader

/** Anything else the caregiver should know, in the family's own words (it may stay empty). */
class SixthStep : EnrollmentStep {
    override val header = StepHeader(R.string.paj_anything_else_title)

    @Composable
    override fun Content(scope: CoroutineScope) {
        // viewModel() returns the instance kept by the surrounding ViewModelStoreOwner, so the
        // typed text outlives recomposition for as long as that owner lives.
        val model: SixthStepViewModel = viewModel()
        OutlinedTextField(model.text.collectAsState().value, { model.text.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.paj_anything_else_hint)) })
    }
}

/** The words of the step "anything else". */
class SixthStepViewModel : ViewModel() {
    /**
     * It starts as the empty string.
     */
    val text = MutableStateFlow("")
}
