/*
 * Renders a centred, full-width headline from the string resource given at construction, padded
 * 16dp on every side. With the default of 0 it emits nothing.
 */
package stepheader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.drarivia.patternlib.compose.ui.CareTheme

/** The heading over an enrollment step: its question (none before the flow's first step is shown). */
class StepHeader(private val titleRes: Int = 0) {
    @Composable
    fun Render() {
        // Zero means no title, and stringResource would throw on that id, so the check comes
        // first.
        if (titleRes != 0) {
            Text(
                text = stringResource(titleRes),
                style = CareTheme.typography.headline3,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
        }
    }
}
