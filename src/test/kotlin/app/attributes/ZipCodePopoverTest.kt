package app.attributes

import android.os.Looper
import app.attribute2.AttributePageFragment
import app.attribute2.views
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import app.places.Prediction
import com.drarivia.common.ui.SelectLocationView
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.testharness.patternlib.attributes.AttributeZipComplete
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The ZIP code attribute shown as a pop-over: a tap opens the pop-over, a typed ZIP code without place predictions
 * (the places service reaches nothing here) is looked up on the server, and the city, state and ZIP code it answers
 * become the attribute's value, which the page sends.
 */
@RunWith(HostRunner::class)
class ZipCodePopoverTest {
    /** The ZIP code page's pop-over, opened by a tap on its field: the page, the field and the pop-over's location view. */
    private fun openPopover(): Triple<AttributePageFragment, CareAutoCompleteTextInput, SelectLocationView> {
        val screen = Robolectric.buildActivity(AttributeZipComplete::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<AttributePageFragment>().single()
        // The page's second ZIP code field is the pop-over one.
        val field = views(page.requireView()).filterIsInstance<CareAutoCompleteTextInput>()[1]
        field.editText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popover = screen.supportFragmentManager.findFragmentByTag("zipcode_popover") as ZipCodePopover
        return Triple(page, field, views(popover.dialog!!.window!!.decorView).filterIsInstance<SelectLocationView>().single())
    }

    @Test fun typedZipCodeIsLookedUpAndKeptAsThePagesValue() {
        val server = startBackend()
        try {
            server.state().addMember("rae@example.com", "secret12", JsonObject().apply {
                addProperty("zip", "60614"); addProperty("city", "Chicago"); addProperty("state", "IL")
            })
            val (page, field, location) = openPopover()

            // Without predictions, a five-character query goes on as a ZIP code.
            assertTrue(location.binding.input.callback!!.filterValues("60614").isEmpty())
            idleUntil { field.editText.text.toString() == "Chicago, IL 60614" }
            assertEquals("60614", page.getAttributePage().toJSON().getString("care_zip"))
        } finally {
            server.stop()
        }
    }

    @Test fun aPickedPlaceWhoseDetailsCannotBeHadAsksForTheZipCode() {
        val (_, _, location) = openPopover()
        // A prediction as the places service would offer it; its details service reaches nothing here.
        location.entries.add(Prediction().apply { reference = "ref-1"; description = "Chicago, IL, USA" })
        val input = location.binding.input.editText
        input.setText("Chicago, IL, USA")
        input.onItemClickListener.onItemClick(null, input, 0, 0)
        idleUntil { "Enter zip code" in visibleTexts(location) }
    }
}
