package children

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel
import com.drarivia.postajob.R
import java.time.YearMonth
import jobscreens.DigitsField
import jobscreens.StepScreen

/**
 * The post-a-job step "who needs care": the child's birth month, typed as MMyyyy and read with the view model's
 * formatter; Next turns on once it is a month that is not in the future.
 */
@Composable
fun WhoNeedsCareScreen(model: SolmeNixViewModel, onNext: () -> Unit, onPrevious: () -> Unit) {
    val month = remember { mutableStateOf("") }
    val valid = runCatching { !YearMonth.parse(month.value, model.monthFormatter).isAfter(YearMonth.now()) }.getOrDefault(false)
    StepScreen(stringResource(R.string.paj_who_title), onPrevious, onNext, valid) {
        DigitsField(month.value, stringResource(R.string.paj_birth_month_label), 6) { month.value = it }
    }
}
