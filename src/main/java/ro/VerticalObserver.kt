package ro

import androidx.lifecycle.Observer
import com.drarivia.sdk.caremodules.provider.ServiceType

/** Hands each care type the picker fragment selects to its handler; the kind names the screen (20: caregiver search). */
class VerticalObserver(private val handler: (ServiceType) -> Unit, val kind: Int) : Observer<ServiceType> {
    override fun onChanged(value: ServiceType) {
        handler(value)
    }
}
