package pattern

import app.imageloader.PendingImageCallbacks

/**
 * The pattern library's process-wide setup, made once at start: the image callbacks its image
 * requests are loaded through.
 */
class PatternLibrary(@JvmField val imageCallbacks: PendingImageCallbacks) {
    companion object {
        @JvmField var instance: PatternLibrary? = null
    }
}
