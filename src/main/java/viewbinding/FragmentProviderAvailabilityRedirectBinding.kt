package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R

/**
 * View binding of the provider availability redirect layout: the spinner shown while the flow is routed.
 */
class FragmentProviderAvailabilityRedirectBinding(
    private val rootView: FrameLayout,
    @JvmField val progressBar: ImageView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProviderAvailabilityRedirectBinding {
            val root = inflater.inflate(R.layout.fragment_provider_availability_redirect, parent, false)
            if (attachToParent) {
                parent?.addView(root)
            }
            return bind(root)
        }

        /** Binds an inflated redirect layout; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): FragmentProviderAvailabilityRedirectBinding {
            val progressBar = root.findViewById<ImageView>(R.id.progressBar)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progressBar))
            return FragmentProviderAvailabilityRedirectBinding(root as FrameLayout, progressBar)
        }
    }
}
