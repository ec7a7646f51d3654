package app.shared.design.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A two-button alert: a header, a message, a primary and a link-styled button, each with its action. */
class AlertDialogFragment : DialogFragment() {
    class Params {
        var primaryCtaStyle = 0
        var linkCtaStyle = 0
    }

    val params = Params()
    private var header: String? = null
    private var message: String? = null
    private var positive: Pair<String, () -> Unit>? = null
    private var negative: Pair<String, () -> Unit>? = null

    fun setHeader(text: String) { header = text }
    fun setMessage(text: String) { message = text }
    fun setPositiveButton(text: String, action: () -> Unit) { positive = text to action }
    fun setNegativeButton(text: String, action: () -> Unit) { negative = text to action }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt after a rotation or a process restart, the fragment has lost its texts and the
        // actions of the screen that showed it; that blank dialog is closed, not shown.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(header).setMessage(message)
        positive?.let { (text, action) -> builder.setPositiveButton(text) { _, _ -> action() } }
        negative?.let { (text, action) -> builder.setNegativeButton(text) { _, _ -> action() } }
        return builder.create()
    }
}
