/*
 * Inflates the request-sent layout on its own and binds its close icon, booking-safety text and OK
 * button.
 */
package j8

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.scheduling.R

/** View binding of the sitter request's sent page (layout hoopla_lead_request_sent). */
class HooplaLeadRequestSentBinding(
    private val rootView: View,
    @JvmField val ivClose: ImageView,
    @JvmField val tvBookingSafety: TextView,
    @JvmField val btnOk: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HooplaLeadRequestSentBinding {
            // With no parent, the root's own layout attributes are not applied, and the caller
            // attaches the returned root itself.
            val root = inflater.inflate(R.layout.hoopla_lead_request_sent, null, false)
            return HooplaLeadRequestSentBinding(
                root,
                root.findViewById(R.id.ivClose),
                root.findViewById(R.id.tvBookingSafety),
                root.findViewById(R.id.btnOk)
            )
        }
    }
}
