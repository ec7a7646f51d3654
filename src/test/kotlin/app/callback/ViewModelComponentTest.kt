package app.callback

import androidx.lifecycle.ViewModelProvider
import app.solmenix.ChildValidators
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.ui.composables.screens.solmenix.SolmeNixViewModel
import com.drarivia.common.ui.composables.screens.zipcode.WhereDoYouNeedCareViewModel
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * A Hilt screen's default view-model factory makes the Hilt view models through the view-model component: the
 * children screen's gets its month checks (a month that can't be read, then one still to come, are refused).
 */
@RunWith(HostRunner::class)
class ViewModelComponentTest {
    @Test fun aHiltScreenMakesItsViewModelsThroughTheComponent() {
        val activity = Robolectric.buildActivity(SeekerVisitorHomeActivity::class.java).setup().get()
        val provider = ViewModelProvider(activity)
        assertNotNull(provider[WhereDoYouNeedCareViewModel::class.java])
        val validators = provider[SolmeNixViewModel::class.java].validators as ChildValidators
        assertEquals(listOf(true, false, true), listOf("032024", "132024", "122999").map { validators.invalidChecker.isValid(it) })
        assertEquals(listOf(true, false), listOf("032024", "122999").map { validators.futureDateChecker.isValid(it) })
    }
}
