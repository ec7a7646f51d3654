package c

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Helpers that the compiler inlined into their callers (a static bucket): only the members the
 * callers use.
 */
object ViewInflater {

    /**
     * buildString(capacity) { append(text) }; message is the text of the inlined not-null check
     * on toString(), which never fails here.
     */
    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String, message: String): String =
        StringBuilder(capacity).append(text).toString()

    /**
     * LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot); message is the text of the inlined
     * not-null check on the result, which never fails here.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, message: String): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}
