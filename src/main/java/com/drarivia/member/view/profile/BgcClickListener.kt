package com.drarivia.member.view.profile

import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity

/**
 * This listener handles navigation to Background Check view on click.
 */
internal class BgcClickListener(private val activity: FragmentActivity)
    : OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing unless the host is a ProfileActivity. The empty string means no specific
        // item.
        if (activity is ProfileActivity) {
            activity.onBackgroundCheckItemClicked("")
        }
    }
}
