/*
 * Hosts the one-time availability calendar fragment and passes it the launch intent's extras as
 * its arguments. When extras exist but hold no SELECT_AVAILABILITY_NUM_KEY, DEFAULT_VIEW_COUNT is
 * added under that key; with no extras, the fragment gets null arguments. The companion keys name
 * the extras and arguments that screens share, such as PROVIDER_ID_KEY, which
 * ProviderAvailabilityActivity.createIntent also uses.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.os.Bundle
import com.drarivia.scheduling.R
import app.base.BaseActivity

class ProviderOneTimeAvailabilityCalendarActivity : BaseActivity() {

    companion object {
        val PROVIDER_ID_KEY = "provider_id"
        val NAVIGATE_DATE_KEY = "navigateDate"
        val NAVIGATE_START_TIME_KEY = "navigateStartTime"
        val EVENT_DATE_KEY = "EventDate"
        val FROM_PUSH_NOTIFICATION_KEY = "fromPushNotification"

        val START_TIME_KEY = "startTime"
        val PROFILE_FETCHED_KEY = "ProfileFetched"
        val SCREEN_PAUSED_KEY = "ScreenPaused"
        val PROVIDER_PROFILE_KEY = "provider_profile"
        val REQUEST_CODE = 3
    }

    //region Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.provider_availability_calendar_activity_holder, false, false)

        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking")

        var bag = intent.extras
        if (bag != null) {
            // Extras that already hold a count keep it; for example, extras with only provider_id
            // gain the default count.
            if (!bag.containsKey(OneTimeAvailabilityCalendarFragment.SELECT_AVAILABILITY_NUM_KEY)) {
                bag.putString(OneTimeAvailabilityCalendarFragment.SELECT_AVAILABILITY_NUM_KEY, OneTimeAvailabilityCalendarFragment.DEFAULT_VIEW_COUNT)
            }
        } else {
            bag = null
        }

        // The bag is prepared before this return, but only the fresh-start path below uses it.
        if (savedInstanceState != null) return

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        // Added only on a fresh start; a restored activity keeps its restored calendar
        // fragment.
        transaction.add(R.id.fragment, OneTimeAvailabilityCalendarFragment().also { it.arguments = bag }, null)

        transaction.commit()
    }
}
