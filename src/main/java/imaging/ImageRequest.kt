package imaging

import android.content.Context
import imageloading.ImageLoadCallback

/** One picture to load: where from, and whom to tell. */
class ImageRequest(val context: Context, val url: String, val callback: ImageLoadCallback)
