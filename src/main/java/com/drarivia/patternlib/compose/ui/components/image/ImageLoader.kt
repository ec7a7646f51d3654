package com.drarivia.patternlib.compose.ui.components.image

import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Loads imageSource (a Uri, a URL or a drawable id) with Glide through a FlowCustomTarget and
 * shows the slot of the state it is in: placeholder before the load starts, loading while it
 * runs, success with the drawable, failure when it fails.
 */
@Composable
fun ImageLoader(
    imageSource: Any,
    modifier: Modifier = Modifier,
    enableLogging: Boolean = false,
    placeholder: @Composable () -> Unit = {},
    loading: @Composable () -> Unit = {},
    success: @Composable (ImageState.Success) -> Unit,
    failure: @Composable () -> Unit = {},
) {
    val requestManager = LocalGlideProvider.glideRequestManager
    val state by produceState<ImageState>(ImageState.Initial, imageSource) {
        callbackFlow {
            val target = FlowCustomTarget(this)
            requestManager.load(imageSource).into(target)
            // Only a load still running is cleared; a finished one keeps the drawable it shows.
            awaitClose { if (target.request?.isRunning == true) requestManager.clear(target) }
        }.collect {
            if (enableLogging) {
                Log.d("ImageLoader", "$imageSource: ${it.javaClass.simpleName}")
            }
            value = it
        }
    }
    Box(modifier = modifier) {
        when (val current = state) {
            is ImageState.Initial -> placeholder()
            is ImageState.Loading -> loading()
            is ImageState.Success -> success(current)
            is ImageState.Failure -> failure()
        }
    }
}
