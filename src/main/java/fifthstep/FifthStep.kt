/*
 * Shows an e-mail field tied to CreateFreeAccViewModel, submits it on Next and advances only on
 * success. Content and Footer each call viewModel(), which returns the one instance per class kept
 * by the nearest ViewModelStoreOwner, so typing and submitting share state.
 */
package fifthstep

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.drarivia.seeker.R
import com.drarivia.seeker.enrollment.childCareEnrollment.steps.createFreeAcc.CreateFreeAccViewModel
import enrollmentstep.EnrollmentStep
import enrollmentstep.NextButton
import enrollmentstep.StepError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import result.ResultError
import result.ResultSuccess
import stepheader.StepHeader

/** The free account's e-mail address: Next checks it and goes on once it is taken, or shows why not. */
class FifthStep : EnrollmentStep {
    override val header = StepHeader(R.string.create_account)

    @Composable
    override fun Content(scope: CoroutineScope) {
        val model: CreateFreeAccViewModel = viewModel()
        // Before the flow's first emission, the field shows a default CreateFreeAccUi.
        val state = model.uiState.collectAsState(CreateFreeAccViewModel.CreateFreeAccUi()).value
        OutlinedTextField(state.email, model::onEmailChanged, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.login_email_hint)) })
        // Gets null, so no error shows, unless the result is a ResultError.
        StepError((state.result as? ResultError)?.value)
    }

    @Composable
    override fun Footer(onNext: () -> Unit) {
        val model: CreateFreeAccViewModel = viewModel()
        // This scope is cancelled when Footer leaves composition, and a pending submission is
        // cancelled with it.
        val scope = rememberCoroutineScope()
        NextButton(model.isFormValid.collectAsState(false).value) {
            scope.launch {
                model.submitEmail()
                // The state is read once after submitEmail returns. Any result other than
                // ResultSuccess keeps the user on this step.
                if (model.uiState.first().result is ResultSuccess<*>) onNext()
            }
        }
    }
}
