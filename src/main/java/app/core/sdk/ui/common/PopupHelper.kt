package app.core.sdk.ui.common

import android.app.Activity
import com.drarivia.patternlib.PopoverView

/**
 * Shows a popup (a title, a message and one button) as a popover; the button tells the one [buttonListener] set last
 * and closes the popup.
 */
object PopupHelper {
    @JvmField var buttonListener: ButtonClickListener? = null

    interface ButtonClickListener {
        fun onButtonClick()
    }

    class Popup(@JvmField val title: String, @JvmField val message: String, @JvmField val button: String)

    @JvmStatic
    fun show(activity: Activity, popup: Popup): PopoverView {
        val popover = PopoverView(activity, 0)
        popover.title = popup.title
        popover.description = popup.message
        popover.positiveText = popup.button
        popover.positiveListener = com.drarivia.patternlib.ResultListener2 { view, _ ->
            view.dismiss()
            buttonListener?.onButtonClick()
        }
        popover.show()
        return popover
    }
}
