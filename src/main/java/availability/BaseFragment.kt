package availability

import android.content.Context
import androidx.fragment.app.Fragment
import app.AppComponent
import com.drarivia.scheduling.ui.providerAvailability.OneTimeAvailabilityCalendarFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the one-time availability calendar, as its injection base: hands the fragment its application when it is
 * attached, and gives its views the fragment's own context wrapper.
 */
abstract class BaseFragment : Fragment() {
    private var componentContext: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as OneTimeAvailabilityCalendarFragment).application = AppComponent.instance
    }

    override fun getContext(): Context? {
        val base = super.getContext() ?: return null
        return componentContext ?: FragmentComponentManager.createContextWrapper(base, this).also { componentContext = it }
    }
}
