package com.drarivia.safety.reportmember.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.safety.reportmember.R

/**
 * View binding of the report confirmation layout (report_abuse_success): the message and the
 * button that closes the flow.
 */
class ReportAbuseSuccessBinding(
    private val rootView: LinearLayout,
    @JvmField val message: TextView,
    @JvmField val cta: Button
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReportAbuseSuccessBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReportAbuseSuccessBinding {
            val root = inflater.inflate(R.layout.report_abuse_success, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Binds an inflated report confirmation; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): ReportAbuseSuccessBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ReportAbuseSuccessBinding(root as LinearLayout, find(R.id.message), find(R.id.cta))
        }
    }
}
