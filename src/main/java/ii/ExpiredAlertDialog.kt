package ii

import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.res.ViewIds
import com.drarivia.common.ui.ErrorPopupDialog

/**
 * The error sheet of a request that has expired: header, message (each as text, else as a string resource), one
 * button, whose tap is told to the event.
 */
class ExpiredAlertDialog(
    title: String,
    titleRes: Int,
    private val message: String,
    private val messageRes: Int,
    gravity: Int,
    cta: String,
    ctaRes: Int,
    event: MutableLiveData<Any>?,
) : ErrorPopupDialog(title, titleRes, message, -1, gravity, cta, ctaRes, event) {

    override fun setupActions(container: FrameLayout) {
        super.setupActions(container)
        if (message.isEmpty() && messageRes != 0) {
            container.findViewById<TextView>(ViewIds.descriptionText)?.apply {
                text = getString(messageRes)
                visibility = android.view.View.VISIBLE
            }
        }
    }
}
