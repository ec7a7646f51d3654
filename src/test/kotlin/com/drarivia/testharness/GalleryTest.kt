/*
 * Checks the in-app gallery of UI components through the same path a user takes: debug dashboard,
 * test-harness button, hub, menu, page. Robolectric only records activity starts, so open() builds
 * each started intent's activity with setup() and idles the main looper. tap() clicks a view and
 * opens whatever the menu recorded. hub() and menu() build a new chain every time they are called,
 * so a test that asks for two menus gets two hubs. Each test then works a page's components by
 * clicking, by calling listeners or actions directly, or by idling the looper for a set time, and
 * reads back views, fragments, toasts or the notification queue.
 */
package com.drarivia.testharness

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.attribute2.views
import app.ui.resources.HooplaAlertPopover
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.ActionSheetFragment
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.PopoverView
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyCalendarView
import com.drarivia.testharness.hoopla.HooplaTestHarnessActivity
import com.drarivia.testharness.hoopla.HooplaTextInputActivity
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.google.android.material.tabs.TabLayout
import app.member.ServiceType
import org.robolectric.shadows.ShadowToast
import notification.NotificationQueueState
import com.drarivia.testharness.patternlib.buttons.ButtonsAtoms
import com.drarivia.testharness.patternlib.buttons.ButtonsIcons
import com.drarivia.testharness.patternlib.buttons.ButtonsMolecules
import com.drarivia.testharness.patternlib.buttons.Links
import com.drarivia.testharness.patternlib.buttons.LinksColorblock
import com.drarivia.testharness.patternlib.buttons.OverlayButtons
import com.drarivia.testharness.patternlib.list_elements.ChargesActivity
import com.drarivia.testharness.patternlib.list_elements.DisplayListActivity
import com.drarivia.testharness.patternlib.list_elements.NavigationListElementsActivity
import com.drarivia.testharness.patternlib.list_elements.SelectableListActivity
import com.drarivia.testharness.patternlib.selectors.AdditionalSelectors
import com.drarivia.testharness.patternlib.selectors.RangeSelectors
import com.drarivia.testharness.patternlib.selectors.Selectors
import com.drarivia.testharness.patternlib.selectors.Steppers
import com.drarivia.testharness.patternlib.takeovers.Popovers
import com.drarivia.testharness.patternlib.ui_elements.Dividers
import com.drarivia.testharness.patternlib.ui_elements.Spinners
import com.drarivia.testharness.patternlib.ui_elements.UiElements
import com.drarivia.testharness.patternlib.ui_elements.UiElementsTwo
import java.time.DayOfWeek
import com.drarivia.sdk.careui.common.DebugDashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The in-app gallery: its hub, opened from the debug dashboard, opens each menu, which opens its pages; the pages drive their components. */
@RunWith(HostRunner::class)
class GalleryTest {
    /**
     * Runs the main looper's tasks that are due now, so posted clicks and fragment transactions
     * take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Loads the activity class named in the intent's component and builds that activity with the
     * intent, so the intent's extras reach it. An intent with no component makes the !! throw.
     */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun open(cls: Class<out Activity>) = open(Intent(ApplicationProvider.getApplicationContext(), cls))

    /**
     * Walks the tree depth-first and returns the rows in layout order. The NavigationItem case
     * comes first, so a row's own children are not searched for further rows.
     */
    private fun rows(v: View): List<NavigationItem> = when (v) {
        is NavigationItem -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps [view] on [menu] and opens the screen it starts. */
    private fun tap(menu: Activity, view: View): Activity {
        view.performClick()
        // nextStartedActivity removes the start it returns, so each tap reads only the start it
        // caused. A tap that started nothing fails with the menu's class name.
        return open(shadowOf(menu).nextStartedActivity ?: error("a row of ${menu.javaClass.simpleName} started nothing"))
    }

    /** The gallery's hub, as the debug dashboard's navigator starts it, and the menu its row [id] opens. */
    /** The gallery's hub, as the debug dashboard's test-harness button opens it. */
    private fun hub(): Activity {
        // The hub is reached from the dashboard's single Button whose text is the test-harness
        // label. single throws if there are none or several.
        val dashboard = open(DebugDashboardActivity::class.java)
        val label = dashboard.getString(com.drarivia.sdk.R.string.txt_test_harness)
        views(dashboard.window.decorView).filterIsInstance<Button>().single { it.text == label }.performClick()
        return open(shadowOf(dashboard).nextStartedActivity ?: error("the test-harness button started nothing"))
    }

    /**
     * Builds a new hub each time, then taps the row with the given id.
     */
    private fun menu(id: Int) = hub().let { tap(it, it.findViewById(id)) }

    /** A menu of the pattern library's menu, by the id of its row there. */
    private fun patternLibMenu(id: Int) = menu(app.ui.ids.ViewIds.ni_patternLib_testHarness).let { tap(it, it.findViewById(id)) }

    /** A page of the Hoopla menu, by its row's label. */
    private fun hooplaPage(label: String) = menu(app.ui.ids.ViewIds.ni_hoopla_testHarness).let { menu ->
        tap(menu, views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == label })
    }

    /** Taps each row of the menu (its right view where it has one) and opens the screen it starts. */
    private fun pagesOf(menu: Activity): List<Activity> = rows(menu.window.decorView).map { tap(menu, it.rightView ?: it) }

    @Test fun listElementsMenuOpensItsPages() {
        // The page classes are expected in the order the menu's rows appear.
        assertEquals(listOf(ChargesActivity::class.java, DisplayListActivity::class.java,
            NavigationListElementsActivity::class.java, SelectableListActivity::class.java), pagesOf(patternLibMenu(app.ui.ids.ViewIds.ni_list_elements)).map { it.javaClass })
    }

