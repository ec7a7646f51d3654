/*
 * Shows a password field and any error, both bound to FinishAccountViewModel's uiState. Next asks
 * the model to submit the password and moves on only if that succeeds. Content and Footer each
 * call viewModel() in the same owner, so they share one model and one state.
 */
package seventhstep

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.viewmodel.compose.viewModel
import com.drarivia.seeker.R
import com.drarivia.seeker.enrollment.childCareEnrollment.steps.finishAccount.FinishAccountViewModel
import enrollmentstep.EnrollmentStep
import enrollmentstep.NextButton
import enrollmentstep.StepError
import finish.FinishUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import stepheader.StepHeader

/** The password that finishes the free account: Next makes the account at the server, or shows why not. */
class SeventhStep : EnrollmentStep {
    override val header = StepHeader(R.string.create_account)

    @Composable
    override fun Content(scope: CoroutineScope) {
        val model: FinishAccountViewModel = viewModel()
        // The empty, error-free, not-loading state is shown until uiState's first value arrives.
        val state = model.uiState.collectAsState(FinishUiState("", null, false)).value
        OutlinedTextField(state.data, model::onPasswordChanged, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.login_password_hint)) }, visualTransformation = PasswordVisualTransformation())
        // The error comes from the model's state, so it stays shown until the model clears it.
        StepError(state.error)
    }

    @Composable
    override fun Footer(onNext: () -> Unit) {
        val model: FinishAccountViewModel = viewModel()
        val scope = rememberCoroutineScope()
        // Only the loading flag is needed here, to keep a second submit from starting while one is
        // running.
        val loading = model.uiState.collectAsState(FinishUiState("", null, false)).value.isLoading
        NextButton(!loading) {
            // The coroutine runs in Footer's scope and is cancelled if Footer leaves the
            // composition. Then onNext is not called even if the account was made. A false answer
            // keeps the step, and the model's state carries the error.
            scope.launch { if (model.submitPassword()) onNext() }
        }
    }
}
