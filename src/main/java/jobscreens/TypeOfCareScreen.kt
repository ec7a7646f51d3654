/*
 * Offers the kinds of care from a string array as option rows, lets one be picked, and enables
 * Next only once a pick exists.
 */
package jobscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.drarivia.postajob.R

/** The post-a-job step "what type of care": one kind picked, then Next. */
@Composable
fun TypeOfCareScreen(onNext: () -> Unit, onPrevious: () -> Unit) {
    // The pick lives only in this composable's remembered state, so it is not handed to onNext and
    // is reset if the screen leaves composition.
    val picked = remember { mutableStateOf<String?>(null) }
    StepScreen(stringResource(R.string.paj_type_of_care_title), onPrevious, onNext, picked.value != null) {
        for (kind in stringArrayResource(R.array.paj_types_of_care)) {
            // Tapping the picked kind again keeps it picked, so a pick can be moved but never
            // cleared.
            OptionRow(kind, picked.value == kind) { picked.value = kind }
        }
    }
}
