package app.modules.payments.ui.checkout

import androidx.fragment.app.DialogFragment

/** The checkout error's button: the dialog goes. */
class DialogDismissListener(private val dialog: DialogFragment) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
