package app.core.widget

import android.app.Activity
import com.drarivia.dialog.OptionsDialog

/** An action sheet: the items with their icons in the app's options dialog; the listener hears the position picked. */
class ActionSheetDialog(private val activity: Activity) {
    var items: Array<String> = emptyArray()
    var icons: IntArray? = null
    var listener: ((Int) -> Unit)? = null

    fun show() {
        val dialog = OptionsDialog(activity)
        dialog.options = items
        dialog.icons = icons
        dialog.listener = OptionsDialog.OnItemClickListener { position -> listener?.invoke(position) }
        dialog.showDialog()
    }
}
