package app.attributes

import android.animation.ObjectAnimator
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/**
 * Grows the popover's items layout and scrolls to its text input. (R8 had merged the transport
 * library's upload-retry lambda in as a second variant; that code is the library's own and runs
 * there.)
 */
class AttributeScrollTask : Runnable {
    private val variant: Int
    private val owner: Any
    private val number: Int
    private val partner: Any
    private val payload: Any

    /**
     * Variant 0: grow the layout to at least minHeight, then scroll the ScrollView to the text
     * input.
     */
    constructor(layout: ConstraintLayout, minHeight: Int, scrollView: ScrollView, careTextInput: CareTextInput) {
        this.variant = 0
        this.owner = layout
        this.number = minHeight
        this.partner = scrollView
        this.payload = careTextInput
    }

    override fun run() {
        when (this.variant) {
            else -> {
                val layout = owner as ConstraintLayout
                val scrollView = partner as ScrollView
                val careTextInput = payload as CareTextInput
                // Only grows the layout when it is no taller than number; a taller layout keeps
                // its height.
                if (layout.measuredHeight <= number) {
                    val layoutParams = layout.layoutParams
                    layoutParams.height = number
                    layout.layoutParams = layoutParams
                    // Posted so the follow-up runs after the new height has been laid out.
                    layout.post(g.j0(scrollView, 16, careTextInput))
                }
                // Runs in both cases, so the scroll to the input happens even when no resize was
                // needed.
                ObjectAnimator.ofInt(scrollView, "scrollY", careTextInput.y.toInt()).setDuration(250L).start()
            }
        }
    }
}
