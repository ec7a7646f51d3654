package imageloading

import android.graphics.Bitmap

/** Told of one picture's load: its start, then the bitmap or the failure. */
interface ImageLoadCallback {
    fun onLoadError()

    fun onLoadStart()

    fun onLoadSuccess(bitmap: Bitmap?)
}
