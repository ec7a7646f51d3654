/*
 * Fills in the provider's service header from the view model's profile whenever the service-switch
 * state changes. A switchable state shows the service name and makes the header container open the
 * service picker when tapped. A fixed state shows the name, hides the drop-down indicator and
 * makes the container visible. Views are looked up on the activity at every change, so the
 * activity's layout must be set before this observer runs.
 */
package com.drarivia.member.view.profile

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.drarivia.patternlib.CustomTextView
import app.core.profile.R
import app.core.profile.state.ServiceSwitchState

class AdditionalProfilesObserver<T>(private val activity: ProviderProfileActivity) : Observer<ServiceSwitchState> {

    override fun onChanged(result: ServiceSwitchState) {
        val container = activity.findViewById<RelativeLayout>(R.id.provider_service_container)

        when (result) {
            is ServiceSwitchState.Switchable -> {
                val serviceView = activity.findViewById<CustomTextView>(R.id.provider_service_text)
                serviceView.text = activity.mViewModel.providerProfile?.serviceType?.name
                // A tap on the container opens the picker from now on.
                container.setOnClickListener { activity.showServicePickerActionSheet() }
            }
            is ServiceSwitchState.Fixed -> {
                activity.findViewById<CustomTextView>(R.id.provider_service_text).text =
                        activity.mViewModel.providerProfile?.serviceType?.name
                activity.findViewById<ImageView>(R.id.drop_down_indicator).visibility =
                        View.INVISIBLE
                // The indicator is invisible rather than gone, so the header keeps its layout space.
                container.visibility = View.VISIBLE
            }
        }
    }
}
