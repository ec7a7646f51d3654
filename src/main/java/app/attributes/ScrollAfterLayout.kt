/*
 * Runs once the suggestions have been laid out and compares the items container's height from
 * before the filter change with the computed target. If the container shrank, it goes back to full
 * height and scrolls the filter input into view over 250 ms; otherwise the popover is realigned.
 */
package app.attributes

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

class ScrollAfterLayout(
    private val oldHeight: Int,
    private val newHeight: Int,
    private val itemsContainer: ConstraintLayout,
    private val scrollView: ScrollView,
    private val filterInput: CareTextInput,
    private val popover: AttributeAddPopover,
    private val view: View
) : Runnable {
    override fun run() {
        if (oldHeight > newHeight) {
            itemsContainer.getLayoutParams().height = -1
            ObjectAnimator.ofInt(
                scrollView,
                "scrollY",
                filterInput.getY().toInt()
            ).setDuration(250L).start()
        } else {
            AttributeAddPopover.alignPopover(view)
        }
    }
}
