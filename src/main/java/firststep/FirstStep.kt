/*
 * Edits the ZIP code in WhereDoYouNeedCareViewModel's state. On Next, it copies the code into the
 * enrollment member info before advancing.
 */
package firststep

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.BaseActivity
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel
import com.drarivia.seeker.R
import enrollmentstep.EnrollmentStep
import enrollmentstep.NextButton
import jobscreens.DigitsField
import kotlinx.coroutines.CoroutineScope
import location.ZipCodeState
import stepheader.StepHeader

/** Where care is needed: the five digits of the ZIP code, which become the enrollment's. */
class FirstStep : EnrollmentStep {
    override val header = StepHeader(R.string.paj_where_title)

    @Composable
    override fun Content(scope: CoroutineScope) {
        val model: WhereDoYouNeedCareViewModel = viewModel()
        val zip = model.state.collectAsState().value.zipCode
        // Each edit replaces the whole state with a new ZipCodeState. The 5 matches the length
        // Next requires.
        DigitsField(zip, stringResource(R.string.paj_zip_label), 5) { model.state.value = ZipCodeState(it) }
    }

    @Composable
    override fun Footer(onNext: () -> Unit) {
        val model: WhereDoYouNeedCareViewModel = viewModel()
        val zip = model.state.collectAsState().value.zipCode
        // Enabled only at exactly five characters: "0213" keeps it off, and "02139" turns it on.
        NextButton(zip.length == 5) {
            // Throws NullPointerException if the component or its memberInfo is unset, and onNext
            // is then not reached.
            BaseActivity.component!!.enrollmentDataModel.memberInfo!!.zipCode = zip
            onNext()
        }
    }
}
