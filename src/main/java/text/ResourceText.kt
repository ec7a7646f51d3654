package text

import android.content.Context

/** A text held by its string resource id, read where it is shown. */
data class ResourceText(val resId: Int) {
    fun get(context: Context): String = context.getString(resId)
}
