/*
 * Drives the day-care lead activity as the daycare-leads navigator starts it, through Compose
 * semantics: click and type find nodes by their joined texts and idle the main looper afterwards.
 * The lead the form sends is read from the backend's recorded leads. The current screen is read
 * from the nav host's controller. The birth date is typed as six digits, month then year: typing
 * "03" shows "03/YYYY", so "032021" is March 2021 and "132021" has month 13. The map test
 * navigates straight to the map destination with built arguments and reads the centres from the
 * map fragment's view model.
 */
package com.drarivia.seeker.scheduling.features.dayCare

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.composeNodes
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.seeker.scheduling.R
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.CenterAddressModel
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.CenterLicenseModel
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.DayCareCenterModel
import com.drarivia.seeker.scheduling.domain.dayCare.models.center.DayCareCenterResponseModel
import com.drarivia.seeker.scheduling.features.dayCare.map.DayCareCenterMapFragment
import com.drarivia.seeker.scheduling.features.dayCare.map.viewmodel.DayCareCenterMapViewModel
import daycaremap.DayCareCenterMapFragmentArgs
import navigation.DaycareLeadsNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.DayCareRoutes

/**
 * The day-care lead flow as the daycare-leads navigator opens it: the lead form sends the days, distance and
 * children's birth dates to the server and moves on to its confirmation, also when the screen is recreated in
 * between (a rotation); a wrong birth date shows the form's own message and sends nothing; the centres' map shows
 * its header and request button, and its view model holds the centres it is handed.
 */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DayCareLeadTest {
    /**
     * A new backend is started per test instance and stopped in tearDown, so recorded leads do not
     * carry over.
     */
    private val server = startBackend()

    @After fun tearDown() = server.stop()

    /**
     * A plain activity hands the navigator a context. The lead activity is then built from the
     * intent the navigator started, so the navigator's extras reach it. The controller is returned
     * rather than the activity so that a test can recreate the screen.
     */
    private fun start(): ActivityController<DayCareLeadActivity> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DaycareLeadsNavigator().startDaycareLeads(host)
        return Robolectric.buildActivity(DayCareLeadActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    private fun open(): DayCareLeadActivity = start().get()

    /**
     * The cast fails if the container holds something other than a NavHostFragment.
     */
    private fun navHost(screen: DayCareLeadActivity) =
        screen.supportFragmentManager.findFragmentById(R.id.day_care_lead_nav_host) as NavHostFragment

    private fun navController(screen: DayCareLeadActivity) = navHost(screen).navController

    @Test fun theLeadIsSentAndTheConfirmationOpens() {
        val screen = open()
        val root = screen.window.decorView
        // Day names come from the pattern library's strings, so each click finds the label exactly
        // as the form shows it.
        click(root, screen.getString(com.drarivia.patternlib.compose.R.string.monday))
        click(root, screen.getString(com.drarivia.patternlib.compose.R.string.wednesday))
        // The form's Monday and Wednesday picks and this birth date are all that is entered.
        // Distance is left untouched.
        type(root, screen.getString(R.string.day_care_date_of_birth), "032021")
        click(root, screen.getString(common.R.string.continue_lbl))

        // The list lives in the backend's state and fills when the request arrives, so it is
        // polled rather than read once.
        val leads = DayCareRoutes.of(server.state()).leads
        idleUntil { leads.size == 1 }
        val lead = leads[0]
        assertEquals(true, lead.get("availOnMon").asBoolean)
        // Tuesday was not tapped, so it is sent as false.
        assertEquals(false, lead.get("availOnTue").asBoolean)
        assertEquals(true, lead.get("availOnWed").asBoolean)
        // 10 is sent without the distance ever being set, so it is the form's starting distance.
        assertEquals(10, lead.get("distance").asInt)
        // The birth date is sent as the six digits typed, without the template's slash.
        assertEquals("032021", lead.getAsJsonArray("childrenDob")[0].asString)
        // Sending the lead moves the form to the success destination. The next wait checks that
        // its title is also drawn.
        idleUntil { navController(screen).currentDestination?.id == R.id.lead_success_fragment }
        idleUntil { screen.getString(R.string.day_care_confirmation_title) in visibleTexts(root) }
    }

    @Test fun theEntriesOutlastARecreatedScreen() {
        // Kept as a controller so that recreate() can destroy the activity and build a new one
        // from saved state.
        val controller = start()
        var screen = controller.get()
        click(screen.window.decorView, screen.getString(com.drarivia.patternlib.compose.R.string.monday))
        type(screen.window.decorView, screen.getString(R.string.day_care_date_of_birth), "032021")
        // Recreating does what a rotation does: the old activity is destroyed and a new one is
        // made.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The old activity is gone, so the screen is read again from the controller before
        // anything else is tapped.
        screen = controller.get()
        click(screen.window.decorView, screen.getString(common.R.string.continue_lbl))

        val leads = DayCareRoutes.of(server.state()).leads
        idleUntil { leads.size == 1 }
        // Monday and the birth date entered before recreation still reach the server.
        assertEquals(true, leads[0].get("availOnMon").asBoolean)
        assertEquals("032021", leads[0].getAsJsonArray("childrenDob")[0].asString)
    }

    @Test fun aWrongBirthDateOrNoChildShowsTheFormsMessageAndSendsNothing() {
        val screen = open()
        val root = screen.window.decorView
        click(root, screen.getString(com.drarivia.patternlib.compose.R.string.monday))
        // Month 13, so the form rejects the date.
        type(root, screen.getString(R.string.day_care_date_of_birth), "132021")
        click(root, screen.getString(common.R.string.continue_lbl))

        assertTrue(visibleTexts(root).toString(), screen.getString(R.string.day_care_enter_valid_dob) in visibleTexts(root))
        // The form stays on the lead destination and does not navigate.
        assertEquals(R.id.lead_fragment, navController(screen).currentDestination?.id)

        // With the child taken off the lead, the form asks for one, and still sends nothing.
        type(root, screen.getString(R.string.day_care_date_of_birth), "032021")
        // label() joins a node's texts with ", ". A chip whose texts are "1" and the child text
        // followed by " 1" therefore matches this string.
        click(root, "1, " + screen.getString(R.string.day_care_child_text) + " 1")
        click(root, screen.getString(common.R.string.continue_lbl))
        assertTrue(visibleTexts(root).toString(), screen.getString(R.string.day_care_select_a_child) in visibleTexts(root))
        assertEquals(R.id.lead_fragment, navController(screen).currentDestination?.id)
        // Neither invalid send reached the server.
        assertTrue(DayCareRoutes.of(server.state()).leads.isEmpty())
    }

    @Test fun aPartlyTypedBirthDateShowsTheRestOfItsTemplate() {
        val screen = open()
        val root = screen.window.decorView
        val dob = screen.getString(R.string.day_care_date_of_birth)
        type(root, dob, "03")
        // The field is found as a node that can take text and whose joined texts contain the
        // label.
        val field = composeNodes(root).first { SemanticsActions.SetText in it.config && dob in label(it) }
        // Two typed digits are shown with the rest of the template filled in, here "03/YYYY".
        assertEquals("03/YYYY", field.config[SemanticsProperties.EditableText].text)
    }

    @Test fun theMapShowsTheCentresFound() {
        val screen = open()
        val centers = listOf(center("1", "Little Acorns", "42.37", "-71.23"), center("2", "Sunny Days", "42.38", "-71.24"))
        // Navigates straight to the map with arguments built in place, without searching through
        // the form.
        navController(screen).navigate(R.id.center_map_fragment,
            DayCareCenterMapFragmentArgs(DayCareCenterResponseModel(centers, "02451", 10)).toBundle())
        shadowOf(Looper.getMainLooper()).idle()

        val texts = visibleTexts(screen.window.decorView)
        assertTrue(texts.toString(), screen.getString(R.string.day_care_map_header) in texts)
        assertTrue(texts.toString(), screen.getString(R.string.day_care_map_request) in texts)
        // the map itself draws no text: the centres it is handed are those that reached the screen's view model
        val map = navHost(screen).childFragmentManager.primaryNavigationFragment as DayCareCenterMapFragment
        // The provider looks up the view model of this class in the map fragment's own store,
        // returning the instance already held there.
        val model = ViewModelProvider(map)[DayCareCenterMapViewModel::class.java]
        assertEquals(listOf("Little Acorns", "Sunny Days"), model.request.value?.centers?.map { it.name })
    }

    private fun center(id: String, name: String, latitude: String, longitude: String) = DayCareCenterModel(
        id, name, "", "", CenterAddressModel(latitude, longitude), emptyList(), CenterLicenseModel(), "", false)

    /**
     * Joins the texts with the default separator ", ", so a node with several texts has to be
     * matched by the joined string.
     */
    private fun label(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun click(root: View, text: String) {
        // The label has to equal the text exactly and the node has to have a click action. first
        // throws when no node fits.
        composeNodes(root).first { label(it) == text && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(root: View, fieldLabel: String, value: String) {
        composeNodes(root).first { SemanticsActions.SetText in it.config && fieldLabel in label(it) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
