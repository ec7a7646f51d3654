package yn

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.scheduling.R

/**
 * View binding of the seeker's lead-request-sent SMS opt-in page (activity_hoopla_lead_request_sent_sms_optin):
 * close, the privacy line (tvSubHeader), the opt-in card (container) with its phone input and opt-in button
 * (btnCancel), and the back-to-bookings button (btnOk).
 */
class ProviderSearchFiltersBinding(
    private val rootView: View,
    @JvmField val ivClose: ImageView,
    @JvmField val tvSubHeader: TextView,
    @JvmField val container: View,
    @JvmField val phoneInput: CareTextInput,
    @JvmField val btnCancel: View,
    @JvmField val btnOk: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ProviderSearchFiltersBinding {
            val root = inflater.inflate(R.layout.activity_hoopla_lead_request_sent_sms_optin, null, false)
            return ProviderSearchFiltersBinding(
                root,
                root.findViewById(R.id.request_sent_opt_in_close_img),
                root.findViewById(R.id.request_sent_opt_in_item_two),
                root.findViewById(R.id.request_sent_opt_in_card_organizer),
                root.findViewById(R.id.request_sent_opt_in_card_phone_input),
                root.findViewById(R.id.request_sent_opt_in_cta),
                root.findViewById(R.id.request_sent_opt_in_cta_go_back),
            )
        }
    }
}
