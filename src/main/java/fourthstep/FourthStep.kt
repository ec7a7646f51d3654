/*
 * Enrollment step that shows three option rows under its header and keeps the toggled-on ones in
 * Compose state, as a set of string resource ids.
 */
package fourthstep

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.drarivia.seeker.R
import enrollmentstep.EnrollmentStep
import jobscreens.OptionRow
import kotlinx.coroutines.CoroutineScope
import stepheader.StepHeader

/** What applies to the family: any of the options, each picked or not by a tap. */
class FourthStep : EnrollmentStep {
    override val header = StepHeader(R.string.paj_select_anything_title)
    private val picked = mutableStateOf(emptySet<Int>())

    @Composable
    override fun Content(scope: CoroutineScope) {
        for (option in listOf(R.string.paj_option_work_from_home, R.string.paj_option_pets, R.string.paj_option_smoke_free)) {
            OptionRow(stringResource(option), option in picked.value) {
                // Assigns a new set instead of mutating the old one, so the state sees a change
                // and the rows recompose.
                picked.value = if (option in picked.value) picked.value - option else picked.value + option
            }
        }
    }
}
