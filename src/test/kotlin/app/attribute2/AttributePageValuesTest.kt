/*
 * Drives attribute pages under Robolectric and reads what they would send. The first tests open
 * test-harness screens and read AttributePage.toJSON after editing a field or dragging a range
 * bar. The job-page tests sign a seeker in and have postAJobPage serve one attribute on the
 * post-a-job screen. They act on its views, then postTheJob taps Post and reads the job the server
 * stored. viewPage builds a VIEW-mode page by hand, tapPost covers pages that fail their checks
 * and raise a toast, and the last test feeds drag events to the scroll view's drag listener.
 */
package app.attribute2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.attribute.AttributeTestHarnessFragment
import com.custom.rangebarlib.RangeBar
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.drarivia.sdk.models.AttributePages
import com.drarivia.sdk.models.AttributeValueList
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarDay
import com.drarivia.sdk.models.WeekDay
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import com.drarivia.testharness.patternlib.attributes.AttributeBoolean
import com.drarivia.testharness.patternlib.attributes.AttributeIntegerTH
import com.drarivia.testharness.patternlib.attributes.AttributeRange
import com.drarivia.testharness.patternlib.attributes.AttributeString
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * An attribute page keeps each change in its attribute's value and sends the values with the page (AttributePage.toJSON):
 * the gallery's pages, and the pages the server gives the post-a-job screen, whose job the server keeps with them.
 */
