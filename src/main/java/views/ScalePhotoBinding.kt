package views

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A five-view binding; kind 8 is the banner gallery screen (banner1..banner5 in order), kind 9 the
 * check box gallery screen (checked, disabled, normal, selected and unchecked boxes).
 */
class ScalePhotoBinding(
    private val rootView: ViewGroup,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
