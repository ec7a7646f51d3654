package views

import android.view.View
import androidx.annotation.StringRes

/** The string [id] from the resources of the [view]'s context. */
fun getLabel(@StringRes id: Int, view: View): String = view.resources.getString(id)

/** Shows the view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
