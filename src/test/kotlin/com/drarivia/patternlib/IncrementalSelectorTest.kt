package com.drarivia.patternlib

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The pattern library's +/- stepper: a held button keeps stepping one way, a tap steps once. */
@RunWith(HostRunner::class)
class IncrementalSelectorTest {
    private fun selector() = IncrementalSelector(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), 0)).apply {
        minValue = 0
        maxValue = 100
        updateValue(5)
    }

    private fun touch(view: View, action: Int, x: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test fun holdingPlusKeepsCountingUpUntilReleased() {
        val selector = selector()
        touch(selector.plusButton, MotionEvent.ACTION_DOWN, 1f)
        idle(700)
        val held = selector.value
        assertTrue("value $held", held >= 7)
        touch(selector.plusButton, MotionEvent.ACTION_UP, 2f)
        idle(700)
        assertEquals(held, selector.value)
        assertEquals("$held", selector.valueView.text.toString())
    }

    @Test fun holdingMinusCountsDownAndATapStepsOnce() {
        val selector = selector()
        touch(selector.minusButton, MotionEvent.ACTION_DOWN, 1f)
        idle(700)
        assertTrue("value ${selector.value}", selector.value <= 3)
        touch(selector.minusButton, MotionEvent.ACTION_UP, 2f)
        val after = selector.value
        touch(selector.plusButton, MotionEvent.ACTION_DOWN, 1f)
        touch(selector.plusButton, MotionEvent.ACTION_UP, 1f)
        assertEquals(after + 1, selector.value)
    }
}