@RunWith(HostRunner::class)
class AttributePageValuesTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own server,
     * and tearDown signs out of it.
     */
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    private fun page(screen: androidx.fragment.app.FragmentActivity): AttributePageFragment {
        // Idles the main looper first so work posted during setup runs. single() then fails unless
        // exactly one AttributePageFragment is attached.
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<AttributePageFragment>().single()
    }

    @Test fun aNumberTypedInTheIntegerFieldIsSentWithThePage() {
        val page = page(Robolectric.buildActivity(AttributeIntegerTH::class.java).setup().get())
        // The harness page starts at 1, and after setText("4") the same key reads 4, so a typed
        // number reaches the attribute's value with no further step.
        assertEquals(1, page.getAttributePage().toJSON().getInt("children"))
        views(page.requireView()).filterIsInstance<CareEditText>().single().setText("4")
        assertEquals(4, page.getAttributePage().toJSON().getInt("children"))
    }

    @Test fun theBooleanPageSendsEachAnswer() {
        val json = page(Robolectric.buildActivity(AttributeBoolean::class.java).setup().get()).getAttributePage().toJSON()
        assertEquals(false, json.getBoolean("has_car"))
        assertEquals(true, json.getBoolean("non_smoker"))
    }

    @Test fun theTypedNameIsSentWithThePage() {
        val page = page(Robolectric.buildActivity(AttributeString::class.java).setup().get())
        views(page.requireView()).filterIsInstance<CareEditText>().single().setText("Ana")
        assertEquals("Ana", page.getAttributePage().toJSON().getString("first_name"))
    }

    @Test fun theRangeDraggedToItsTopIsSentWithThePage() {
        val page = page(Robolectric.buildActivity(AttributeRange::class.java).setup().get())
        assertEquals("25", page.getAttributePage().toJSON().getJSONObject("rate").getString("higherValue"))
        val bar = views(page.requireView()).filterIsInstance<RangeBar>().single()
        // The bar gets no layout pass in a test, so it is measured and laid out at 1000 by 200 px
        // to give the thumbs positions the touch events can hit.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        bar.layout(0, 0, 1000, 200)
        val now = SystemClock.uptimeMillis()
        // Down on the right thumb, a move to x 1000 (the bar's right edge), then up there: the
        // high value goes from 25 to 50 and the low value stays 15.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.rightThumb.x, 100f, 0))
        bar.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 1000f, 100f, 0))
        bar.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1000f, 100f, 0))
        val rate = page.getAttributePage().toJSON().getJSONObject("rate")
        assertEquals("15", rate.getString("lowerValue"))
        assertEquals("50", rate.getString("higherValue"))
    }

    /** A family's post-a-job page of one attribute, as the server gives it (see postAJobPage). */
    private fun jobPage(attribute: String, group: String = ""): AttributePageFragment {
        signIn(server, "sue@example.com", "SEEKER")
        return postAJobPage(server, "CHILDCARE", attribute, group)
    }

    /** The page's Post: the values of the job the server keeps. */
    private fun posted(page: AttributePageFragment) = JSONObject(postTheJob(server, page).toString())

    /** An attribute page of one attribute in view mode, built as the gallery's pages are (no screen shows one in view mode). */
    private fun viewPage(attribute: String): AttributePageFragment {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        host.setContentView(R.layout.activity_fragment_host)
        val page = AttributeTestHarnessFragment()
        // The harness fragment is given an AttributePages parsed from inline JSON with one page p
        // holding the attribute. It is then committed into fragmentHost with commitNow, so it has
        // a view before sections are added.
        page.mAttributePage = AttributePages(JSONObject(
            """{"attributePages":[{"id":"p","title":"Page","attributeSections":[{"id":"s","groups":[{"id":"g","attributes":[$attribute]}]}]}]}"""
        )).findAttributePage("p")!!
        host.supportFragmentManager.beginTransaction().add(R.id.fragmentHost, page).commitNow()
        for (section in page.getAttributePage().mAttributeSections) {
            // Sections are added by hand, each in VIEW mode at BODY, once the fragment has its
            // view.
            page.addSection(section, AttributeMode.VIEW, AttributeLocation.BODY)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test fun theCheckedDaysAndTheTimesOfDayPickedForThemAreSentWithThePage() {
        val page = jobPage("""{"id":"schedule","type":"weeklyCalendar","label":"When",
            "presentation":{"patternLibHint":"weeklyCalendar-maeTimeRange"},"value":{"dayLabel":"Days","timeLabel":"Times","days":[]}}""")
        // Day checkboxes are found by the AttributeValueWeeklyCalendarDay in their tag and keyed
        // by weekDay, so days are picked by name rather than by position.
        val days = views(page.requireView()).filterIsInstance<CheckBox>().associateBy { (it.tag as AttributeValueWeeklyCalendarDay).weekDay }
        days.getValue(WeekDay.MON).isChecked = true
        days.getValue(WeekDay.WED).isChecked = true
        // The times of day apply to every checked day.
        views(page.requireView()).filterIsInstance<TextView>().single { it.id == R.id.tvMornings }.performClick()
        views(page.requireView()).filterIsInstance<TextView>().single { it.id == R.id.tvEvenings }.performClick()

        val sent = posted(page).getJSONArray("schedule")
        // Only the two checked days are sent, monday then wednesday.
        assertEquals(listOf("monday", "wednesday"), (0 until sent.length()).map { sent.getJSONObject(it).getString("id") })
        // Wednesday, the second entry, carries both spans, so times picked after the days were
        // checked reached it as well.
        val times = sent.getJSONObject(1).getJSONArray("times")
        assertEquals(listOf("06:00-12:00", "18:00-00:00"), (0 until times.length()).map { times.getJSONObject(it).let { t -> t.getString("start") + "-" + t.getString("end") } })
    }

    @Test fun aDayCheckedOnTheCalendarOfSeveralTimesADayIsSentWithItsTimes() {
        val page = jobPage("""{"id":"schedule","type":"weeklyCalendar","label":"When",
            "presentation":{"patternLibHint":"weeklyCalendar-multipleTimeRanges"},"value":{"dayLabel":"Days","timeLabel":"Times","days":[]}}""")
        val days = views(page.requireView()).filterIsInstance<CheckBox>().associateBy { (it.tag as AttributeValueWeeklyCalendarDay).weekDay }
        days.getValue(WeekDay.TUE).isChecked = true

        val sent = posted(page).getJSONArray("schedule")
        assertEquals(listOf("tuesday"), (0 until sent.length()).map { sent.getJSONObject(it).getString("id") })
        // On the multipleTimeRanges calendar, a day checked with no time picked is sent with a
        // single span, 08:00-17:00.
        val times = sent.getJSONObject(0).getJSONArray("times")
        assertEquals(listOf("08:00-17:00"), (0 until times.length()).map { times.getJSONObject(it).let { t -> t.getString("start") + "-" + t.getString("end") } })
    }

    @Test fun theOptionPickedFromTheDropDownIsShownAndKept() {
        val page = jobPage("""{"id":"frequency","type":"list","label":"How often","presentation":{"patternLibHint":"dropDown"},
            "value":[{"id":"weekly","label":"Weekly"},{"id":"monthly","label":"Monthly"}]}""")
        // The dropdown shows Select an option until something is picked, and that text is how the
        // field is found.
        val field = views(page.requireView()).filterIsInstance<TextView>().single { it.text.toString() == "Select an option" }
        field.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The choices open in a DialogFragment tagged dropDownPopOver on the page's parent
        // fragment manager. Its radio buttons live in the dialog's window, not under the page's
        // view.
        val popover = page.parentFragmentManager.findFragmentByTag("dropDownPopOver") as DialogFragment
        views(popover.dialog!!.window!!.decorView).filterIsInstance<HooplaRadioButton>().single { it.text.toString() == "Monthly" }.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Monthly", field.text.toString())
        val list = page.getAttributePage().mAttributeSections[0].mAttributeSectionGroups[0].mAttributes[0] as AttributeValueList
        // Afterwards only monthly has mValue true, so picking one option leaves the other unset.
        assertEquals(listOf("monthly"), list.mValues.filter { it.mValue }.map { it.mId })
    }

    @Test fun aListReadInViewModeShowsEachPickedItem() {
        val page = viewPage("""{"id":"languages","type":"list","label":"Languages","presentation":{"patternLibHint":"list-leftAlligned"},
            "value":[{"id":"en","label":"English","value":true},{"id":"fr","label":"French"},{"id":"es","label":"Spanish","value":true}]}""")
        // Of the three items, only those whose value is true, English and Spanish, are drawn as
        // attributeItemText rows, in list order.
        assertEquals(listOf("English", "Spanish"),
            views(page.requireView()).filter { it.id == R.id.attributeItemText }.map { (it as TextView).text.toString() })
    }

    @Test fun theInlineStepperCountsUpToItsMaximumAndThePageSendsTheCount() {
        val page = jobPage("""{"id":"children","type":"integer","label":"Children","presentation":{"patternLibHint":"stepper-inline"},
            "constraints":{"min":0,"max":3,"interval":1},"value":1}""")
        val plus = views(page.requireView()).single { it.id == R.id.plus }
        plus.performClick()
        // Starting from 1 with interval 1, one tap gives 2 and a second gives 3, the max.
        assertEquals(2, page.getAttributePage().toJSON().getInt("children"))
        plus.performClick()
        // At the maximum the plus button is off.
        assertFalse(plus.isEnabled)
        // The post carries the same 3 the page showed.
        assertEquals(3, posted(page).getInt("children"))
    }

    @Test fun theNumberPickedInTheBarrelIsShownOnTheRowAndSentWithThePage() {
        val page = jobPage("""{"id":"children","type":"integer","label":"Children","presentation":{"patternLibHint":"BarrelSelector"},
            "constraints":{"min":0,"max":3,"interval":1},"value":1}""")
        val row = views(page.requireView()).filterIsInstance<com.drarivia.patternlib.NavigationItem>().single()
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = page.parentFragmentManager.findFragmentByTag("BarrelSelectorDialog") as com.drarivia.patternlib.BarrelSelectorDialog
        // The wheel's listener is called directly with 3, as if the wheel were scrolled there, and
        // the dialog's cta then confirms the choice.
        picker.requireView().findViewById<com.drarivia.patternlib.WheelView>(com.drarivia.patternlib.IdResources.wheel_view_1).onWheelViewListener.onValueChanged("3")
        picker.requireView().findViewById<View>(com.drarivia.patternlib.IdResources.cta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The row's left view shows the confirmed value, and the posted job carries it as an
        // integer.
        assertEquals("3", (row.leftView as TextView).text.toString())
        assertEquals(3, posted(page).getInt("children"))
    }

    @Test fun theBarrelOffersEachStepOfTheIntervalUpToTheMaximum() {
        val page = jobPage("""{"id":"children","type":"integer","label":"Children","presentation":{"patternLibHint":"BarrelSelector"},
            "constraints":{"min":0,"max":4,"interval":2},"value":2}""")
        views(page.requireView()).filterIsInstance<com.drarivia.patternlib.NavigationItem>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = page.parentFragmentManager.findFragmentByTag("BarrelSelectorDialog") as com.drarivia.patternlib.BarrelSelectorDialog
        val wheel = picker.requireView().findViewById<com.drarivia.patternlib.WheelView>(com.drarivia.patternlib.IdResources.wheel_view_1)
        // Min 0, max 4 and interval 2 give 0, 2 and 4. Blank items are filtered out so that only
        // the offered values are compared.
        assertEquals(listOf("0", "2", "4"), wheel.items.filter { it.isNotEmpty() })
    }

    /** The page's Post tapped, for a page that is not ready to post: the screen stays and says why. */
    private fun tapPost(page: AttributePageFragment) {
        // Searches the activity's whole window for the first shown Post. Unlike postTheJob it only
        // idles the looper, since the screen stays open.
        views(page.requireActivity().window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Post" && it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aRangeWithOnlyAMaximumIsCheckedAndSentWithThePage() {
        val page = jobPage("""{"id":"hours","type":"range","valueType":"float","label":"Hours a week",
            "constraints":{"max":40,"interval":5},"value":{"lowerValue":10,"higherValue":20}}""")
        // With only max and interval given, the range still passes Post's checks. Being valueType
        // float, 10 and 20 come back as 10.0 and 20.0.
        val hours = posted(page).getJSONObject("hours")
        assertEquals("10.0", hours.getString("lowerValue"))
        assertEquals("20.0", hours.getString("higherValue"))
    }

    @Test fun aRateRangeLeftUnsetIsAskedForOnPost() {
        val page = jobPage("""{"id":"jobRate","type":"range","valueType":"currency","label":"Rate",
            "constraints":{"min":10,"max":50,"interval":5}}""")
        // No value is given for this currency range, so Post is refused and a toast asks for a
        // valid rate.
        tapPost(page)
        assertEquals("Please enter valid job rate", ShadowToast.getTextOfLatestToast())
    }

    @Test fun anEmptyZipCodeIsAskedForOnPost() {
        val page = jobPage("""{"id":"jobZip","type":"zipCode","label":"Zip code","constraints":{"max":5},
            "value":{"zipCode":"","cityState":""}}""")
        // The zipCode value is empty, so Post stops and a toast asks for the code.
        tapPost(page)
        assertEquals("Please enter job zip code", ShadowToast.getTextOfLatestToast())
    }

    @Test fun aDateRangeWithoutConstraintsIsShownAndSentWithThePage() {
        val page = jobPage("""{"id":"when","type":"dateTimeRange","label":"When","presentation":{"patternLibHint":"dateTimeRange-singleDayRange"},
            "value":{"start":{"date":"2031-05-02","time":"09:00"},"end":{"date":"2031-05-02","time":"17:00"}}}""")
        // No constraints are given, and the start date and end time come back in the posted job as
        // supplied.
        val sent = posted(page).getJSONObject("when")
        assertEquals("2031-05-02", sent.getJSONObject("start").getString("date"))
        assertEquals("17:00", sent.getJSONObject("end").getString("time"))
    }

    @Test fun theSingleCheckBoxTappedIsSentChecked() {
        val page = jobPage("""{"id":"terms","type":"boolean","label":"I agree","presentation":{"patternLibHint":"checkbox-single"},"value":false}""")
        // The tappable row is the view whose tag is an AttributeValueBoolean and that has a click
        // listener. Its visible texts include the label.
        val row = views(page.requireView()).first { it.tag is com.drarivia.sdk.models.AttributeValueBoolean && it.hasOnClickListeners() }
        assertTrue(visibleTexts(row).contains("I agree"))
        // The value starts false, so one tap posts terms as true.
        row.performClick()
        assertEquals(true, posted(page).getBoolean("terms"))
    }

    @Test fun showMoreShowsTheRestOfTheGroupAndGoes() {
        val page = jobPage(
            listOf("Has a car", "Non-smoker", "Swims").joinToString(",") { """{"id":"${it.lowercase()}","type":"boolean","label":"$it"}""" },
            """"showMoreAfter":1,"""
        )
        // With showMoreAfter 1 the page shows a Show more text; single() fails if it is missing or
        // repeated.
        val more = views(page.requireView()).filterIsInstance<TextView>().single { it.text.toString() == "Show more" }
        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = visibleTexts(page.requireView())
        assertTrue(shown.containsAll(listOf("Has a car", "Non-smoker", "Swims")))
        assertFalse(shown.contains("Show more"))
    }

    /** A drag event of the given action, through the platform's own (hidden) factory. */
    private fun drag(action: Int): android.view.DragEvent {
        // DragEvent's constructor is private, so the static obtain overload with the most
        // parameters is found by reflection and made accessible.
        val obtain = android.view.DragEvent::class.java.declaredMethods
            .filter { it.name == "obtain" && java.lang.reflect.Modifier.isStatic(it.modifiers) }.maxBy { it.parameterCount }
        obtain.isAccessible = true
        // The first parameter gets the action, every other primitive gets zero or false, and
        // object parameters get null.
        val args = obtain.parameterTypes.mapIndexed { i, type ->
            when {
                i == 0 -> action
                type == Int::class.javaPrimitiveType -> 0
                type == Float::class.javaPrimitiveType -> 0f
                type == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        }
        return obtain.invoke(null, *args.toTypedArray()) as android.view.DragEvent
    }

    @Test fun aDragWhileAFieldIsBeingTouchedLocksThePageUntilTheDragEnds() {
        // The Hoopla attribute page (its first name and updates fields) is the one the drag listener is set on.
        val page = page(Robolectric.buildActivity(com.drarivia.testharness.hoopla.HooplaAttributeTestHarnessActivity::class.java).setup().get())
        val scroll = page.requireView().findViewById<ViewGroup>(R.id.scroll_view)
        // View has no getter for its drag listener, so it is read from the private mListenerInfo
        // and its mOnDragListener.
        val listener = org.robolectric.util.ReflectionHelpers.getField<Any>(
            org.robolectric.util.ReflectionHelpers.getField<Any>(scroll, "mListenerInfo"), "mOnDragListener") as View.OnDragListener
        // A focused EditText plus a finger pressed on the scroll view set up the state in which
        // the drag below is sent.
        views(page.requireView()).filterIsInstance<android.widget.EditText>().first().requestFocus()
        val now = SystemClock.uptimeMillis()
        // The finger is down on the page: an update is under way.
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // On ACTION_DRAG_STARTED every direct child of the scroll view is disabled, and on
        // ACTION_DRAG_ENDED each is enabled again.
        listener.onDrag(scroll, drag(android.view.DragEvent.ACTION_DRAG_STARTED))
        val parts = (0 until scroll.childCount).map { scroll.getChildAt(it) }
        assertTrue(parts.none { it.isEnabled })
        listener.onDrag(scroll, drag(android.view.DragEvent.ACTION_DRAG_ENDED))
        assertTrue(parts.all { it.isEnabled })
    }
}
