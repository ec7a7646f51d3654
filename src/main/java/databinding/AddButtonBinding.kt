package databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.resources.ViewIds

/**
 * View binding of the pill slider layout: the container the pills go in and the background that
 * slides under the selected pill.
 */
class AddButtonBinding(
    private val rootView: View,
    @JvmField val parentView: ConstraintLayout,
    @JvmField val pillItemBackground: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated pill slider; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): AddButtonBinding {
            var id = ViewIds.parent_view
            val parentView = root.findViewById<ConstraintLayout>(id)
            if (parentView != null) {
                id = ViewIds.pill_item_background
                val background = root.findViewById<ImageView>(id)
                if (background != null) {
                    return AddButtonBinding(root, parentView, background)
                }
            }
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }
}
