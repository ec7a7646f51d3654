/*
 * Builds the embedded screen's composable body as a plain function of composer and change flags.
 * Each call picks a content lambda by mode and runs it with the caller's composer. A non-zero mode
 * draws a full-size Surface with the theme background and, inside it, invokes a fresh instance in
 * mode 0. Mode 0 draws a Scaffold that passes its inner padding to TextWatcherAdapter.
 */
package app.embedded.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.content.TextWatcherAdapter
import com.drarivia.embedded.ui.main.WebEmbeddedActivity

/**
 * Mode 0 shows the scaffold, any other mode shows the full size surface holding it.
 */
class EmbeddedContent(
    val scaffoldState: ScaffoldState,
    val activity: WebEmbeddedActivity,
    val mode: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (mode) {
            0 -> {
                {
                    Scaffold(scaffoldState = scaffoldState) { padding: PaddingValues ->
                        TextWatcherAdapter(activity, 10).invoke(padding, currentComposer, 0)
                    }
                }
            }
            else -> {
                {
                    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                        // The nesting goes only one level deep because the nested instance always
                        // uses mode 0. For example, mode 1 gives a Surface holding a Scaffold,
                        // never a second Surface.
                        EmbeddedContent(scaffoldState, activity, 0).invoke(currentComposer, 0)
                    }
                }
            }
        }
        // A composable lambda runs as a function of the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