    @Test fun selectionMenuOpensItsPagesAndTheRangeBarsTakeTheirLabels() {
        // The same page list is used twice below: the first page and the last page are each
        // checked.
        val pages = pagesOf(patternLibMenu(app.ui.ids.ViewIds.ni_selectors))
        assertEquals(listOf(Selectors::class.java, AdditionalSelectors::class.java, Steppers::class.java,
            RangeSelectors::class.java), pages.map { it.javaClass })
        val selectors = pages.first()
        // A tagged check box selects the element of its number: the text pill 3 and the icon 8; pill 1 stays as it was.
        listOf("3", "8").forEach { selectors.window.decorView.findViewWithTag<View>(it).performClick() }
        // The tagged boxes for 3 and 8 were clicked, so text3 and text8 are selected and text1 is
        // not.
        assertEquals(listOf(false, true, true), listOf(app.ui.ids.ViewIds.text1, app.ui.ids.ViewIds.text3, app.ui.ids.ViewIds.text8)
            .map { selectors.findViewById<View>(it).isSelected })
        val ranges = pages.last() as RangeSelectors
        // In a Kotlin string, a $ followed by a digit is not a template, so "$50+" is the literal
        // label, checked as the last label of the first range bar.
        assertEquals("$50+", ranges.binding.rangeBar1.labelArray.last())
    }

    @Test fun uiElementsMenuOpensEachRowsOwnPage() {
        assertEquals(listOf(Dividers::class.java, Spinners::class.java, UiElements::class.java, UiElementsTwo::class.java),
            pagesOf(patternLibMenu(app.ui.ids.ViewIds.ni_ui_elements)).map { it.javaClass })
    }

    @Test fun uiElementsMenuOpensTheSecondPageWhoseTooltipShowsItsTextAndItsButtonClosesIt() {
        // Index 3 is the fourth row's page, UiElementsTwo, by the order checked in the previous
        // test.
        val page = pagesOf(patternLibMenu(app.ui.ids.ViewIds.ni_ui_elements))[3] as UiElementsTwo
        page.findViewById<View>(app.ui.ids.ViewIds.showTooltip2).performClick()
        idle()
        // The tooltip is looked up by its tag. The cast fails if the button added no fragment
        // under "tooltip".
        val tooltip = page.supportFragmentManager.findFragmentByTag("tooltip") as com.drarivia.patternlib.TooltipFragment
        val texts = views(tooltip.requireView()).filterIsInstance<TextView>()
        assertTrue(texts.any { it.text.toString() == page.getString(app.ui.ids.StringResources.tooltip_text3) })
        // Tapping the tooltip's button is expected to remove the fragment.
        texts.first { it.text.toString() == "Button label" }.performClick()
        idle()
        assertFalse(tooltip.isAdded)
    }

    @Test fun uiElementsSecondPageLeftAndReturnedToShowsItsFourMessagesOnce() {
        val page = pagesOf(patternLibMenu(app.ui.ids.ViewIds.ni_ui_elements))[3] as UiElementsTwo
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        // Pausing and then resuming calls the page's lifecycle methods again, without recreating
        // it.
        instrumentation.callActivityOnPause(page)
        instrumentation.callActivityOnResume(page)
        // Exactly four ages, in this order, means the resume did not add the messages a second
        // time.
        assertEquals(listOf("6 HOURS AGO", "3 HOURS AGO", "2 HOURS AGO", "JUST NOW"), views(page.binding.msgLayout)
            .filter { it.id == app.ui.ids.ViewIds.message_age }.map { (it as TextView).text.toString() })
    }

    @Test fun buttonsMenuOpensItsPages() {
        assertEquals(listOf(ButtonsAtoms::class.java, OverlayButtons::class.java, ButtonsMolecules::class.java,
            Links::class.java, LinksColorblock::class.java, ButtonsIcons::class.java), pagesOf(patternLibMenu(app.ui.ids.ViewIds.ni_buttons_n_links)).map { it.javaClass })
    }

