package app.callback

import androidx.lifecycle.ViewModelProvider
import app.solmenix.ChildValidators
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.launchApp
import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer

/**
 * A Hilt screen's default view-model factory (on the visitor welcome the app starts on) makes the Hilt view models
 * through the view-model component: the children screen's gets its month checks (a month that can't be read, then one
 * still to come, are refused).
 */
@RunWith(HostRunner::class)
class ViewModelComponentTest {
    @Test fun aHiltScreenMakesItsViewModelsThroughTheComponent() {
        ShadowChoreographer.setPaused(true) // the start's loaders take their frames as the clock moves
        val activity = launchApp() as SeekerVisitorHomeActivity
        val provider = ViewModelProvider(activity)
        assertNotNull(provider[WhereDoYouNeedCareViewModel::class.java])
        val validators = provider[SolmeNixViewModel::class.java].validators as ChildValidators
        assertEquals(listOf(true, false, true), listOf("032024", "132024", "122999").map { validators.invalidChecker.isValid(it) })
        assertEquals(listOf(true, false), listOf("032024", "122999").map { validators.futureDateChecker.isValid(it) })
    }
}
