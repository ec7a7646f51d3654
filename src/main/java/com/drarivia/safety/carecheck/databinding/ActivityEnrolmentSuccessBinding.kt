package com.drarivia.safety.carecheck.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import carecheck.R

/**
 * View binding of the caregiver's enrollment success layout (activity_enrolment_success): the message and the
 * "go to home" link.
 */
class ActivityEnrolmentSuccessBinding(
    private val rootView: View,
    @JvmField val tvMessage: TextView,
    @JvmField val tvGoToHome: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEnrolmentSuccessBinding {
            val root = inflater.inflate(R.layout.activity_enrolment_success, null, false)
            return ActivityEnrolmentSuccessBinding(root, root.findViewById(R.id.tvMessage), root.findViewById(R.id.tvGoToHome))
        }
    }
}
