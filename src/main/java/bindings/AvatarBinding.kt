package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.CircularImageView

/**
 * View binding of the pattern library's avatar gallery page (activity_avatar): the empty avatars
 * and the online indicators that the page sets up.
 */
class AvatarBinding(
    private val rootView: ConstraintLayout,
    @JvmField val emptyDpLarge: CircularImageView,
    @JvmField val emptyDpMedium: CircularImageView,
    @JvmField val emptyDpSmall: CircularImageView,
    @JvmField val onlineIndicator1: View,
    @JvmField val onlineIndicator2: View,
    @JvmField val onlineIndicator3: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
