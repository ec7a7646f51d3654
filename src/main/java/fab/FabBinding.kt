package fab

import android.view.View
import android.widget.Button

/**
 * The floating action button's inflated views: the round button and the shadow view behind it.
 */
class FabBinding(@JvmField val button: Button, @JvmField val shadow: View)
