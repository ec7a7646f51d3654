package hf

import androidx.compose.runtime.Composable
import com.drarivia.patternlib.compose.ui.components.alert.FloatingAlertModalBasic

/** Compose helpers that the compiler merged into one class (a static bucket): only the members their callers use. */
object c_2 {

    /** A message dialog: its title and text, with OK; OK or a tap outside calls [onDismiss]. */
    @JvmStatic
    @Composable
    fun MessageAlert(title: String, text: String, onDismiss: () -> Unit) {
        FloatingAlertModalBasic(title = title, message = text, onClick = onDismiss, onDismissRequest = onDismiss)
    }
}
