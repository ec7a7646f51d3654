/*
 * Scaffolds call invoke with the padding, composer and changed flags; invoke picks the body for
 * kind and runs it under that same composer, and a kind other than 10 throws
 * IllegalArgumentException. Kind 10 needs target to be a WebEmbeddedActivity, whose view model
 * state and web clients WebPage reads.
 */
package app.content

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.deeplink2.WebState
import com.drarivia.embedded.ui.main.WebEmbeddedActivity

/**
 * Scaffold bodies of several screens, by kind: 10 is the embedded web page, the WebView that loads
 * the current web state's start address through the activity's own clients, with a progress
 * indicator while the state is loading.
 */
class TextWatcherAdapter(val target: Any?, val kind: Int) : (PaddingValues, Composer, Int) -> Unit {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            10 -> {
                { WebPage(target as WebEmbeddedActivity, padding) }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
        // The composable lambda is cast to its composer-and-flags form so it can be called with
        // the composer and flags the scaffold passed in.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebPage(activity: WebEmbeddedActivity, padding: PaddingValues) {
    // A view model value that is not a WebState makes this cast throw ClassCastException.
    val state = activity.getViewModel.lazyValue.value as WebState
    Box(Modifier.fillMaxSize().padding(padding)) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = activity.webContent!!
                    webChromeClient = activity.resultHandler
                    // The factory runs once, when the view is first made, so the start address
                    // loads once and later recompositions keep the same page.
                    loadUrl(state.startUrl)
                }
            }
        )
        if (state.`loadingFlag$delegate`.value as Boolean) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
