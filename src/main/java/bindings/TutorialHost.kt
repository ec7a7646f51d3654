package bindings

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of the Hoopla text input gallery page (activity_hoopla_text_input): one field per
 * kind of input, in the order of their ids.
 */
class TutorialHost(
    private val rootView: LinearLayout,
    @JvmField val autoCompleteInput: View,
    @JvmField val birthDayInput: View,
    @JvmField val ccInput: View,
    @JvmField val disabledInput: View,
    @JvmField val emailInput: View,
    @JvmField val nameInput: View,
    @JvmField val passwordInput: View,
    @JvmField val phoneInput: View,
    @JvmField val ssnInput: View,
    @JvmField val verificationInput: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
