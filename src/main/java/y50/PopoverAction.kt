package y50

import android.view.View

/** An action of a Hoopla notice: its button's text and what a tap does. */
class PopoverAction(@JvmField val text: String, @JvmField val listener: View.OnClickListener)
