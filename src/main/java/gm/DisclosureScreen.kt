/*
 * Draws the continuous-monitoring disclosure from a DisclosureUiState as one scrollable column:
 * title, body, then a full-width button that calls onContinue and is disabled while submitting is
 * true.
 */
package gm

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.drarivia.safety.R
import com.drarivia.sdk.caremodules.CareSdkClient
import gg.DisclosureUiState

/**
 * The continuous-monitoring disclosure: its title and body, and the button that gives the consent (off while it
 * is being sent).
 */
@Composable
fun DisclosureScreen(uiState: DisclosureUiState, region: String, session: CareSdkClient, onContinue: () -> Unit) {
    // verticalScroll comes before padding, so the 24dp padding lies inside the scrolled content
    // and scrolls with it instead of framing the viewport.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp)) {
        Text(text = uiState.disclosure.title, style = MaterialTheme.typography.h6)
        Text(text = uiState.disclosure.body, modifier = Modifier.padding(top = 16.dp))
        // Disabling the button while submitting keeps a second tap from calling onContinue again
        // before the consent send finishes.
        Button(onClick = onContinue, enabled = !uiState.submitting, modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
            Text(text = stringResource(R.string.cm_disclosure_continue))
        }
    }
}
