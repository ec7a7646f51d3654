/*
 * Asks the adapter's activity to show the photo viewer at this listener's stored position.
 */
package com.drarivia.member.view.profile

import android.view.View

class ProfileImageClickListener(private val adapter: ProviderProfileActivity.ProfileImageAdapter,
                                private val position: Int)
    : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.activity.showPhotoViewer(position)
    }

}
