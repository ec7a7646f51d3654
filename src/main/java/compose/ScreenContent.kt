package compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.embedded.ui.EmbeddedContent
import com.drarivia.embedded.ui.main.WebEmbeddedActivity

/** Whole-screen Compose content of several activities, by kind: 13 is the embedded web screen. */
class ScreenContent(val target: Any?, val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            13 -> {
                {
                    val activity = target as WebEmbeddedActivity
                    MaterialTheme {
                        EmbeddedContent(rememberScaffoldState(), activity, 1).invoke(currentComposer, 0)
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
        // A composable lambda runs as a function of the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