    /** The alert popover with a link shows its title, text, call to action and link, and either tap closes it. */
    @Test fun alertPopoverShowsItsTextsAndItsLinkOrCallToActionClosesIt() {
        // Cast to FragmentActivity because the popover is looked up in its fragment manager.
        val page = hooplaPage("Alert Popovers") as FragmentActivity
        // Each call taps the popover's button, idles so the show transaction commits, and returns
        // the new fragment. The second call therefore gets a fresh popover.
        fun show(): HooplaAlertPopover {
            page.findViewById<View>(app.ui.ids.ViewIds.alertPopover5).performClick()
            idle()
            return page.supportFragmentManager.findFragmentByTag("AlertPopover5") as HooplaAlertPopover
        }
        // Takes only the direct children of the popover's root that are visible, and casts each to
        // TextView. The cast throws if a visible child is some other kind of view.
        fun shown(popover: HooplaAlertPopover) = (popover.requireView() as ViewGroup).let { content ->
            (0 until content.childCount).map { content.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.map { it as TextView }
        }
        val popover = show()
        assertEquals(listOf("Popover with title, text, CTA and Link", "Some awesome message to customers", "Ok", "Learn more"),
            shown(popover).map { it.text.toString() })
        // The last visible text is the link, "Learn more".
        shown(popover).last().performClick()
        idle()
        assertFalse(popover.isAdded)
        val again = show()
        // Button is a TextView, so it is in the shown list too. The single Button is the call to
        // action, "Ok".
        shown(again).filterIsInstance<android.widget.Button>().single().performClick()
        idle()
        assertFalse(again.isAdded)
    }

    @Test fun weeklyCalendarTellsTheDaysTappedAndKeepsGreyedDaysOff() {
        val page = hooplaPage("Multi Selector")
        // The weekday view ids here come from a different ids class than the page's ids.
        val week = page.findViewById<WeeklyCalendarView>(app.ui.ids.ViewIds.weekDayCalender)
        page.findViewById<View>(app.ui.resources.ViewIds.monday).performClick()
        // Only Monday was tapped, yet Saturday is selected too, so Saturday was already selected
        // on the page. The days come back in week order.
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.SATURDAY), week.getSelectedDays())
        // Sunday is disabled, so it can't be tapped on.
        assertFalse(week.findViewById<View>(app.ui.resources.ViewIds.sunday).isEnabled)
    }

    @Test fun rulerSliderSettlesOnTheValueDraggedToAndTellsItsListener() {
        val page = hooplaPage("Ruler Slider")
        val ruler = page.findViewById<RulerSlider>(app.ui.ids.ViewIds.ruler_slider)
        var told = -1
        ruler.setOnValueChangedListener { told = it }
        // Robolectric's SurfaceView holder has no surface: the ruler draws on a bitmap's canvas instead.
        RulerSlider::class.java.getDeclaredField("surfaceHolder").apply { isAccessible = true }.set(ruler, BitmapHolder(ruler.holder))
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 100f, 0)
        val move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200f, 100f, 0)
        // The scroll distance is given in pixels: 5 × 4 dp scaled by the display density. The
        // listener is then expected to report 4.
        ruler.onScroll(down, move, 5f * ruler.resources.displayMetrics.density * 4, 0f)
        assertEquals(4, told)
        // selectValue moves the ruler to 7. The 400 ms of looper time that follows lets that
        // movement finish before the content description is read.
        ruler.selectValue(7)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals("7", ruler.contentDescription)
        // Lifting the finger makes the ruler settle, and the listener hears 7 only after another
        // 400 ms of looper time.
        ruler.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 200f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals(7, told)
    }

    @Test fun takeoversMenuOpensThePopoversWhoseFourthButtonShowsTheGreySectionTextsAndTheActionSheetItsRows() {
        val menu = patternLibMenu(app.ui.ids.ViewIds.ni_takeovers) as FragmentActivity
        // The popovers page is opened from the takeovers menu. The menu itself is kept because the
        // action sheet is shown on it below.
        val page = tap(menu, menu.findViewById(app.ui.ids.ViewIds.ni_popovers)) as Popovers
        page.binding.singleCtaDescOrImageCtaButton.performClick()
        idle()
        // Looked up by tag, so the cast fails if the button showed nothing under "caredialog".
        val popover = page.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        val texts = views(popover.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Primary text", page.getString(app.ui.ids.StringResources.popover_grey_secondary_text))))
        // The action-sheet row shows the sheet inside the menu, not on a new page, so the sheet is
        // found in the menu's fragment manager.
        menu.findViewById<View>(app.ui.ids.ViewIds.ni_action_sheet).performClick()
        idle()
        val sheet = menu.supportFragmentManager.findFragmentByTag("careactionsheet") as ActionSheetFragment
        // The sheet's rows are counted with the same walk that finds menu rows.
        assertEquals(4, rows(sheet.contentView).size)
    }

    @Test fun tabMaterialPageShowsItsFourTabBarsWithTheirTabsAndTitles() {
        val page = hooplaPage("Tab Material")
        val bars = views(page.window.decorView).filterIsInstance<TabLayout>()
        // The bars are found in layout order, so the tab counts are checked in the order the page
        // lays them out.
        assertEquals(listOf(5, 4, 4, 5), bars.map { it.tabCount })
        assertEquals(listOf("Title 1", "Object 5"), listOf(bars[0].getTabAt(0)!!.text, bars[3].getTabAt(4)!!.text))
    }

    @Test fun verticalSelectionTellsTheServiceTypeTapped() {
        val page = hooplaPage("Vertical Selection")
        val list = page.findViewById<ViewGroup>(app.ui.ids.ViewIds.vertical_selection_normal)
        // Clicks the first selection view in the list.
        views(list).first { it is app.ui.VerticalSelectionView }.performClick()
        // The toast appears only after 600 ms of looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        // The expected text is built from ServiceType.CHILD_CARE's string form, so it depends on
        // how that enum prints.
        assertEquals("${ServiceType.CHILD_CARE} selected", ShadowToast.getTextOfLatestToast())
    }

    @Test fun hooplaMenuOpensEachRowsPageOrPopover() {
        val menu = menu(app.ui.ids.ViewIds.ni_hoopla_testHarness) as FragmentActivity
        // Every clickable TextView on the menu counts as a row.
        val rows = views(menu.window.decorView).filterIsInstance<TextView>().filter { it.hasOnClickListeners() }
        // runCatching keeps one failing row from stopping the others. Each failure is reported as
        // the row's text and its innermost cause, with that cause's first stack frame.
        val failed = rows.mapNotNull { row ->
            runCatching {
                row.performClick()
                idle()
                val next = shadowOf(menu).nextStartedActivity
                // A row passes if it starts an activity that can be built, or if it leaves at
                // least one fragment in the menu's fragment manager.
                if (next != null) open(next) else check(menu.supportFragmentManager.fragments.isNotEmpty())
            }.exceptionOrNull()?.let { e -> "${row.text}: ${generateSequence(e) { it.cause }.last().let { "$it at ${it.stackTrace.firstOrNull()}" }}" }
        }
        // The row count is checked as well as the failures, so a menu that lost rows does not pass
        // with an empty failure list.
        assertEquals(45, rows.size)
        assertEquals(emptyList<String>(), failed)
    }

    @Test fun addButtonPopoverOffersTheChoicesHoldingTheTypedTextAndSavesThePickedOne() {
        val menu = menu(app.ui.ids.ViewIds.ni_hoopla_testHarness) as FragmentActivity
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Add Button: No Limit" }.performClick()
        idle()
        val popover = menu.supportFragmentManager.findFragmentByTag("addButtonNoLimit") as app.attributes.AttributeAddPopover
        // The popover's views are inside its dialog's window, so they are searched from that
        // window's decor view.
        val root = popover.dialog!!.window!!.decorView
        fun pills(id: Int) = views(root.findViewById(id)).filterIsInstance<TextView>().map { it.text.toString() }
        // Typing "da" leaves only choices that contain that text, here the single "Dancing".
        root.findViewById<com.drarivia.patternlib.hoopla.textinput.CareTextInput>(app.res.ViewIds.auto_complete).textInputEditText.setText("da")
        idle()
        assertEquals(listOf("Dancing"), pills(app.res.ViewIds.unselected_values))
        // Tapping the first unselected pill moves it to the selected group.
        root.findViewById<ViewGroup>(app.res.ViewIds.unselected_values).getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Dancing"), pills(app.res.ViewIds.selected_values))
        root.findViewById<View>(app.res.ViewIds.save_btn).performClick()
        idle()
        // The saved choice is read from the popover's live data, and the dialog is expected to be
        // closed.
        assertEquals(listOf("Dancing"), popover.itemsLiveData.value!!.filter { it.isSelected }.map { it.displayText })
        assertFalse(popover.dialog?.isShowing ?: false)
    }

    @Test fun bannerPagesThirdBannerShowsItsUpdatedTipsWhoseLinkThePageTells() {
        val page = hooplaPage("Banner")
        // The banner's first TextView holds the header and the second holds the tips.
        val texts = views(page.findViewById(app.ui.ids.ViewIds.banner3)).filterIsInstance<TextView>()
        assertEquals("Header updated", texts[0].text.toString())
        val tips = texts[1].text as android.text.Spanned
        // single fails unless the tips hold exactly one clickable span.
        val link = tips.getSpans(0, tips.length, android.text.style.ClickableSpan::class.java).single()
        assertEquals("Tips updated. Link updated", tips.toString())
        // The span covers only "Link updated", the end of the tips text.
        assertEquals("Link updated", tips.subSequence(tips.getSpanStart(link), tips.getSpanEnd(link)).toString())
        // The span's click is called directly with the view it sits on. The page answers it with
        // the toast checked below.
        link.onClick(texts[1])
        idle()
        assertEquals("Clicked", ShadowToast.getTextOfLatestToast())
    }

    @Test fun snackbarPagesTopSnackbarLinksItsActionWhichTheCaptionThenShows() {
        val page = hooplaPage("Snackbar")
        val text = page.findViewById<View>(app.ui.ids.ViewIds.hoopla_snackbar_top)
            .findViewById<TextView>(app.ui.resources.ViewIds.hoopla_snackbar_text)
        val spanned = text.text as android.text.Spanned
        // The caption is expected to hold exactly one clickable span, covering "Undo".
        val link = spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java).single()
        assertEquals("Undo", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString())
        link.onClick(text)
        // The span's click writes into another text view on the page. That text is read back right
        // away, without idling.
        assertEquals("Clicked t: Undo", page.findViewById<TextView>(app.ui.ids.ViewIds.textView6).text.toString())
    }

    @Test fun toastPagesTopButtonShowsItsMessageInTheToast() {
        val page = hooplaPage("Toast")
        page.findViewById<View>(app.ui.ids.ViewIds.hoopla_create_simple_toast).performClick()
        // The latest toast's custom view is searched for its message text.
        val toast = ShadowToast.getLatestToast().view!!
        assertEquals("simple message top", toast.findViewById<TextView>(app.res.ViewIds.message).text.toString())
    }

    @Test fun patternLibMenuAndItsFieldsNavigationAndDateTimeMenusOpenEachRowsPage() {
        // The four menus are built at once, each from its own hub.
        val menus = listOf(menu(app.ui.ids.ViewIds.ni_patternLib_testHarness), patternLibMenu(app.ui.ids.ViewIds.ni_fields),
            patternLibMenu(app.ui.ids.ViewIds.ni_navigation), patternLibMenu(app.ui.ids.ViewIds.ni_date_time))
        val failed = menus.flatMap { activity ->
            // The typography accordion's header opens its rows in place.
            rows(activity.window.decorView).filter { it.parent !is com.drarivia.patternlib.AccordionList }.mapNotNull { row ->
                runCatching {
                    (row.rightView ?: row).performClick()
                    // Each row's start is opened, so a page that fails in setup is reported under
                    // its row's resource name.
                    open(shadowOf(activity).nextStartedActivity ?: error("started nothing"))
                }.exceptionOrNull()?.let { "${activity.javaClass.simpleName} ${activity.resources.getResourceEntryName(row.id)}: $it" }
            }
        }
        assertEquals(emptyList<String>(), failed)
    }

    @Test fun dateTimeMenusSingleDateRowOpensTheCalendarOnTodaysDateAndItsDefaultRowOneWithNoDateSelected() {
        val menu = patternLibMenu(app.ui.ids.ViewIds.ni_date_time)
        // The row starts the calendar with the date as a "selectedDate" string extra. The intent
        // is kept so that the extra can be read below.
        menu.findViewById<NavigationItem>(harness.R.id.calendar_single_date).performClick()
        val next = shadowOf(menu).nextStartedActivity
        val calendar = (open(next) as com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault).customCalendar
        // daysBetween turns the extra into the number of days from the calendar's first date. That
        // number has to be non-negative and has to equal the selected index.
        val today = calendar.dateModel.daysBetween(next.getStringExtra("selectedDate")!!)
        assertTrue(today >= 0)
        assertEquals(today, calendar.selectedIndex)
        menu.findViewById<NavigationItem>(harness.R.id.calendar_default).performClick()
        val plain = open(shadowOf(menu).nextStartedActivity) as com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault
        // The default row starts the calendar with nothing selected, which is an index of -1.
        assertEquals(-1, plain.customCalendar.selectedIndex)
    }

    @Test fun hooplaMenuOpensTheTextInputPageWhoseAutoCompleteOffersTheLanguagesStartingWithTheText() {
        val page = hooplaPage("Text Input") as HooplaTextInputActivity
        val field = page.findViewById<CareAutoCompleteTextInput>(app.ui.ids.ViewIds.textInputAutoComplete)
        // The field's own adapter filters through the field's callback, as typing does.
        val adapter = field.editText.adapter as com.drarivia.patternlib.AutoCompleteAdapter
        // The filter runs off the main thread and posts its results back. The loop below therefore
        // sleeps and idles, up to 100 × 20 ms, until results appear.
        adapter.filter.filter("SPAN")
        for (i in 0 until 100) { if (adapter.count > 0) break; Thread.sleep(20); idle() }
        // "SPAN" matches "Spanish" even though the case differs.
        assertEquals(listOf("Spanish"), adapter.getItems().map { it.toString() })
    }

    @Test fun textInputPagesEmailFieldShowsItsOwnMessageForAnAddressWithoutItsDomain() {
        val page = hooplaPage("Text Input")
        val email = page.findViewById<com.drarivia.patternlib.hoopla.textinput.CareTextInput>(app.ui.ids.ViewIds.textInputEmail)
        fun shown() = views(email).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        email.textInputEditText.setText("ann@")
        // The field's watcher times the pause since the last edit by the wall clock.
        Thread.sleep(1600)
        // After the real-time sleep, looper time is also run forward, so that the watcher's posted
        // check can run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500))
        assertTrue(shown().toString(), shown().contains("Please enter valid email"))
        // The next edit takes the message away.
        email.textInputEditText.setText("ann@example.com")
        // The message goes away on setText alone, without any idling.
        assertFalse(shown().contains("Please enter valid email"))
    }

    /** The text input page's verification code asks for the whole code until its four digits are in. */
    @Test fun textInputPagesVerificationCodeAsksForTheWholeCodeUntilItsFourDigitsAreIn() {
        val page = hooplaPage("Text Input")
        val input = page.findViewById<com.drarivia.patternlib.hoopla.textinput.CareInputVerification>(app.ui.ids.ViewIds.textInputVerification)
        // The footer is the input's last direct TextView child, which holds the prompt.
        fun footer() = (0 until input.childCount).map { input.getChildAt(it) }.filterIsInstance<TextView>().last().text.toString()
        // Two digits are fewer than four, so the input asks for the complete code.
        input.setValue("12")
        assertEquals("Please include complete verification code", footer())
        input.setValue("1234")
        assertEquals("1234", input.value)
        // With four digits the value is taken and the footer is emptied.
        assertEquals("", footer())
        idle()
    }

    @Test fun takeoversMenuOpensTheNudgesAndTheAlertsWhoseThirdButtonQueuesTheNeutralAlert() {
        val menu = patternLibMenu(app.ui.ids.ViewIds.ni_takeovers)
        assertEquals(com.drarivia.testharness.patternlib.takeovers.Nudges::class.java, tap(menu, menu.findViewById(app.ui.ids.ViewIds.ni_nudges)).javaClass)
        menu.findViewById<View>(app.ui.ids.ViewIds.ni_alerts_rolldown).performClick()
        // The rolldown alerts page is opened from the start that the row's click recorded.
        val alerts = open(shadowOf(menu).nextStartedActivity)
        alerts.findViewById<View>(app.ui.ids.ViewIds.alerts_3_btn).performClick()
        // The toast queue polls the main looper while a toast shows, so the test reads the queue instead of idling.
        val queue = NotificationQueueState.instance.queue
        // poll removes the alert from the queue. The cast fails if the button queued nothing.
        val alert = queue.poll() as com.drarivia.patternlib.CareToast
        idle()
        assertEquals("Something neutral happened. Min height.", alert.messageView.text.toString())
    }

    @Test fun hooplaAttributePageBuildsTheBundledPageWithItsTitleSectionAndFields() {
        val page = menu(app.ui.ids.ViewIds.ni_hoopla_attribute_testHarness)
        // Both the text and the hint of each TextView are collected, in lower case, so a field
        // whose label is only a hint still matches.
        val texts = views(page.window.decorView).filterIsInstance<TextView>().flatMap { listOf(it.text.toString().lowercase(), "${it.hint}".lowercase()) }
        assertTrue(texts.toString(), texts.containsAll(listOf("hoopla attribute page", "about you", "first name", "send me updates")))
    }

    @Test fun hubOpensItsFourMenusAndTheAttributeMenuOpensEachTypesPageBuiltInEditMode() {
        // The hub's four rows open these menus in this order.
        assertEquals(listOf(HooplaTestHarnessActivity::class.java, com.drarivia.testharness.hoopla.HooplaAttributeTestHarnessActivity::class.java,
            com.drarivia.testharness.patternlib.PatternLibTestHarnessActivity::class.java,
            com.drarivia.testharness.patternlib.attributes.AttributeSelectorActivity::class.java),
            pagesOf(hub()).map { it.javaClass })
        val menu = menu(app.ui.ids.ViewIds.ni_attribute_testHarness)
        val labels = rows(menu.window.decorView).map { row ->
            row.performClick()
            idle()
            // The mode dialog: "Edit" goes on to the page.
            val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
            // Item 1 is the dialog's second choice.
            shadowOf(dialog).clickOnItem(1)
            idle()
            val page = open(shadowOf(menu).nextStartedActivity ?: error("${row.id} started nothing"))
            // Each page's labels are collected as the hint where there is one, or otherwise the
            // text, with empty labels dropped.
            views(page.window.decorView).filterIsInstance<TextView>().map { "${it.hint ?: it.text}" }.filter { it.isNotEmpty() }
        }
        // Thirteen rows give thirteen lists of labels. Only the first, second and last are checked
        // for their content.
        assertEquals(13, labels.size)
        assertTrue(labels[0].toString(), labels[0].containsAll(listOf("Has a car", "Non-smoker")))
        assertTrue(labels[1].toString(), labels[1].contains("First name"))
        assertTrue(labels.last().toString(), labels.last().contains("Zip code"))
    }

    @Test fun attributeMenuShowsItsTitleInItsToolbar() {
        val menu = menu(app.ui.ids.ViewIds.ni_attribute_testHarness)
        // findViewById returns null when the page has no such toolbar. The title is then null and
        // the assertion fails.
        assertEquals(menu.getString(app.ui.ids.StringResources.attribute_test_harness),
            menu.findViewById<androidx.appcompat.widget.Toolbar>(app.ui.ids.ViewIds.toolbar)?.title)
    }

    /** The attribute menu's page of [row], opened in edit mode as the menu's mode dialog offers. */
    private fun attributePage(row: Int): Activity {
        // Builds a new hub and attribute menu for each page that is asked for.
        val menu = menu(app.ui.ids.ViewIds.ni_attribute_testHarness)
        menu.findViewById<View>(row).performClick()
        idle()
        // Chooses item 1 in the latest alert dialog, the same choice the hub test makes.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        return open(shadowOf(menu).nextStartedActivity)
    }

    /**
     * The clone page's stepper adds a child section for each step up: held, it keeps stepping until it is let go; a tap on
     * minus steps down once and takes a section away.
     */
    @Test fun attributeMenusClonePageAddsChildSectionsWhileItsStepperIsHeldAndATapStepsDownOnce() {
        val page = attributePage(app.ui.ids.ViewIds.cloneAttribute)
        // Counts the "Name" fields, one for each child section.
        fun names() = views(page.window.decorView).filterIsInstance<TextView>().count { "${it.hint ?: it.text}" == "Name" }
        // Sends a touch at the given x and at y = 1, with the event time left at zero.
        fun touch(view: View, action: Int, x: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
        val stepper = views(page.window.decorView).filterIsInstance<com.drarivia.patternlib.IncrementalSelector>().single()
        assertEquals(0, names())
        // Pressing plus and holding it for 700 ms of looper time repeats the step, so the value is
        // expected to reach at least 2.
        touch(stepper.plusButton, MotionEvent.ACTION_DOWN, 1f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700))
        val held = stepper.value
        assertTrue("value $held", held >= 2)
        // After the release, another 700 ms of looper time must not change the value, which shows
        // that stepping stopped on release.
        touch(stepper.plusButton, MotionEvent.ACTION_UP, 2f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700))
        assertEquals(held, stepper.value)
        // One child section is shown for each step, so the count of "Name" fields equals the
        // value.
        assertEquals(held, names())
        touch(stepper.minusButton, MotionEvent.ACTION_DOWN, 1f)
        // A press and an immediate release on minus step down once. The value's label and the
        // section count both drop by one.
        touch(stepper.minusButton, MotionEvent.ACTION_UP, 1f)
        idle()
        assertEquals("${held - 1}", stepper.valueView.text.toString())
        assertEquals(held - 1, names())
    }

    @Test fun dateTimePagesTimeRowPicksANewEndTimeInTheBarrelAndShowsTheRange() {
        val page = attributePage(app.ui.ids.ViewIds.dateTimeAttribute) as FragmentActivity
        val time = page.findViewById<NavigationItem>(app.res.ViewIds.time)
        time.performClick()
        idle()
        // The time row shows the barrel picker as a fragment tagged "BarrelSelectorDialog", and
        // the cast fails if it is absent.
        val picker = page.supportFragmentManager.findFragmentByTag("BarrelSelectorDialog") as com.drarivia.patternlib.BarrelSelectorDialog
        val end = picker.requireView().findViewById<com.drarivia.patternlib.WheelView>(com.drarivia.patternlib.IdResources.wheel_view_2)
        // The wheel's listener is called with the first item ending in "6:00 PM", as a scroll
        // would do.
        end.onWheelViewListener.onValueChanged(end.items.first { it.endsWith("6:00 PM") })
        picker.requireView().findViewById<View>(com.drarivia.patternlib.IdResources.cta).performClick()
        idle()
        // The range starts at 9:00 AM, which nothing in the test picks, so that is the start the
        // row already had.
        assertEquals("9:00 AM - 6:00 PM", (time.rightView as TextView).text.toString())
    }

    @Test fun timeSlotsPagesLiteSelectorShowsTheStartTimePickedInItsBarrel() {
        val page = hooplaPage("Time Slots 2") as FragmentActivity
        val slot = views(page.findViewById(app.ui.ids.ViewIds.singleTimeSlotSelectorLite))
            .filterIsInstance<com.drarivia.patternlib.hoopla.calendar.TwoInputView>().first()
        // Tapping the left side of the first slot opens the hour picker.
        slot.findViewById<View>(com.drarivia.android.careview.R.id.leftContainer).performClick()
        idle()
        val picker = page.supportFragmentManager.findFragmentByTag("HooplaBarrelSelectorDialog") as com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog
        val hours = picker.requireView().findViewById<com.drarivia.patternlib.hoopla.HooplaWheelView>(com.drarivia.patternlib.IdResources.wheel_view_1)
        // The hours wheel's listener is given "9", and the picker's button confirms it.
        hours.onWheelViewListener.accept("9")
        picker.requireView().findViewById<View>(com.drarivia.patternlib.IdResources.cta).performClick()
        // The changed row is drawn anew once the list's change animation is over.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
        val lite = page.findViewById<com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite>(app.ui.ids.ViewIds.singleTimeSlotSelectorLite)
        // The first slot's start time is now 9:00.
        assertEquals(java.time.LocalTime.of(9, 0), lite.timeSlots.value!![0].first)
        // The redrawn list is expected to hold exactly one slot view.
        val shown = views(lite).filterIsInstance<com.drarivia.patternlib.hoopla.calendar.TwoInputView>().single()
        assertEquals("9:00 AM", shown.findViewById<TextView>(com.drarivia.android.careview.R.id.leftValue).text.toString())
    }

    @Test fun hooplaMenuOpensTheCheckBoxPageWhoseBoxesTellTheirStateAndWhoseDisabledBoxTakesNoTap() {
        val page = hooplaPage("Check Box")
        val normal = page.findViewById<com.drarivia.patternlib.hoopla.HooplaCheckBox>(app.ui.ids.ViewIds.normal)
        (normal.binding.firstView as android.widget.CheckBox).performClick()
        idle()
        assertTrue(normal.isChecked)
        assertEquals("is checked : true", ShadowToast.getTextOfLatestToast())
        val disabled = page.findViewById<com.drarivia.patternlib.hoopla.HooplaCheckBox>(app.ui.ids.ViewIds.disabled)
        // The disabled box's inner view is not enabled, so it takes no tap.
        assertFalse(disabled.binding.firstView.isEnabled)
    }

    @Test fun hooplaMenuOpensTheSwitchPageWhoseSelectedSwitchStartsOnAndWhoseNormalSwitchTurnsOnWhenTapped() {
        val page = hooplaPage("Switch")
        // Each switch is the single ToggleButton inside the view with the given id.
        fun toggle(id: Int) = views(page.findViewById(id)).filterIsInstance<android.widget.ToggleButton>().single()
        assertTrue(toggle(app.ui.ids.ViewIds.selected).isChecked)
        assertFalse(toggle(app.ui.ids.ViewIds.normal).isChecked)
        // A single click turns the normal switch on, without idling.
        toggle(app.ui.ids.ViewIds.normal).performClick()
        assertTrue(toggle(app.ui.ids.ViewIds.normal).isChecked)
        assertFalse(page.findViewById<View>(app.ui.ids.ViewIds.disabled).isEnabled)
    }

    @Test fun hooplaMenuOpensTheDotSliderPageWhoseSlidersShowTheirStartAndTheOptionSlidTo() {
        val page = hooplaPage("Dot Slider")
        fun slider(id: Int) = page.findViewById<com.drarivia.patternlib.hoopla.slider.CareDotSlider>(id)
        // The three sliders start on different options, each shown in its label.
        assertEquals(listOf("College 3", "College 7", "College 5"), listOf(app.ui.ids.ViewIds.dotSliderMaximum,
            app.ui.ids.ViewIds.dotSliderMinimum, app.ui.ids.ViewIds.dotSliderValue).map { slider(it).label.text.toString() })
        // Setting the slider's value to 0 moves it to its first option, and the label follows.
        slider(app.ui.ids.ViewIds.dotSliderValue).sliderView.value = 0f
        assertEquals("High School", slider(app.ui.ids.ViewIds.dotSliderValue).label.text.toString())
    }

    @Test fun navigationMenuOpensTheTabsPageWhoseBarsHoldTheirTabsAndBackgroundsAndFollowTheTabTapped() {
        val menu = patternLibMenu(app.ui.ids.ViewIds.ni_navigation)
        val row = menu.findViewById<NavigationItem>(app.ui.ids.ViewIds.ni_tabs)
        (row.rightView ?: row).performClick()
        val page = open(shadowOf(menu).nextStartedActivity) as com.drarivia.testharness.patternlib.navigation.Tabs
        val bars = views(page.window.decorView).filterIsInstance<TabLayout>()
        // Eight bars, whose tab counts are checked in layout order.
        assertEquals(listOf(2, 2, 3, 3, 4, 4, 4, 4), bars.map { it.tabCount })
        fun shown(container: View) = views(container).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown(page.binding.tabContainer1).contains(page.getString(app.ui.ids.StringResources.tab_white_text)))
        assertTrue(shown(page.binding.tabContainer2).contains(page.getString(app.ui.ids.StringResources.tab_grey_text)))
        // Selecting the third tab of the third bar moves that bar's pager to page 2.
        bars[2].getTabAt(2)!!.select()
        idle()
        val pager = views(page.binding.tabContainer3).filterIsInstance<androidx.viewpager.widget.ViewPager>().single()
        assertEquals(2, pager.currentItem)
    }

    @Test fun fieldsMenuOpensTheBasicFieldsPageWhoseClearIconEmptiesTheField() {
        val menu = patternLibMenu(app.ui.ids.ViewIds.ni_fields)
        val row = menu.findViewById<NavigationItem>(app.ui.ids.ViewIds.navigation_basic_fields)
        (row.rightView ?: row).performClick()
        val page = open(shadowOf(menu).nextStartedActivity) as com.drarivia.testharness.patternlib.fields.BasicFieldsActivity
        // The field is used only as a TextView, so its text is set directly.
        val field = page.binding.textField as TextView
        field.text = "Typed"
        // The clear icon empties the field, and the check runs right away.
        page.binding.clearIcon.performClick()
        assertEquals("", field.text.toString())
    }

    @Test fun dateTimeMenusFirstDateRangeRowOpensTheCalendarFromTheDateGivenAskingForTheEndDate() {
        val menu = patternLibMenu(app.ui.ids.ViewIds.ni_date_time)
        // The row starts the calendar with a "startDate" extra. The intent is kept so that the
        // extra can be read below.
        menu.findViewById<NavigationItem>(harness.R.id.calendar_dr_single).performClick()
        val next = shadowOf(menu).nextStartedActivity
        val calendar = (open(next) as com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault).customCalendar
        assertEquals("Select end date", calendar.promptView.text.toString())
        // The calendar's start offset equals the number of days from its first date to the given
        // start date.
        assertEquals(calendar.dateModel.daysBetween(next.getStringExtra("startDate")!!), calendar.startOffset)
    }

    @Test fun nudgesPagesLinkButtonShowsTheNudgesTextsAndItsButtonClosesIt() {
        val menu = patternLibMenu(app.ui.ids.ViewIds.ni_takeovers)
        // The nudges page comes from the takeovers menu, as in the other nudges test.
        val page = tap(menu, menu.findViewById(app.ui.ids.ViewIds.ni_nudges)) as com.drarivia.testharness.patternlib.takeovers.Nudges
        page.binding.doubleCtaLinkButton.performClick()
        idle()
        // The nudge is a fragment tagged "Bottom Sheet Nudge", and the cast fails if the button
        // showed nothing.
        val nudge = page.supportFragmentManager.findFragmentByTag("Bottom Sheet Nudge") as com.drarivia.patternlib.NudgeBottomSheetDialog
        val texts = views(nudge.requireView()).filterIsInstance<TextView>()
        assertTrue(texts.map { it.text.toString() }.containsAll(listOf("You probably haven't heard of them.", "De-emphasized link",
            page.getString(app.ui.ids.StringResources.nudge_desc_max_string), "Button label")))
        // The button labelled "Button label" closes the nudge.
        texts.first { it.text.toString() == "Button label" }.performClick()
        idle()
        assertFalse(nudge.isAdded)
    }

    @Test fun hooplaMenuOpensTheStepProgressBarPageWhoseButtonsStepTheBarWithinItsDots() {
        val page = hooplaPage("Step Progress Bar")
        val bar = page.findViewById<com.drarivia.patternlib.hoopla.StepProgressBar>(app.ui.ids.ViewIds.stepProgressBar)
        // Next is tapped one time more than there are dots, so the bar has to stop at its last
        // dot, index maximum - 1. With 5 dots, six taps leave it at 4.
        repeat(bar.getMaximumDots() + 1) { page.findViewById<View>(app.ui.ids.ViewIds.next).performClick() }
        assertEquals(bar.getMaximumDots() - 1, bar.getCurrentValue)
        page.findViewById<View>(app.ui.ids.ViewIds.previous).performClick()
        // One tap on previous then steps back to index maximum - 2, 3 with 5 dots.
        assertEquals(bar.getMaximumDots() - 2, bar.getCurrentValue)
    }

    @Test fun hooplaMenuOpensThePopOversPageWhosePopoverTellsItWasTapped() {
        val page = hooplaPage("Pop Overs")
        page.findViewById<View>(app.ui.ids.ViewIds.popover1).performClick()
        // The popover's tap shows a toast, read here without idling.
        assertEquals("Popoverclicked", ShadowToast.getTextOfLatestToast())
    }

    @Test fun hooplaMenuOpensTheTabLayoutPageWhoseButtonSetsItsTwoTabsWithTheirCounts() {
        val page = hooplaPage("Tab Layout")
        page.findViewById<View>(app.ui.ids.ViewIds.twoTabsButton).performClick()
        // tabLayout is nullable, and the !! fails if the page never set it up.
        val tabs = page.findViewById<com.drarivia.patternlib.hoopla.HooplaTabLayout>(app.ui.ids.ViewIds.tabHost).tabLayout!!
        // The button makes two tabs, each titled with its count in brackets.
        assertEquals(listOf("one (7)", "two (8)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    /**
     * Hands every SurfaceHolder call to the real holder except these three. The canvas is a 400 ×
     * 200 bitmap's, the same canvas on every lock, and posting it does nothing, so drawing works
     * without a real surface.
     */
    private class BitmapHolder(host: SurfaceHolder) : SurfaceHolder by host {
        private val surface = Surface(SurfaceTexture(false))
        private val canvas = Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888))
        override fun getSurface() = surface
        override fun lockCanvas() = canvas
        override fun unlockCanvasAndPost(canvas: Canvas) {}
    }
}
