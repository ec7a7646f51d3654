/*
 * Requests focus on the given PhotosReorder when run, so the request can be deferred by posting
 * it.
 */
package com.drarivia.member.view.profile

internal class PhotosReorderFocusRunnable(val photosReorder: PhotosReorder) : Runnable {
    override fun run() {
        photosReorder.requestFocus()
    }
}
