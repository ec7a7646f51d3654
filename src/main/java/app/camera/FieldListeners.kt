package app.camera

import android.text.TextWatcher
import android.widget.EditText

/**
 * Hooks the gallery's field pages' watchers to their fields.
 */
object FieldListeners {
    @JvmStatic
    fun register(field: EditText, watcher: TextWatcher) {
        field.addTextChangedListener(watcher)
    }
}
