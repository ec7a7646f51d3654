package com.drarivia.member.view.profile

import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity

/**
 * This listener handles navigation to the ICP background check item on click.
 */
internal class IcpClickListener(private val activity: FragmentActivity)
    : OnClickListener {
    override fun onClick(v: View?) {
        if (activity is ProfileActivity) {
            // Does nothing unless the host is a ProfileActivity. "ICP" names the item to open.
            activity.onBackgroundCheckItemClicked("ICP")
        }
    }
}
