package bindings

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * A three-view binding; kind 12 is the dot slider gallery page (maximum, minimum and value
 * sliders in order).
 */
class TripleViewBinding(
    private val rootView: LinearLayout,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val thirdView: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
