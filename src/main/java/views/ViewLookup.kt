package views

import android.view.View
import android.view.ViewGroup

/**
 * View lookup of the hand-written view bindings: finds the view with the given id among the
 * children of a binding's root.
 */
object ViewLookup {

    /** The first child subtree of [rootView] that holds [id] gives the view; null when none does. */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }
}
