package tooltip

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drarivia.patternlib.Corner
import com.drarivia.patternlib.TooltipFragment

/** Shows the pattern library's tooltip with a text, anchored at the bottom-left corner of a view of a fragment activity. */
object ToolTipHelper {
    @JvmStatic
    fun showToolTip(anchor: View, text: String) {
        val activity = anchor.context as? FragmentActivity ?: return
        val tooltip = TooltipFragment()
        tooltip.text = text
        tooltip.showAt(activity.supportFragmentManager, anchor, Corner.BOTTOM_LEFT)
    }
}
