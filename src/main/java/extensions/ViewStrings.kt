package extensions

import android.view.View
import androidx.annotation.StringRes

/** The string resource [id] from the resources of the [view]'s context. */
fun getString(@StringRes id: Int, view: View): String = view.resources.getString(id)
