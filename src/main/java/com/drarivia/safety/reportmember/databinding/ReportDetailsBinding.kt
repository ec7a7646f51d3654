package com.drarivia.safety.reportmember.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.safety.reportmember.R

/**
 * View binding of the report details layout (report_details): the description field, the safety
 * link and the submit button.
 */
class ReportDetailsBinding(
    private val rootView: LinearLayout,
    @JvmField val editText: EditText,
    @JvmField val link: TextView,
    @JvmField val cta: Button
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReportDetailsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReportDetailsBinding {
            val root = inflater.inflate(R.layout.report_details, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Binds an inflated report details layout; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): ReportDetailsBinding {
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ReportDetailsBinding(root as LinearLayout, find(R.id.edit_text), find(R.id.link), find(R.id.cta))
        }
    }
}
