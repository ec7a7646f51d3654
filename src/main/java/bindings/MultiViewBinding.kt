package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of a layout with three named children under its root (the banner's header, icon
 * and tips; the chip's container, cancel icon and label); kind names the layout.
 */
class MultiViewBinding(
    private val rootView: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
