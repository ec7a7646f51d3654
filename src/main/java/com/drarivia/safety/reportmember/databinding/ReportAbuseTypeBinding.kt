/*
 * Holds the report type layout's views, each found once by id, so the screen uses fields instead
 * of lookups. inflate builds the layout and then calls bind, and bind wires up a layout that is
 * already inflated.
 */
package com.drarivia.safety.reportmember.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.NavigationItem
import com.drarivia.safety.reportmember.R

/**
 * View binding of the report type layout (report_abuse_type): the sub title with its dismissible
 * hint row, and one navigation item per kind of report.
 */
class ReportAbuseTypeBinding(
    private val rootView: LinearLayout,
    @JvmField val subTitle: TextView,
    @JvmField val subTitleContainer: LinearLayout,
    @JvmField val subTitleImage: ImageView,
    @JvmField val abuse: NavigationItem,
    @JvmField val fraud: NavigationItem,
    @JvmField val theft: NavigationItem,
    @JvmField val harassment: NavigationItem,
    @JvmField val other: NavigationItem
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReportAbuseTypeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReportAbuseTypeBinding {
            // The layout is inflated unattached and added by hand afterwards, so bind always
            // receives the layout's own root rather than the parent.
            val root = inflater.inflate(R.layout.report_abuse_type, parent, false)
            if (attachToParent) {
                // With a null parent, the attach flag is ignored and the view stays detached.
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Binds an inflated report type layout; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): ReportAbuseTypeBinding {
            // A missing id becomes an exception that names the resource, instead of a null field
            // that fails later.
            fun <T : View> find(id: Int): T = root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The cast throws when the layout's root is not a LinearLayout. The nine arguments
            // follow the constructor's order.
            return ReportAbuseTypeBinding(root as LinearLayout, find(R.id.sub_title), find(R.id.sub_title_container),
                find(R.id.sub_title_image), find(R.id.abuse), find(R.id.fraud), find(R.id.theft),
                find(R.id.harassment), find(R.id.other))
        }
    }
}
