package enrollmentstep

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarivia.seeker.R
import kotlinx.coroutines.CoroutineScope
import stepheader.StepHeader
import text.ResourceText

/** One step of the child-care enrollment: its heading, its answers and the button that goes on. */
interface EnrollmentStep {
    val header: StepHeader

    @Composable
    fun Content(scope: CoroutineScope)

    /** Next, which goes on when the step's answers allow it. */
    @Composable
    fun Footer(onNext: () -> Unit) {
        NextButton(true, onNext)
    }
}

/** A step's error under its answer: a ResourceText, or the server's message. */
@Composable
fun StepError(error: Any?) {
    if (error != null) {
        Text(if (error is ResourceText) error.get(LocalContext.current) else error.toString())
    }
}

@Composable
fun NextButton(enabled: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.next))
    }
}
