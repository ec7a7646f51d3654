package listeners

import android.widget.TextView
import com.drarivia.patternlib.hoopla.slider.RangeSeekBar
import com.drarivia.patternlib.hoopla.slider.RangeSelector

/**
 * The range selector's seek-bar listener: the seek bar writes the value text through it, publishes
 * the range on the selector and marks the one-time edit as notified on release.
 */
class RangeSeekBarListener(
    @JvmField val selector: RangeSelector,
    @JvmField val rangeSeekBar: RangeSeekBar,
    @JvmField val valueText: TextView
) {
    @JvmField var notified = false
}
