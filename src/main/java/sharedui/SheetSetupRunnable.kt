package sharedui

import android.app.Activity
import android.view.View
import benefitsresources.ViewIds
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.resources.ViewIds as PaymentViewIds

/**
 * Sets up a benefits page's sheet once its coordinator is laid out (posted by the page; [kind] names the page: 21 the
 * hub, 22 the articles, 23 the specialised support): the sheet rests under the page's header, over the rest of the
 * screen, and can be dragged up over it.
 */
class SheetSetupRunnable(
    private val behavior: CareBottomSheetBehavior<*>,
    private val kind: Int,
    private val activity: Activity
) : Runnable {
    override fun run() {
        val parent = activity.findViewById<View>(PaymentViewIds.underOverParentView)
        val header = activity.findViewById<View>(ViewIds.ivBack).parent as View
        behavior.peekHeight = (parent.height - header.bottom).coerceAtLeast(0)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
