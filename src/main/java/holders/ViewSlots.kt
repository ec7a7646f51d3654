package holders

import android.view.View

/**
 * The views of the two-input layout, filled in once after inflation: its root and container, the
 * divider and icon, and each half's container, label and value.
 */
class ViewSlots {
    var root: View? = null
    var container: View? = null
    var divider: View? = null
    var icon: View? = null
    var leftContainer: View? = null
    var leftLabel: View? = null
    var leftValue: View? = null
    var rightContainer: View? = null
    var rightLabel: View? = null
    var rightValue: View? = null
}
