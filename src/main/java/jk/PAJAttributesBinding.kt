/*
 * Inflates the post-a-job attributes layout and binds its single frame that hosts the pages.
 */
package jk

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.prematch.R

/** The classic post-a-job attribute pages' views (layout paj_attributes_activity): the pages' container. */
class PAJAttributesBinding(private val rootView: View, @JvmField val fragmentContainer: FrameLayout) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PAJAttributesBinding {
            val root = inflater.inflate(R.layout.paj_attributes_activity, null, false)
            // A missing fragment_container id yields null, which the non-null field rejects here.
            return PAJAttributesBinding(root, root.findViewById(R.id.fragment_container))
        }
    }
}
