package com.drarivia.enterprisebenefits

import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.features.buc.viewmodel.IBAdjustAvailabilityViewModel
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** Adjusting a backup-care booking to the provider's time: the request times and the duration text. */
@RunWith(HostRunner::class)
class AdjustAvailabilityTest {
    private val vm = IBAdjustAvailabilityViewModel().apply {
        hoursUnit = "hour" to "hours"
        minutesUnit = "minute" to "minutes"
        bucInputObject = BucInputObject()
    }

    @Test fun durationUsesSingularAndPluralUnits() {
        vm.updateDuration(LocalTime.of(9, 0), LocalTime.of(11, 1))
        assertEquals("2 hours 1 minute", vm.durationTextLive.value)
        vm.updateDuration(LocalTime.of(9, 0), LocalTime.of(10, 0))
        assertEquals("1 hour", vm.durationTextLive.value)
    }

    @Test fun timeRangeIsWrittenAsTwentyFourHourText() {
        vm.updateTimeRange(LocalTime.of(13, 5), null)
        assertEquals("13:05", vm.bucInputObject.startTime)
        assertEquals("", vm.bucInputObject.endTime)
    }
}
