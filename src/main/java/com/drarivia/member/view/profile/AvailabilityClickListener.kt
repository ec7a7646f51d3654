/*
 * Handles a click on the provider profile's availability entry. It records an analytics event and
 * a booking-action log entry, then reaches the availability navigator through the application's
 * experience object and asks it to show the calendar for the profile's provider id. Every cast in
 * the chain is a precondition: the activity, its application, the experience and the navigator
 * must all be the expected types.
 */
package com.drarivia.member.view.profile

import android.view.View
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentActivity
import com.drarivia.android.careview.CareApplication
import com.drarivia.sdk.general.logger.EventLogger
import g.a.h.b.d.ExperienceImpl
import app.CalendarNavigator as AvailabilityScreen
import care.model.ProviderProfile
import app.base.BaseActivity as CareContext
import app.core.util.DateUtil

/**
 * This listener opens the availability screen for the provider of the profile.
 */
internal class AvailabilityClickListener(
    private val activity: FragmentActivity,
    private val profile: ProviderProfile) : OnClickListener {
    override fun onClick(v: View?) {
        DateUtil.trackEvent("View Provider Profile", "Availability")
        val careActivity = activity as CareContext
        EventLogger.logBookingActionTaken(EventLogger.BookingAction.UPDATE_CALENDAR)
        // The navigator is looked up from the application on each click rather than held by the
        // listener.
        val navigator = ((careActivity.application as CareApplication).mExperience as ExperienceImpl)
            .availabilityNavigation()
        (navigator as AvailabilityScreen)
            .showAvailability(careActivity, false, profile.mProviderId)
    }

}
