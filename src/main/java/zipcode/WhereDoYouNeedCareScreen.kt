package zipcode

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.drarivia.postajob.R
import jobscreens.DigitsField
import jobscreens.StepScreen
import location.ZipCodeState

/** The post-a-job step "where do you need care": a five-digit ZIP code turns Next on; close leaves the steps for home. */
@Composable
fun WhereDoYouNeedCareScreen(state: ZipCodeState, onZipCodeChanged: (String) -> Unit, onBack: () -> Unit, onClose: () -> Unit, onNext: () -> Unit) {
    val zip = remember(state) { mutableStateOf(state.zipCode) }
    StepScreen(stringResource(R.string.paj_where_title), onBack, onNext, zip.value.length == 5) {
        DigitsField(zip.value, stringResource(R.string.paj_zip_label), 5) {
            zip.value = it
            onZipCodeChanged(it)
        }
        TextButton(onClick = onClose) { Text(stringResource(R.string.paj_close)) }
    }
}
