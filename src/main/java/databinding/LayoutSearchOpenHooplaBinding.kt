/*
 * Inflates the open search layout with no parent and binds the fourteen views the screen uses:
 * back icon, vertical, zip and children texts, the date-time row with its clear icon, the
 * favourites and recently viewed lists with their view-all links, the hire safely text, progress
 * bar and search button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView

/** View binding of the open search (layout_search_open_hoopla, written by hand): the views the screen uses. */
class LayoutSearchOpenHooplaBinding(
    private val rootView: View,
    @JvmField val ivBack: ImageView,
    @JvmField val tvVertical: TextView,
    @JvmField val tvZip: TextView,
    @JvmField val tvChildren: TextView,
    @JvmField val rlDateTime: RelativeLayout,
    @JvmField val tvDateTime: TextView,
    @JvmField val ivClearDateTime: ImageView,
    @JvmField val llFavorites: LinearLayout,
    @JvmField val tvViewAllFavorite: TextView,
    @JvmField val llRecentlyViewed: LinearLayout,
    @JvmField val tvViewAllRecentlyViewed: TextView,
    @JvmField val tvHireSafely: LinkEnabledTextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val btnSearch: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutSearchOpenHooplaBinding {
            // A null parent with attachToRoot false returns the layout's own root, which the
            // caller then sets as its content.
            val view = inflater.inflate(R.layout.layout_search_open_hoopla, null, false)
            // Fourteen positional arguments that must keep the constructor's order. Swapping two
            // of the same type, such as tvZip and tvChildren, still runs but binds each field to
            // the other's view; swapping views of different types, such as ivBack and tvVertical,
            // fails with a ClassCastException when the value reaches the constructor.
            return LayoutSearchOpenHooplaBinding(
                view, view.findViewById(R.id.ivBack), view.findViewById(R.id.tvVertical), view.findViewById(R.id.tvZip),
                view.findViewById(R.id.tvChildren), view.findViewById(R.id.rlDateTime), view.findViewById(R.id.tvDateTime),
                view.findViewById(R.id.ivClearDateTime), view.findViewById(R.id.llFavorites),
                view.findViewById(R.id.tvViewAllFavorite), view.findViewById(R.id.llRecentlyViewed),
                view.findViewById(R.id.tvViewAllRecentlyViewed), view.findViewById(R.id.tvHireSafely),
                view.findViewById(R.id.progressBar), view.findViewById(R.id.btnSearch)
            )
        }
    }
}
