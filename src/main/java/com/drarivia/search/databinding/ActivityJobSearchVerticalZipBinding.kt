/*
 * inflate builds the layout with no parent, finds the four views by id and hands them to the
 * constructor with the root, which getRoot returns.
 */
package com.drarivia.search.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.search.R

/** View binding of a provider's job search: the care types strip, the ZIP field and the see-jobs button. */
class ActivityJobSearchVerticalZipBinding(
    private val rootView: View,
    @JvmField val svVerticals: HorizontalScrollView,
    @JvmField val llVerticals: LinearLayout,
    @JvmField val textInputZip: CareTextInput,
    @JvmField val btnSeeJobs: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityJobSearchVerticalZipBinding {
            // With no parent and no attaching, the root stands alone, so the caller must add it to
            // a window or view itself.
            val root = inflater.inflate(R.layout.activity_job_search_vertical_zip, null, false)
            // findViewById gives null for an id the layout lacks, and the non-null parameters then
            // make this call throw a NullPointerException at once.
            return ActivityJobSearchVerticalZipBinding(root, root.findViewById(R.id.svVerticals),
                root.findViewById(R.id.llVerticals), root.findViewById(R.id.textInputZip), root.findViewById(R.id.btnSeeJobs))
        }
    }
}
