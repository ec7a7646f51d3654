package flags

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import app.core.util.DateUtil
import com.drarivia.patternlib.MessageDialog

/** The text inputs of the search filter screen's dialogs; each hands what was typed to the callback as (0, text). */
object FeatureFlagHolder {
    /** A field of the given input type and style that starts with text; the dialog's OK hands it on. */
    @JvmStatic
    fun buildInputContent(dialog: MessageDialog, text: String, inputType: Int, styleRes: Int, activity: Activity,
                          callback: (Int, String?) -> Unit): View {
        val field = EditText(ContextThemeWrapper(activity, styleRes))
        field.setText(text)
        field.inputType = inputType
        dialog.onConfirm = { callback(0, field.text.toString()) }
        return field
    }

    @JvmStatic
    fun showInputDialog(title: String, text: String, styleRes: Int, activity: Activity, callback: (Int, String?) -> Unit) {
        DateUtil.showInputDialog(title, null, text, 0, styleRes, activity) { callback(0, it) }
    }
}
