package listeners

import android.view.ViewTreeObserver
import com.drarivia.patternlib.ReadMoreTextView

/** Once the read-more view is first laid out, it knows its lines: it trims its text, and this listener goes. */
class TrimLayoutListener(private val view: ReadMoreTextView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.updateText()
    }
}
