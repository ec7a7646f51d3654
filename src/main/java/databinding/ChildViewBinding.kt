package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A binding of a layout root and the one child view its screen uses (B); kind tells the screen:
 * 24 the default calendar, 25 the availability screen, 26 the popovers screen.
 */
class ChildViewBinding(
    private val rootView: View,
    @JvmField val kind: Int,
    @JvmField val B: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
