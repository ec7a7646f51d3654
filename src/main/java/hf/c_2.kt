package hf

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import com.drarivia.patternlib.compose.ui.components.alert.FloatingAlertModalBasic

/** Compose helpers that the compiler merged into one class (a static bucket): only the members their callers use. */
object c_2 {

    /** Runs [effect] after each composition that is applied (Compose's SideEffect). */
    @JvmStatic
    @Composable
    fun g(effect: () -> Unit) = SideEffect(effect)

    /** A column of the content, in the modifier's bounds. */
    @JvmStatic
    @Composable
    fun h(modifier: Modifier, content: @Composable (ColumnScope) -> Unit) {
        Column(modifier) { content(this) }
    }

    /** A message dialog: its title and text, with OK; OK or a tap outside calls [onDismiss]. */
    @JvmStatic
    @Composable
    fun i(title: String, text: String, onDismiss: () -> Unit) {
        FloatingAlertModalBasic(title = title, message = text, onClick = onDismiss, onDismissRequest = onDismiss)
    }
}
