package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the gallery's navigation menu (kind 3): its navigation bar and tabs rows.
 */
class TestHarnessTabBinding(
    private val rootView: ConstraintLayout,
    @JvmField val niNavBar: View,
    @JvmField val niTabs: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
