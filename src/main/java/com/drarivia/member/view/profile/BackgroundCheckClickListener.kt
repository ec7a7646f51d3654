package com.drarivia.member.view.profile

import android.app.Activity
import android.view.View
import android.view.View.OnClickListener

/**
 * This listener handles navigation to Background Check view on click.
 */
internal class BackgroundCheckClickListener(private val activity: Activity) : OnClickListener {
    override fun onClick(v: View?) {
        // Activities other than ProfileActivity ignore the click. The empty string selects no
        // specific check item.
        if (activity is ProfileActivity) {
            activity.onBackgroundCheckItemClicked("")
        }
    }
}
