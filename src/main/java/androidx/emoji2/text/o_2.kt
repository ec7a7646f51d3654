package androidx.emoji2.text

import android.view.View
import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior

/**
 * Work posted to run after layout, by kind: 10 makes the visitor welcome's bottom sheet show its
 * whole over view (the buttons) when collapsed.
 */
class o_2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (third as CareBottomSheetBehavior<*>).setPeekHeight((second as View).height)
        }
    }
}
