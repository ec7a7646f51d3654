/*
 * Image callback for one page of the profile image adapter. A received bitmap goes into that
 * page's image view. A failed load asks the adapter to destroy the page at its stored index in the
 * container.
 */
package com.drarivia.member.view.profile

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.core.profile.R
import app.care.widgets.ImageCallback as ImageLoadListener

class IndexedProfileImageLoadCallback(private val adapter: ProviderProfileActivity.ProfileImageAdapter,
                                      private val view: View,
                                      private val container: ViewGroup,
                                      private val index: Int)
    : ImageLoadListener {

    override fun imageReceived(requestCode: Int, bitmap: Bitmap) {
        (view.findViewById<View>(R.id.image) as ImageView).setImageBitmap(bitmap)
    }

    override fun onError(requestCode: Int, errorCode: Int) {
        adapter.destroyItem(container, index, view)
    }

}
