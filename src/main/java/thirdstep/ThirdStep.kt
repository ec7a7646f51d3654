/*
 * Shows the step's two choices as rows and keeps the tapped one. The footer's next button lets the
 * user go on only after a pick.
 */
package thirdstep

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.drarivia.seeker.R
import enrollmentstep.EnrollmentStep
import enrollmentstep.NextButton
import jobscreens.OptionRow
import kotlinx.coroutines.CoroutineScope
import stepheader.StepHeader

/** When care is needed: recurring or one time, one of them picked before going on. */
class ThirdStep : EnrollmentStep {
    override val header = StepHeader(R.string.paj_when_title)
    /**
     * Holds the picked option's string id, where 0 means none because resource ids are never 0.
     * Being Compose state, a change redraws both rows and the footer.
     */
    private val picked = mutableStateOf(0)

    @Composable
    override fun Content(scope: CoroutineScope) {
        for (option in listOf(R.string.paj_when_recurring, R.string.paj_when_one_time)) {
            OptionRow(stringResource(option), picked.value == option) { picked.value = option }
        }
    }

    @Composable
    override fun Footer(onNext: () -> Unit) {
        NextButton(picked.value != 0, onNext)
    }
}
