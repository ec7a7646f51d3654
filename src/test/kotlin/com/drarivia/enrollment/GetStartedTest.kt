/*
 * Opens the child-care intro, taps Get Started and builds the more-information step from the
 * Intent it started. It checks the toolbar title on both screens and that the step's view model
 * uses the app component's enrollment data model.
 */
package com.drarivia.enrollment

import android.widget.Button
import android.widget.TextView
import app.base.BaseActivity
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The child-care enrollment's intro: Get Started opens the more-information step, whose view model holds the
 * enrollment's shared answers.
 */
@RunWith(HostRunner::class)
class GetStartedTest {
    @Test fun getStartedOpensTheMoreInformationStepOnTheEnrollmentsAnswers() {
        val intro = Robolectric.buildActivity(GetStartedActivity::class.java).setup().get()
        assertEquals("Sitterly", intro.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The Intent this starts is popped and used to build the next step.
        intro.findViewById<Button>(R.id.get_started).performClick()

        val next = shadowOf(intro).nextStartedActivity
        assertEquals(GetInfoActivity::class.java.name, next.component!!.className)
        val step = Robolectric.buildActivity(GetInfoActivity::class.java, next).setup().get()
        assertEquals("Sitterly", step.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // assertSame requires the very instance the component holds, so answers given on any step
        // land on the same object.
        assertSame(BaseActivity.component!!.enrollmentDataModel, step.binding.mViewModel.enrollmentDataModel)
    }
}
