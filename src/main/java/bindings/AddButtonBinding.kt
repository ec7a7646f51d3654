package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of a layout with two named children under its root (the switch row's label and
 * toggle, the weekly schedule's day list and weekday row); kind names the layout.
 */
class AddButtonBinding(
    private val rootView: View,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
