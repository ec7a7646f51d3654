/*
 * Inflates the SMS opt-in step and finds its phone input, its opt-in button and its skip control,
 * holding them as fields for the onboarding screen.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.scheduling.R

/** View binding of the availability onboarding's SMS opt-in step (layout fragment_sms_optin_availability). */
class FragmentSmsOptinAvailabilityBinding(
    private val rootView: View,
    @JvmField val requestSentOptInCardPhoneInput: CareTextInput,
    @JvmField val requestSentOptInCta: View,
    @JvmField val requestSentOptInSkip: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSmsOptinAvailabilityBinding {
            // If attachToParent is true and parent is non-null, the inflater returns parent, and
            // the lookups then run over the parent's tree.
            val root = inflater.inflate(R.layout.fragment_sms_optin_availability, parent, attachToParent)
            // The layout's snake_case ids map onto the camelCase fields in constructor order.
            return FragmentSmsOptinAvailabilityBinding(
                root,
                root.findViewById(R.id.request_sent_opt_in_card_phone_input),
                root.findViewById(R.id.request_sent_opt_in_cta),
                root.findViewById(R.id.request_sent_opt_in_skip)
            )
        }
    }
}
