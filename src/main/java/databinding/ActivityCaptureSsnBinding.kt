package databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.drarivia.sdk.careui.views.CareWrappingViewPager

/** View binding of the SSN capture screen (activity_capture_ssn): its root and the pager of its three pages. */
class ActivityCaptureSsnBinding(
    private val root: ConstraintLayout,
    @JvmField val ssnCaptureRoot: ConstraintLayout,
    @JvmField val viewPager: CareWrappingViewPager,
    @Suppress("UNUSED_PARAMETER") layoutKind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
