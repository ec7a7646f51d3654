/*
 * Image callback for a single profile image page. A received bitmap goes into the view's image
 * view. A failed load asks the adapter to destroy the view as item 0 of the container.
 */
package com.drarivia.member.view.profile

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.core.profile.R
import app.care.widgets.ImageCallback as ImageLoadListener

class ProfileImageLoadCallback(private val adapter: ProviderProfileActivity.ProfileImageAdapter,
                               private val view: View,
                               private val container: ViewGroup)
    : ImageLoadListener {

    override fun imageReceived(requestCode: Int, bitmap: Bitmap) {
        (view.findViewById<View>(R.id.image) as ImageView).setImageBitmap(bitmap)
    }

    override fun onError(requestCode: Int, errorCode: Int) {
        adapter.destroyItem(container, 0, view)
    }

}
