package viewbinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the add-button layout: its root, the add icon and the label. kind names the
 * layout the binding was made for.
 */
class AddButtonBinding(
    private val rootView: RelativeLayout,
    @JvmField val addIcon: View,
    @JvmField val label: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
