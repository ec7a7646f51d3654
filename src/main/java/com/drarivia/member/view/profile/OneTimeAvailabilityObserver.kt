/*
 * Asks the fragment to redraw one-time availability in VIEW mode whenever the day list changes;
 * the list itself is not read.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import com.drarivia.patternlib.CalendarDay2
import shared.app.pattern.form.binding.AttributeBinder

class OneTimeAvailabilityObserver(private val fragment: ProviderProfileViewFragment?) : Observer<List<CalendarDay2>?> {
    override fun onChanged(value: List<CalendarDay2>?) {
        fragment?.updateOneTimeAvailability(AttributeBinder.AttributeMode.VIEW)
    }
}
