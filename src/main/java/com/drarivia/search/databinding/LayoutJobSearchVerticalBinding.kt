/*
 * inflate builds the layout with no parent and finds the image and the text by id. getRoot returns
 * the root, which the caller adds to the care types strip itself.
 */
package com.drarivia.search.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.search.R

/** View binding of one care type in the job search's strip: its image button and name. */
class LayoutJobSearchVerticalBinding(
    private val rootView: View,
    @JvmField val btnVertical: ImageView,
    @JvmField val tvVertical: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutJobSearchVerticalBinding {
            val root = inflater.inflate(R.layout.layout_job_search_vertical, null, false)
            // A layout lacking either id yields null, which the non-null parameters reject with a
            // NullPointerException.
            return LayoutJobSearchVerticalBinding(root, root.findViewById(R.id.btnVertical), root.findViewById(R.id.tvVertical))
        }
    }
}
