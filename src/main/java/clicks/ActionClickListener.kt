package clicks

import android.content.Intent
import android.view.View
import com.drarivia.testharness.patternlib.date_time_selectors.AvailabilityScreen
import com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault
import com.drarivia.testharness.patternlib.date_time_selectors.DateAndTimeSelectors
import com.drarivia.testharness.patternlib.date_time_selectors.DateTimeSelectionScreen

/**
 * The date and time selectors menu's plain entries; kind picks the demo started: 0 the default
 * calendar, 1 the date and time selectors, 2 the availability calendar.
 */
class ActionClickListener(private val screen: DateTimeSelectionScreen, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val target: Class<*> = when (kind) {
            0 -> CalendarDefault::class.java
            1 -> DateAndTimeSelectors::class.java
            2 -> AvailabilityScreen::class.java
            else -> throw IllegalStateException("kind $kind")
        }
        screen.startActivity(Intent(screen, target))
    }
}
