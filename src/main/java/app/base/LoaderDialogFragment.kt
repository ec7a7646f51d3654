/*
 * Shows a frameless, translucent dialog whose only view is a ComposeView rendering
 * DismissAnimationListener.dialogContent, and sends the dialog's key events to a DialogKeyListener
 * once started.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

class LoaderDialogFragment : DialogFragment() {

    /**
     * Public flag for other code to set and read; nothing in this class changes it.
     */
    @JvmField
    var dismissed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to destruction of the view tree lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(DismissAnimationListener.dialogContent)
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached in onStart, after the dialog has been created; a null dialog
        // skips it.
        val dialog = dialog
        dialog?.setOnKeyListener(DialogKeyListener(this))
    }


    companion object
}
