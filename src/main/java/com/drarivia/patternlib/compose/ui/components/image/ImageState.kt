/*
 * Models the progress of an image load: initial, loading, failed, or succeeded with the loaded
 * drawable.
 */
package com.drarivia.patternlib.compose.ui.components.image

import android.graphics.drawable.Drawable

sealed class ImageState {
    object Initial : ImageState()
    class Success(val drawable: Drawable): ImageState()
    object Failure: ImageState()
    object Loading: ImageState()
}
