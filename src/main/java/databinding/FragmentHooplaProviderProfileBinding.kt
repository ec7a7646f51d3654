/*
 * Binds the caregiver profile layout. inflate builds it with no parent and passes it to bind,
 * which finds the scroller, the CTA container with its four buttons, and the optional
 * one-time-care view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R

/** View binding of the caregiver profile (fragment_hoopla_provider_profile): its scroller, the family's CTAs and the one-time-care job's view. */
class FragmentHooplaProviderProfileBinding(
    private val rootView: View,
    @JvmField val profileScroller: NestedScrollView,
    @JvmField val ctaView: LinearLayout,
    @JvmField val messageCTA: Button,
    @JvmField val messageFilledCTA: Button,
    @JvmField val bookCTA: Button,
    @JvmField val customButtonCTA: Button,
    @JvmField val otcView: View?
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent, the root's layout params from the XML are not applied; the caller
         * sets them when it adds the view somewhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHooplaProviderProfileBinding =
            bind(inflater.inflate(R.layout.fragment_hoopla_provider_profile, null, false))

        /**
         * otcView is the only nullable field, so a layout without R.id.otcView still binds; every
         * other view is declared non-null.
         */
        @JvmStatic
        fun bind(root: View): FragmentHooplaProviderProfileBinding = FragmentHooplaProviderProfileBinding(
            root,
            root.findViewById(R.id.profileScroller),
            root.findViewById(R.id.ctaView),
            root.findViewById(R.id.messageCTA),
            root.findViewById(R.id.messageFilledCTA),
            root.findViewById(R.id.bookCTA),
            root.findViewById(R.id.customButtonCTA),
            root.findViewById(R.id.otcView)
        )
    }
}
