package util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a module card's layout with the context of the given view; message names the inflate
 * call in the error when it returns nothing.
 */
object ViewInflater {

    @JvmStatic
    fun inflate(contextView: View, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, message: String): View {
        return requireNotNull(LayoutInflater.from(contextView.context).inflate(layoutId, root, attachToRoot)) { message }
    }
}
