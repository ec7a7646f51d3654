package progress

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/** A spinner over the flow while its state is visible; dismissing it (back, a tap outside) calls [onDismiss]. */
@Composable
fun ProgressOverlay(state: ProgressState, onDismiss: () -> Unit) {
    if (state.isVisible) {
        Dialog(onDismissRequest = onDismiss) { CircularProgressIndicator() }
    }
}
