/*
 * Asks for the child's birth month as typed digits and lets the step go on only once they read as
 * a month no later than the current one. The digits live in state held by the step object, and
 * Footer checks them again on each recomposition.
 */
package secondstep

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel
import com.drarivia.seeker.R
import enrollmentstep.EnrollmentStep
import enrollmentstep.NextButton
import java.time.YearMonth
import jobscreens.DigitsField
import kotlinx.coroutines.CoroutineScope
import stepheader.StepHeader

/** Who needs care: the child's birth month (MMyyyy), which goes on once it is a month that has come. */
class SecondStep : EnrollmentStep {
    override val header = StepHeader(R.string.paj_who_title)
    /**
     * Holds the digits as typed; it starts empty, so Next is off until a full month is entered.
     */
    private val month = mutableStateOf("")

    @Composable
    override fun Content(scope: CoroutineScope) {
        // The limit of 6 fits the six digits of MMyyyy. Each edit replaces the whole value.
        DigitsField(month.value, stringResource(R.string.paj_birth_month_label), 6) { month.value = it }
    }

    @Composable
    override fun Footer(onNext: () -> Unit) {
        val model: SolmeNixViewModel = viewModel()
        // Any parse failure gives false, such as too few digits or a month of 13. The current
        // month passes because only a later month is refused. With an MMyyyy formatter, "012020"
        // passes and "132020" fails.
        val valid = runCatching { !YearMonth.parse(month.value, model.monthFormatter).isAfter(YearMonth.now()) }.getOrDefault(false)
        NextButton(valid, onNext)
    }
}
