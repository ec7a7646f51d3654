package no

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A two-button dialog; [isDismissable] false keeps it open on an outside touch. */
class PermissionDialog : DialogFragment() {
    var isDismissable = true
    var onPositiveClick: DialogInterface.OnClickListener? = null
    var onNegativeClick: DialogInterface.OnClickListener? = null

    /** The Hoopla confirmation's names for the same three settings. */
    var cancelableOnTouchOutside by ::isDismissable
    var positiveListener by ::onPositiveClick
    var negativeListener by ::onNegativeClick

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
            .setPositiveButton(args.getInt("positive")) { d, which -> onPositiveClick?.onClick(d, which) }
            .setNegativeButton(args.getInt("negative")) { d, which -> onNegativeClick?.onClick(d, which) }
            .create().apply { setCanceledOnTouchOutside(isDismissable) }
    }

    companion object {
        fun newInstance(title: String, message: String, positive: Int, negative: Int) = PermissionDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putInt("positive", positive)
                putInt("negative", negative)
            }
        }
    }
}
