/*
 * A Runnable that, when run, sets the layout height of the wrapped layout's parent to
 * MATCH_PARENT. Both kind branches do the same thing.
 */
package app.attributes

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class ParentHeightResetter(private val kind: Int, layout: FrameLayout?) : Runnable {
    private val view: View? = layout

    override fun run() {

        when(kind){
            0->{
                val i = AttributeAddPopover.DEFAULT_FLAG
                // This throws if the layout was null or its parent is not a View, so run it only
                // once the layout is attached.
                val parent = view!!.parent as View
                parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            else->{
                val i = AttributeAddPopover.DEFAULT_FLAG
                val parent = view!!.parent as View
                parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

    }

}
