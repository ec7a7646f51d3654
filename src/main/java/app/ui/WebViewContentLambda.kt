package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.patternlib.compose.ui.CareTheme

/**
 * The web screen's Compose content, by mode. (Its compiled form spelled the Box and AndroidView calls out in
 * the runtime's obfuscated internals; it is written here with the same calls through their public API.)
 */
class WebViewContentLambda(
    val activity: ComposableWebViewActivity,
    val mode: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (mode) {
            0 -> {
                {
                    // Box layout holding the web content.
                    Box(Modifier.fillMaxSize()) {
                        AndroidView(factory = r1.w_2(activity, 12))
                    }
                }
            }
            else -> {
                {
                    // Themed wrapper around the box content.
                    @Suppress("UNCHECKED_CAST")
                    CareTheme(content = WebViewContentLambda(activity, 0) as @Composable () -> Unit)
                }
            }
        }
        // A composable lambda runs as a function of the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
