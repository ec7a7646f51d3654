package selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.drarivia.postajob.R
import jobdetails.SelectAnythingState
import jobscreens.OptionRow
import jobscreens.StepScreen

/** The post-a-job step "select anything that applies to you": a tap picks an option or takes it back. */
@Composable
fun SelectAnythingScreen(
    state: SelectAnythingState,
    onOptionSelected: (Int) -> Unit,
    onOptionRemoved: (Int) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit
) {
    StepScreen(stringResource(R.string.paj_select_anything_title), onPrevious, onNext) {
        for (option in state.options) {
            val picked = option in state.selected
            OptionRow(stringResource(option), picked) { if (picked) onOptionRemoved(option) else onOptionSelected(option) }
        }
    }
}
