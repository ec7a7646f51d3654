package utils

import android.view.View
import androidx.annotation.StringRes

/** Static helpers the booking segments call from their views. */
object FeatureFlagHolder {
    /** The string resource [id] from the resources of the [view]'s context. */
    @JvmStatic
    fun getString(@StringRes id: Int, view: View): String = view.resources.getString(id)

    /** [dp] in pixels for the display of [context]. */
    @JvmStatic
    fun dpToPx(context: android.content.Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
