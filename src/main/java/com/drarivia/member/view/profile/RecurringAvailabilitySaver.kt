package com.drarivia.member.view.profile

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import attributes.AttributeMap
import care.model.ProviderProfile
import com.drarivia.scheduling.utils.AvailabilityFlow
import ii.LiveDataEvent

/**
 * The availability card's save flow: opens the scheduling feature's availability screen at its update-recurring step
 * for the caregiver, which saves the weekly availability itself; once it comes back done, [save]'s event hears it (with
 * no attribute changes of its own), so the profile is saved and fetched again with the new availability.
 */
class RecurringAvailabilitySaver {

    fun save(fragment: Fragment, profile: ProviderProfile, savedEvent: LiveDataEvent<AttributeMap>) {
        val activity = fragment.requireActivity()
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(KEY, ActivityResultContracts.StartActivityForResult()) {
            launcher.unregister()
            if (it.resultCode == Activity.RESULT_OK) {
                savedEvent.setValue(AttributeMap())
            }
        }
        launcher.launch(
            Intent().setClassName(activity, EDITOR)
                .putExtra("provider_id", profile.sourceId.toLong())
                .putExtra("availability_flow", AvailabilityFlow.UpdateRecurringAvailability.updateRecurring)
        )
    }

    private companion object {
        const val KEY = "recurringAvailability"
        const val EDITOR = "com.drarivia.scheduling.ui.providerAvailability.ProviderAvailabilityActivity"
    }
}
