/*
 * show packs the icon, texts, popTime and pressBackSupport into the fragment's arguments and adds
 * the popup under TAG, and onCreateDialog reads them back to build the views, so a popup the
 * fragment manager recreates keeps its text and timing. The timed close is one runnable on a
 * main-looper handler: onStart posts it and onStop takes it back, so each start gives the full
 * popTime again. The dismiss action is held only in a field, not in the arguments, so a recreated
 * popup has none until it is set again.
 */
package app.main.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A short success popup: an icon, a title and a message, which closes itself after popTime milliseconds; back closes
 * it too only with pressBackSupport. Its dismiss action runs when it goes.
 */
class PopupDialog : DialogFragment() {
    private var onDismissAction: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * isAdded skips the close for a fragment no longer attached; dismissAllowingStateLoss closes
     * it even after the activity's state was saved, where plain dismiss would throw.
     */
    private val closer = Runnable { if (isAdded) dismissAllowingStateLoss() }

    fun setOnDismissAction(action: () -> Unit): PopupDialog {
        onDismissAction = action
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // With false, Dialog ignores both back and touches outside, so only the timer closes the
        // popup.
        isCancelable = args.getBoolean("pressBackSupport")
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // setPadding takes raw pixels, so these 48 are not scaled by screen density.
            setPadding(48, 48, 48, 48)
        }
        content.addView(TextView(requireContext()).apply {
            text = args.getString("title")
            gravity = Gravity.CENTER
            // The icon goes in the top slot, above the title; 0 in a slot leaves it empty, so an
            // icon of 0 shows none.
            setCompoundDrawablesWithIntrinsicBounds(0, args.getInt("icon"), 0, 0)
        })
        content.addView(TextView(requireContext()).apply {
            text = args.getString("message")
            gravity = Gravity.CENTER
        })
        return Dialog(requireContext()).apply { setContentView(content) }
    }

    override fun onStart() {
        super.onStart()
        // For example, popTime 2000 closes the popup two seconds after it starts; a missing
        // popTime reads as 0 and closes it on the next pass of the main loop.
        handler.postDelayed(closer, requireArguments().getInt("popTime").toLong())
    }

    override fun onStop() {
        // A stopped popup is thus not closed while hidden; the close is posted again when it
        // starts.
        handler.removeCallbacks(closer)
        super.onStop()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }

    companion object {
        /** The tag the popup shows under, by which a screen finds it. */
        const val TAG = "tag_success_dialog"

        fun show(activity: FragmentActivity, icon: Int, title: String, message: String, popTime: Int,
                 pressBackSupport: Boolean): PopupDialog {
            val dialog = PopupDialog()
            dialog.arguments = Bundle().apply {
                putInt("icon", icon)
                putString("title", title)
                putString("message", message)
                putInt("popTime", popTime)
                putBoolean("pressBackSupport", pressBackSupport)
            }
            // show commits the add asynchronously, so the returned popup is not yet created, and
            // setOnDismissAction can still be chained on it.
            dialog.show(activity.supportFragmentManager, TAG)
            return dialog
        }
    }
}
