package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.resources.ViewIds
import com.drarivia.patternlib.hoopla.slider.RangeSeekBar

/**
 * View binding of the range selector layout: the value label, the sub label, the seek bar and the
 * two ghost drawables placed under its thumbs.
 */
class ActivityBinding(
    private val rootView: View,
    @JvmField val label: TextView,
    @JvmField val sublabel: TextView,
    @JvmField val rangeSeekBar: RangeSeekBar,
    @JvmField val ghostMinDrawable: View,
    @JvmField val ghostMaxDrawable: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated range selector; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): ActivityBinding {
            val ids = intArrayOf(ViewIds.label, ViewIds.sublabel, ViewIds.range_seek_bar,
                ViewIds.ghost_min_drawable, ViewIds.ghost_max_drawable)
            val views = ids.map { id ->
                root.findViewById<View>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            return ActivityBinding(root, views[0] as TextView, views[1] as TextView, views[2] as RangeSeekBar,
                views[3], views[4])
        }
    }
}
