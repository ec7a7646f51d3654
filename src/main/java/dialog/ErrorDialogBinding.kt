package dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import prematch.R

/** View binding of the job screens' error dialog (layout error_dialog): title, message, action and second line. */
class ErrorDialogBinding(
    val root: View,
    val tvTitle: TextView,
    val tvMessage: TextView,
    val btnAction: Button,
    val tvSecondary: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ErrorDialogBinding {
            val root = inflater.inflate(R.layout.error_dialog, null, false)
            return ErrorDialogBinding(root, root.findViewById(R.id.tv_title), root.findViewById(R.id.tv_message),
                root.findViewById(R.id.btn_action), root.findViewById(R.id.tv_secondary))
        }
    }
}
