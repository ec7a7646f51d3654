package shared.platform.profile.dialogs.checks

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.drarivia.android.careview.R

/**
 * Asks the seeker whether to request the provider's background check; the answer (true for the
 * request) goes to the callback given to [Helper.show]. A required check offers no way out but the
 * request or closing.
 */
class BackgroundCheckDialog : DialogFragment() {
    private var required = false
    private var callback: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.background_check)
            .setMessage(R.string.request_background_check)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(true) }
        if (!required) builder.setNegativeButton(android.R.string.cancel) { _, _ -> callback?.invoke(false) }
        return builder.create()
    }

    class Helper {
        fun show(fragmentManager: FragmentManager, required: Boolean, callback: (Boolean) -> Unit) {
            val dialog = BackgroundCheckDialog()
            dialog.required = required
            dialog.callback = callback
            dialog.show(fragmentManager, "BackgroundCheckDialog")
        }
    }

    companion object {
        @JvmField val helper = Helper()
    }
}
