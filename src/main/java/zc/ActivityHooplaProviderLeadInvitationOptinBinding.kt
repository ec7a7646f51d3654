/*
 * Holds the provider's opt-in page views, found once by id when inflate builds the binding. Each
 * field is the camel-case form of its layout id, so request_sent_opt_in_cta becomes
 * requestSentOptInCta. The close image, the two text lines, the card with its phone input and the
 * two buttons are all reached through these fields.
 */
package zc

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.hoopla.textinput.CareTextInput

/** View binding of the provider's lead-accepted SMS opt-in page (activity_hoopla_provider_lead_invitation_optin). */
class ActivityHooplaProviderLeadInvitationOptinBinding(
    private val rootView: View,
    @JvmField val requestSentOptInCloseImg: ImageView,
    @JvmField val requestSentOptInSubheader: TextView,
    @JvmField val requestSentOptInItemTwo: LinkEnabledTextView,
    @JvmField val requestSentOptInCardOrganizer: View,
    @JvmField val requestSentOptInCardPhoneInput: CareTextInput,
    @JvmField val requestSentOptInCta: View,
    @JvmField val requestSentOptInCtaGoBack: View,
) : ViewBinding {
    /**
     * Returns the unattached root made by inflate.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHooplaProviderLeadInvitationOptinBinding {
            // The null parent means the root comes back detached and the caller decides where it
            // goes.
            val root = inflater.inflate(R.layout.activity_hoopla_provider_lead_invitation_optin, null, false)
            // A view missing from the layout fails the constructor's non-null parameter check
            // rather than yielding a null field.
            return ActivityHooplaProviderLeadInvitationOptinBinding(
                root,
                root.findViewById(R.id.request_sent_opt_in_close_img),
                root.findViewById(R.id.request_sent_opt_in_subheader),
                root.findViewById(R.id.request_sent_opt_in_item_two),
                root.findViewById(R.id.request_sent_opt_in_card_organizer),
                root.findViewById(R.id.request_sent_opt_in_card_phone_input),
                root.findViewById(R.id.request_sent_opt_in_cta),
                root.findViewById(R.id.request_sent_opt_in_cta_go_back),
            )
        }
    }
}
