package com.drarivia.common.ui.oauth

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drarivia.android.careview.R

/** View binding of activity_oauth (written by hand): the root and B, the progress bar. */
class ActivityOauthBinding private constructor(val root: FrameLayout, @JvmField val B: View) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOauthBinding {
            val root = inflater.inflate(R.layout.activity_oauth, null, false) as FrameLayout
            return ActivityOauthBinding(root, root.findViewById(R.id.progressBar))
        }
    }
}
