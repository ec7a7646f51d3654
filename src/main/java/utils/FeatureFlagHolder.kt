package utils

import android.view.View
import androidx.annotation.StringRes

/** Static helpers the booking segments call from their views. */
object FeatureFlagHolder {
    /** The string resource [id] from the resources of the [view]'s context. */
    @JvmStatic
    fun getString(@StringRes id: Int, view: View): String = view.resources.getString(id)
}
