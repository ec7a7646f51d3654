package ui

import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps the under/over layout's sheet in step with its content: scrolling the sheet's content down opens the sheet
 * fully, and scrolling back to the top lets it settle at its peek height again.
 */
class ScrollSyncListener(val scrollView: NestedScrollView, private val behavior: BottomSheetBehavior<*>) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > 0 && behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (scrollY == 0 && oldScrollY > 0) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
