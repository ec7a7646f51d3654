/*
 * One shared instance gives access to a single Loader, whose enqueue turns an ImageRequest into a
 * Glide bitmap load and passes each of its lifecycle events straight to the request's
 * ImageLoadCallback.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Holds the app's picture loader, which hands each request to Glide and tells the request's callback. */
class ActionAttributeHandler private constructor() {

    val loader = Loader()

    class Loader {
        fun enqueue(request: ImageRequest) {
            // Glide is bound to the request's context, so the load follows that context's
            // lifecycle; asBitmap makes the result a Bitmap for onLoadSuccess.
            Glide.with(request.context).asBitmap().load(request.url).into(object : CustomTarget<Bitmap>() {
                override fun onLoadStarted(placeholder: Drawable?) = request.callback.onLoadStart()

                override fun onLoadFailed(errorDrawable: Drawable?) = request.callback.onLoadError()

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
                    request.callback.onLoadSuccess(resource)

                // The target keeps no reference to the bitmap, so a cleared load has nothing to
                // drop.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    companion object {
        /**
         * JvmField lets Java read instance as a static field; the private constructor keeps it the
         * only one.
         */
        @JvmField
        val instance = ActionAttributeHandler()
    }
}
