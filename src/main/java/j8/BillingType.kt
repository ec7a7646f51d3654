package j8

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.drarivia.patternlib.hoopla.Avatar
import com.drarivia.patternlib.hoopla.HooplaTabLayout

/**
 * View binding of the Hoopla conversation (conversation_activity): its title bar (back, member's avatar and name,
 * favourite, the call menu, the compose title) and the tabs over the pager of its pages.
 */
class BillingType(
    private val rootView: CoordinatorLayout,
    @JvmField val actionBarMenu: ImageView,
    @JvmField val back: ImageView,
    @JvmField val favorite: ImageView,
    @JvmField val image: Avatar,
    @JvmField val name: TextView,
    @JvmField val tabHost: HooplaTabLayout,
    @JvmField val titleCompose: ComposeView,
    @JvmField val titleContainer: ConstraintLayout,
    @JvmField val viewPager: ViewPager,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
