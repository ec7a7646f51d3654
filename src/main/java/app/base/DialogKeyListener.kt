package app.base

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Back on the full-screen loader: a loader shown as dismissable goes away and the screen gets
 * the back press; otherwise the press is held while the work runs.
 */
class DialogKeyListener(val fragment: LoaderDialogFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event?.action == KeyEvent.ACTION_UP && fragment.dismissed) {
            fragment.dismiss()
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
        return true
    }
}
