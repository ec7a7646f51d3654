package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of a row with an icon, a label and a value under its root (the order summary line item, kind 23);
 * kind names the layout.
 */
class ProviderJobHoursBinding(
    private val rootView: View,
    @JvmField val icon: View,
    @JvmField val label: View,
    @JvmField val value: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** Kind 18, the "already purchased a background check" notice: its OK button (the second view). */
    val ok: View
        get() = label
}
