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
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.resources.HooplaAlertPopover
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.ActionSheetFragment
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.PopoverView
import com.drarivia.patternlib.hoopla.slider.RulerSlider
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyCalendarView
import com.drarivia.testharness.hoopla.HooplaAlertPopoversActivity
import com.drarivia.testharness.hoopla.HooplaMultiSelectorActivity
import com.drarivia.testharness.hoopla.HooplaRulerSliderActivity
import com.drarivia.testharness.hoopla.HooplaTabMaterialActivity
import com.drarivia.testharness.hoopla.HooplaTestHarnessActivity
import com.drarivia.testharness.hoopla.HooplaTextInputActivity
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import com.drarivia.testharness.hoopla.HooplaVerticalSelectionActivity
import com.google.android.material.tabs.TabLayout
import app.member.ServiceType
import org.robolectric.shadows.ShadowToast
import notification.NotificationQueueState
import com.drarivia.testharness.patternlib.buttons.ButtonsAtoms
import com.drarivia.testharness.patternlib.buttons.ButtonsIcons
import com.drarivia.testharness.patternlib.buttons.ButtonsMolecules
import com.drarivia.testharness.patternlib.buttons.ButtonsSelector
import com.drarivia.testharness.patternlib.buttons.Links
import com.drarivia.testharness.patternlib.buttons.LinksColorblock
import com.drarivia.testharness.patternlib.buttons.OverlayButtons
import com.drarivia.testharness.patternlib.list_elements.ChargesActivity
import com.drarivia.testharness.patternlib.list_elements.DisplayListActivity
import com.drarivia.testharness.patternlib.list_elements.ListSelector
import com.drarivia.testharness.patternlib.list_elements.NavigationListElementsActivity
import com.drarivia.testharness.patternlib.list_elements.SelectableListActivity
import com.drarivia.testharness.patternlib.selectors.AdditionalSelectors
import com.drarivia.testharness.patternlib.selectors.RangeSelectors
import com.drarivia.testharness.patternlib.selectors.SelectionScreen
import com.drarivia.testharness.patternlib.selectors.Selectors
import com.drarivia.testharness.patternlib.selectors.Steppers
import com.drarivia.testharness.patternlib.takeovers.Popovers
import com.drarivia.testharness.patternlib.takeovers.TakeoversSelector
import com.drarivia.testharness.patternlib.ui_elements.Dividers
import com.drarivia.testharness.patternlib.ui_elements.Spinners
import com.drarivia.testharness.patternlib.ui_elements.UiElements
import com.drarivia.testharness.patternlib.ui_elements.UiElementsSelector
import com.drarivia.testharness.patternlib.ui_elements.UiElementsTwo
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The in-app gallery: each menu, started by its Intent, opens its pages; the pages drive their components. */
@RunWith(HostRunner::class)
class GalleryTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun open(cls: Class<out Activity>) = open(Intent(ApplicationProvider.getApplicationContext(), cls))

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun rows(v: View): List<NavigationItem> = when (v) {
        is NavigationItem -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps each row of the menu (its right view where it has one) and opens the screen it starts. */
    private fun pagesOf(menu: Class<out Activity>): List<Class<*>> {
        val activity = open(menu)
        return rows(activity.window.decorView).map { row ->
            (row.rightView ?: row).performClick()
            val next = shadowOf(activity).nextStartedActivity ?: error("a row of ${menu.simpleName} started nothing")
            open(next).javaClass
        }
    }

    @Test fun listElementsMenuOpensItsPages() {
        assertEquals(listOf(ChargesActivity::class.java, DisplayListActivity::class.java,
            NavigationListElementsActivity::class.java, SelectableListActivity::class.java), pagesOf(ListSelector::class.java))
    }

    @Test fun selectionMenuOpensItsPagesAndTheRangeBarsTakeTheirLabels() {
        assertEquals(listOf(Selectors::class.java, AdditionalSelectors::class.java, Steppers::class.java,
            RangeSelectors::class.java), pagesOf(SelectionScreen::class.java))
        val selectors = open(Selectors::class.java)
        // A tagged check box selects the element of its number: the text pill 3 and the icon 8; pill 1 stays as it was.
        listOf("3", "8").forEach { selectors.window.decorView.findViewWithTag<View>(it).performClick() }
        assertEquals(listOf(false, true, true), listOf(app.ui.ids.ViewIds.text1, app.ui.ids.ViewIds.text3, app.ui.ids.ViewIds.text8)
            .map { selectors.findViewById<View>(it).isSelected })
        val ranges = open(RangeSelectors::class.java) as RangeSelectors
        assertEquals("$50+", ranges.binding.rangeBar1.labelArray.last())
    }

    @Test fun uiElementsMenuOpensEachRowsOwnPage() {
        assertEquals(listOf(Dividers::class.java, Spinners::class.java, UiElements::class.java, UiElementsTwo::class.java),
            pagesOf(UiElementsSelector::class.java))
    }

    @Test fun uiElementsMenuOpensTheSecondPageWhoseTooltipShowsItsTextAndItsButtonClosesIt() {
        val menu = open(UiElementsSelector::class.java)
        val row = rows(menu.window.decorView)[3]
        (row.rightView ?: row).performClick()
        val page = open(shadowOf(menu).nextStartedActivity) as UiElementsTwo
        page.findViewById<View>(app.ui.ids.ViewIds.showTooltip2).performClick()
        idle()
        val tooltip = page.supportFragmentManager.findFragmentByTag("tooltip") as com.drarivia.patternlib.TooltipFragment
        val texts = views(tooltip.requireView()).filterIsInstance<TextView>()
        assertTrue(texts.any { it.text.toString() == page.getString(app.ui.ids.StringResources.tooltip_text3) })
        texts.first { it.text.toString() == "Button label" }.performClick()
        idle()
        assertFalse(tooltip.isAdded)
    }

    @Test fun buttonsMenuOpensItsPages() {
        assertEquals(listOf(ButtonsAtoms::class.java, OverlayButtons::class.java, ButtonsMolecules::class.java,
            Links::class.java, LinksColorblock::class.java, ButtonsIcons::class.java), pagesOf(ButtonsSelector::class.java))
    }

    @Test fun alertPopoverShowsItsTitleAndMessageAndItsCallToActionClosesIt() {
        val page = open(HooplaAlertPopoversActivity::class.java) as FragmentActivity
        page.findViewById<View>(app.ui.ids.ViewIds.alertPopover2).performClick()
        idle()
        val popover = page.supportFragmentManager.findFragmentByTag("AlertPopover2") as HooplaAlertPopover
        val texts = views(popover.requireView()).filterIsInstance<TextView>()
        assertTrue(texts.any { it.text.toString() == "You're all set" })
        assertTrue(texts.any { it.text.startsWith("The steps") })
        texts.first { it is android.widget.Button }.performClick()
        idle()
        assertFalse(popover.isAdded)
    }

    @Test fun weeklyCalendarTellsTheDaysTappedAndKeepsGreyedDaysOff() {
        val page = open(HooplaMultiSelectorActivity::class.java)
        val week = page.findViewById<WeeklyCalendarView>(app.ui.ids.ViewIds.weekDayCalender)
        page.findViewById<View>(app.ui.resources.ViewIds.monday).performClick()
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.SATURDAY), week.getSelectedDays())
        assertFalse(week.findViewById<View>(app.ui.resources.ViewIds.sunday).isEnabled)
    }

    @Test fun rulerSliderSettlesOnTheValueDraggedToAndTellsItsListener() {
        val page = open(HooplaRulerSliderActivity::class.java)
        val ruler = page.findViewById<RulerSlider>(app.ui.ids.ViewIds.ruler_slider)
        var told = -1
        ruler.setOnValueChangedListener { told = it }
        // Robolectric's SurfaceView holder has no surface: the ruler draws on a bitmap's canvas instead.
        RulerSlider::class.java.getDeclaredField("surfaceHolder").apply { isAccessible = true }.set(ruler, BitmapHolder(ruler.holder))
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 100f, 0)
        val move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200f, 100f, 0)
        ruler.onScroll(down, move, 5f * ruler.resources.displayMetrics.density * 4, 0f)
        assertEquals(4, told)
        ruler.selectValue(7)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals("7", ruler.contentDescription)
        ruler.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 200f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        assertEquals(7, told)
    }

    @Test fun takeoversMenuOpensThePopoversWhoseFourthButtonShowsTheGreySectionTextsAndTheActionSheetItsRows() {
        val menu = open(TakeoversSelector::class.java) as FragmentActivity
        menu.findViewById<View>(app.ui.ids.ViewIds.ni_popovers).performClick()
        val page = open(shadowOf(menu).nextStartedActivity) as Popovers
        page.binding.singleCtaDescOrImageCtaButton.performClick()
        idle()
        val popover = page.supportFragmentManager.findFragmentByTag("caredialog") as PopoverView
        val texts = views(popover.requireView()).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Primary text", page.getString(app.ui.ids.StringResources.popover_grey_secondary_text))))
        menu.findViewById<View>(app.ui.ids.ViewIds.ni_action_sheet).performClick()
        idle()
        val sheet = menu.supportFragmentManager.findFragmentByTag("careactionsheet") as ActionSheetFragment
        assertEquals(4, rows(sheet.contentView).size)
    }

    @Test fun tabMaterialPageShowsItsFourTabBarsWithTheirTabsAndTitles() {
        val page = open(HooplaTabMaterialActivity::class.java)
        val bars = views(page.window.decorView).filterIsInstance<TabLayout>()
        assertEquals(listOf(5, 4, 4, 5), bars.map { it.tabCount })
        assertEquals(listOf("Title 1", "Object 5"), listOf(bars[0].getTabAt(0)!!.text, bars[3].getTabAt(4)!!.text))
    }

    @Test fun verticalSelectionTellsTheServiceTypeTapped() {
        val page = open(HooplaVerticalSelectionActivity::class.java)
        val list = page.findViewById<ViewGroup>(app.ui.ids.ViewIds.vertical_selection_normal)
        views(list).first { it is app.ui.VerticalSelectionView }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertEquals("${ServiceType.CHILD_CARE} selected", ShadowToast.getTextOfLatestToast())
    }

    @Test fun hooplaMenuOpensEachRowsPageOrPopover() {
        val menu = open(HooplaTestHarnessActivity::class.java) as FragmentActivity
        val rows = views(menu.window.decorView).filterIsInstance<TextView>().filter { it.hasOnClickListeners() }
        val failed = rows.mapNotNull { row ->
            runCatching {
                row.performClick()
                idle()
                val next = shadowOf(menu).nextStartedActivity
                if (next != null) open(next) else check(menu.supportFragmentManager.fragments.isNotEmpty())
            }.exceptionOrNull()?.let { e -> "${row.text}: ${generateSequence(e) { it.cause }.last().let { "$it at ${it.stackTrace.firstOrNull()}" }}" }
        }
        assertEquals(45, rows.size)
        assertEquals(emptyList<String>(), failed)
    }

    @Test fun addButtonPopoverOffersTheChoicesHoldingTheTypedTextAndSavesThePickedOne() {
        val menu = open(HooplaTestHarnessActivity::class.java) as FragmentActivity
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Add Button: No Limit" }.performClick()
        idle()
        val popover = menu.supportFragmentManager.findFragmentByTag("addButtonNoLimit") as app.attributes.AttributeAddPopover
        val root = popover.dialog!!.window!!.decorView
        fun pills(id: Int) = views(root.findViewById(id)).filterIsInstance<TextView>().map { it.text.toString() }
        root.findViewById<com.drarivia.patternlib.hoopla.textinput.CareTextInput>(app.res.ViewIds.auto_complete).textInputEditText.setText("da")
        idle()
        assertEquals(listOf("Dancing"), pills(app.res.ViewIds.unselected_values))
        root.findViewById<ViewGroup>(app.res.ViewIds.unselected_values).getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Dancing"), pills(app.res.ViewIds.selected_values))
        root.findViewById<View>(app.res.ViewIds.save_btn).performClick()
        idle()
        assertEquals(listOf("Dancing"), popover.itemsLiveData.value!!.filter { it.isSelected }.map { it.displayText })
        assertFalse(popover.dialog?.isShowing ?: false)
    }

    @Test fun bannerPagesThirdBannerShowsItsUpdatedTipsWhoseLinkThePageTells() {
        val page = open(com.drarivia.testharness.hoopla.HooplaBannerActivity::class.java)
        val texts = views(page.findViewById(app.ui.ids.ViewIds.banner3)).filterIsInstance<TextView>()
        assertEquals("Header updated", texts[0].text.toString())
        val tips = texts[1].text as android.text.Spanned
        val link = tips.getSpans(0, tips.length, android.text.style.ClickableSpan::class.java).single()
        assertEquals("Tips updated. Link updated", tips.toString())
        assertEquals("Link updated", tips.subSequence(tips.getSpanStart(link), tips.getSpanEnd(link)).toString())
        link.onClick(texts[1])
        idle()
        assertEquals("Clicked", ShadowToast.getTextOfLatestToast())
    }

    @Test fun snackbarPagesTopSnackbarLinksItsActionWhichTheCaptionThenShows() {
        val page = open(com.drarivia.testharness.hoopla.HooplaSnackbarActivity::class.java)
        val text = page.findViewById<View>(app.ui.ids.ViewIds.hoopla_snackbar_top)
            .findViewById<TextView>(app.ui.resources.ViewIds.hoopla_snackbar_text)
        val spanned = text.text as android.text.Spanned
        val link = spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java).single()
        assertEquals("Undo", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString())
        link.onClick(text)
        assertEquals("Clicked t: Undo", page.findViewById<TextView>(app.ui.ids.ViewIds.textView6).text.toString())
    }

    @Test fun toastPagesTopButtonShowsItsMessageInTheToast() {
        val page = open(com.drarivia.testharness.hoopla.HooplaToastActivity::class.java)
        page.findViewById<View>(app.ui.ids.ViewIds.hoopla_create_simple_toast).performClick()
        val toast = ShadowToast.getLatestToast().view!!
        assertEquals("simple message top", toast.findViewById<TextView>(app.res.ViewIds.message).text.toString())
    }

    @Test fun patternLibMenuAndItsFieldsNavigationAndDateTimeMenusOpenEachRowsPage() {
        val menus = listOf(com.drarivia.testharness.patternlib.PatternLibTestHarnessActivity::class.java,
            com.drarivia.testharness.patternlib.fields.FieldsSelector::class.java,
            com.drarivia.testharness.patternlib.navigation.NavigationSelector::class.java,
            com.drarivia.testharness.patternlib.date_time_selectors.DateTimeSelectionScreen::class.java)
        val failed = menus.flatMap { menu ->
            val activity = open(menu)
            // The typography accordion's header opens its rows in place.
            rows(activity.window.decorView).filter { it.parent !is com.drarivia.patternlib.AccordionList }.mapNotNull { row ->
                runCatching {
                    (row.rightView ?: row).performClick()
                    open(shadowOf(activity).nextStartedActivity ?: error("started nothing"))
                }.exceptionOrNull()?.let { "${menu.simpleName} ${activity.resources.getResourceEntryName(row.id)}: $it" }
            }
        }
        assertEquals(emptyList<String>(), failed)
    }

    @Test fun dateTimeMenusSingleDateRowOpensTheCalendarOnTodaysDateAndItsDefaultRowOneWithNoDateSelected() {
        val menu = open(com.drarivia.testharness.patternlib.date_time_selectors.DateTimeSelectionScreen::class.java)
        menu.findViewById<NavigationItem>(harness.R.id.calendar_single_date).performClick()
        val next = shadowOf(menu).nextStartedActivity
        val calendar = (open(next) as com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault).customCalendar
        val today = calendar.dateModel.daysBetween(next.getStringExtra("selectedDate")!!)
        assertTrue(today >= 0)
        assertEquals(today, calendar.selectedIndex)
        menu.findViewById<NavigationItem>(harness.R.id.calendar_default).performClick()
        val plain = open(shadowOf(menu).nextStartedActivity) as com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault
        assertEquals(-1, plain.customCalendar.selectedIndex)
    }

    @Test fun hooplaMenuOpensTheTextInputPageWhoseAutoCompleteOffersTheLanguagesStartingWithTheText() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Text Input" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity) as HooplaTextInputActivity
        val field = page.findViewById<CareAutoCompleteTextInput>(app.ui.ids.ViewIds.textInputAutoComplete)
        // The field's own adapter filters through the field's callback, as typing does.
        val adapter = field.editText.adapter as com.drarivia.patternlib.AutoCompleteAdapter
        adapter.filter.filter("SPAN")
        for (i in 0 until 100) { if (adapter.count > 0) break; Thread.sleep(20); idle() }
        assertEquals(listOf("Spanish"), adapter.getItems().map { it.toString() })
    }

    @Test fun textInputPagesEmailFieldShowsItsOwnMessageForAnAddressWithoutItsDomain() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Text Input" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity)
        val email = page.findViewById<com.drarivia.patternlib.hoopla.textinput.CareTextInput>(app.ui.ids.ViewIds.textInputEmail)
        fun shown() = views(email).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        email.textInputEditText.setText("ann@")
        // The field's watcher times the pause since the last edit by the wall clock.
        Thread.sleep(1600)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500))
        assertTrue(shown().toString(), shown().contains("Please enter valid email"))
        // The next edit takes the message away.
        email.textInputEditText.setText("ann@example.com")
        assertFalse(shown().contains("Please enter valid email"))
    }

    @Test fun takeoversMenuOpensTheNudgesAndTheAlertsWhoseThirdButtonQueuesTheNeutralAlert() {
        val menu = open(TakeoversSelector::class.java)
        menu.findViewById<View>(app.ui.ids.ViewIds.ni_nudges).performClick()
        assertEquals(com.drarivia.testharness.patternlib.takeovers.Nudges::class.java, open(shadowOf(menu).nextStartedActivity).javaClass)
        menu.findViewById<View>(app.ui.ids.ViewIds.ni_alerts_rolldown).performClick()
        val alerts = open(shadowOf(menu).nextStartedActivity)
        alerts.findViewById<View>(app.ui.ids.ViewIds.alerts_3_btn).performClick()
        // The toast queue polls the main looper while a toast shows, so the test reads the queue instead of idling.
        val queue = NotificationQueueState.instance.queue
        val alert = queue.poll() as com.drarivia.patternlib.CareToast
        idle()
        assertEquals("Something neutral happened. Min height.", alert.messageView.text.toString())
    }

    @Test fun hooplaAttributePageBuildsTheBundledPageWithItsTitleSectionAndFields() {
        val page = open(com.drarivia.testharness.hoopla.HooplaAttributeTestHarnessActivity::class.java)
        val texts = views(page.window.decorView).filterIsInstance<TextView>().flatMap { listOf(it.text.toString().lowercase(), "${it.hint}".lowercase()) }
        assertTrue(texts.toString(), texts.containsAll(listOf("hoopla attribute page", "about you", "first name", "send me updates")))
    }

    @Test fun hubOpensItsFourMenusAndTheAttributeMenuOpensEachTypesPageBuiltInEditMode() {
        assertEquals(listOf(HooplaTestHarnessActivity::class.java, com.drarivia.testharness.hoopla.HooplaAttributeTestHarnessActivity::class.java,
            com.drarivia.testharness.patternlib.PatternLibTestHarnessActivity::class.java,
            com.drarivia.testharness.patternlib.attributes.AttributeSelectorActivity::class.java), pagesOf(TestHarnessSelectorActivity::class.java))
        val menu = open(com.drarivia.testharness.patternlib.attributes.AttributeSelectorActivity::class.java)
        val labels = rows(menu.window.decorView).map { row ->
            row.performClick()
            idle()
            // The mode dialog: "Edit" goes on to the page.
            val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
            shadowOf(dialog).clickOnItem(1)
            idle()
            val page = open(shadowOf(menu).nextStartedActivity ?: error("${row.id} started nothing"))
            views(page.window.decorView).filterIsInstance<TextView>().map { "${it.hint ?: it.text}" }.filter { it.isNotEmpty() }
        }
        assertEquals(13, labels.size)
        assertTrue(labels[0].toString(), labels[0].containsAll(listOf("Has a car", "Non-smoker")))
        assertTrue(labels[1].toString(), labels[1].contains("First name"))
        assertTrue(labels.last().toString(), labels.last().contains("Zip code"))
    }

    @Test fun attributeMenusClonePageAddsAChildSectionForAStepUpAndTakesItAwayForAStepDown() {
        val menu = open(com.drarivia.testharness.patternlib.attributes.AttributeSelectorActivity::class.java)
        menu.findViewById<View>(app.ui.ids.ViewIds.cloneAttribute).performClick()
        idle()
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        val page = open(shadowOf(menu).nextStartedActivity)
        fun labels() = views(page.window.decorView).filterIsInstance<TextView>().map { "${it.hint ?: it.text}" }
        val stepper = views(page.window.decorView).filterIsInstance<com.drarivia.patternlib.IncrementalSelector>().single()
        assertFalse(labels().contains("Name"))
        stepper.plusButton.performClick()
        idle()
        assertTrue(labels().toString(), labels().contains("Name"))
        stepper.minusButton.performClick()
        idle()
        assertFalse(labels().contains("Name"))
        assertEquals("0", stepper.valueView.text.toString())
    }

    @Test fun dateTimePagesTimeRowPicksANewEndTimeInTheBarrelAndShowsTheRange() {
        val page = open(com.drarivia.testharness.patternlib.attributes.AttributeDateTime::class.java) as FragmentActivity
        val time = page.findViewById<NavigationItem>(app.res.ViewIds.time)
        time.performClick()
        idle()
        val picker = page.supportFragmentManager.findFragmentByTag("BarrelSelectorDialog") as com.drarivia.patternlib.BarrelSelectorDialog
        val end = picker.requireView().findViewById<com.drarivia.patternlib.WheelView>(com.drarivia.patternlib.IdResources.wheel_view_2)
        end.onWheelViewListener.onValueChanged(end.items.first { it.endsWith("6:00 PM") })
        picker.requireView().findViewById<View>(com.drarivia.patternlib.IdResources.cta).performClick()
        idle()
        assertEquals("9:00 AM - 6:00 PM", (time.rightView as TextView).text.toString())
    }

    @Test fun timeSlotsPagesLiteSelectorShowsTheStartTimePickedInItsBarrel() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Time Slots 2" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity) as FragmentActivity
        val slot = views(page.findViewById(app.ui.ids.ViewIds.singleTimeSlotSelectorLite))
            .filterIsInstance<com.drarivia.patternlib.hoopla.calendar.TwoInputView>().first()
        slot.findViewById<View>(com.drarivia.android.careview.R.id.leftContainer).performClick()
        idle()
        val picker = page.supportFragmentManager.findFragmentByTag("HooplaBarrelSelectorDialog") as com.drarivia.patternlib.hoopla.HooplaBarrelSelectorDialog
        val hours = picker.requireView().findViewById<com.drarivia.patternlib.hoopla.HooplaWheelView>(com.drarivia.patternlib.IdResources.wheel_view_1)
        hours.onWheelViewListener.accept("9")
        picker.requireView().findViewById<View>(com.drarivia.patternlib.IdResources.cta).performClick()
        // The changed row is drawn anew once the list's change animation is over.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
        val lite = page.findViewById<com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorLite>(app.ui.ids.ViewIds.singleTimeSlotSelectorLite)
        assertEquals(java.time.LocalTime.of(9, 0), lite.timeSlots.value!![0].first)
        val shown = views(lite).filterIsInstance<com.drarivia.patternlib.hoopla.calendar.TwoInputView>().single()
        assertEquals("9:00 AM", shown.findViewById<TextView>(com.drarivia.android.careview.R.id.leftValue).text.toString())
    }

    @Test fun hooplaMenuOpensTheCheckBoxPageWhoseBoxesTellTheirStateAndWhoseDisabledBoxTakesNoTap() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Check Box" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity)
        val normal = page.findViewById<com.drarivia.patternlib.hoopla.HooplaCheckBox>(app.ui.ids.ViewIds.normal)
        (normal.binding.firstView as android.widget.CheckBox).performClick()
        idle()
        assertTrue(normal.isChecked)
        assertEquals("is checked : true", ShadowToast.getTextOfLatestToast())
        val disabled = page.findViewById<com.drarivia.patternlib.hoopla.HooplaCheckBox>(app.ui.ids.ViewIds.disabled)
        assertFalse(disabled.binding.firstView.isEnabled)
    }

    @Test fun hooplaMenuOpensTheSwitchPageWhoseSelectedSwitchStartsOnAndWhoseNormalSwitchTurnsOnWhenTapped() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Switch" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity)
        fun toggle(id: Int) = views(page.findViewById(id)).filterIsInstance<android.widget.ToggleButton>().single()
        assertTrue(toggle(app.ui.ids.ViewIds.selected).isChecked)
        assertFalse(toggle(app.ui.ids.ViewIds.normal).isChecked)
        toggle(app.ui.ids.ViewIds.normal).performClick()
        assertTrue(toggle(app.ui.ids.ViewIds.normal).isChecked)
        assertFalse(page.findViewById<View>(app.ui.ids.ViewIds.disabled).isEnabled)
    }

    @Test fun hooplaMenuOpensTheDotSliderPageWhoseSlidersShowTheirStartAndTheOptionSlidTo() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Dot Slider" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity)
        fun slider(id: Int) = page.findViewById<com.drarivia.patternlib.hoopla.slider.CareDotSlider>(id)
        assertEquals(listOf("College 3", "College 7", "College 5"), listOf(app.ui.ids.ViewIds.dotSliderMaximum,
            app.ui.ids.ViewIds.dotSliderMinimum, app.ui.ids.ViewIds.dotSliderValue).map { slider(it).label.text.toString() })
        slider(app.ui.ids.ViewIds.dotSliderValue).sliderView.value = 0f
        assertEquals("High School", slider(app.ui.ids.ViewIds.dotSliderValue).label.text.toString())
    }

    @Test fun navigationMenuOpensTheTabsPageWhoseBarsHoldTheirTabsAndBackgroundsAndFollowTheTabTapped() {
        val menu = open(com.drarivia.testharness.patternlib.navigation.NavigationSelector::class.java)
        val row = menu.findViewById<NavigationItem>(app.ui.ids.ViewIds.ni_tabs)
        (row.rightView ?: row).performClick()
        val page = open(shadowOf(menu).nextStartedActivity) as com.drarivia.testharness.patternlib.navigation.Tabs
        val bars = views(page.window.decorView).filterIsInstance<TabLayout>()
        assertEquals(listOf(2, 2, 3, 3, 4, 4, 4, 4), bars.map { it.tabCount })
        fun shown(container: View) = views(container).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown(page.binding.tabContainer1).contains(page.getString(app.ui.ids.StringResources.tab_white_text)))
        assertTrue(shown(page.binding.tabContainer2).contains(page.getString(app.ui.ids.StringResources.tab_grey_text)))
        bars[2].getTabAt(2)!!.select()
        idle()
        val pager = views(page.binding.tabContainer3).filterIsInstance<androidx.viewpager.widget.ViewPager>().single()
        assertEquals(2, pager.currentItem)
    }

    @Test fun fieldsMenuOpensTheBasicFieldsPageWhoseClearIconEmptiesTheField() {
        val menu = open(com.drarivia.testharness.patternlib.fields.FieldsSelector::class.java)
        val row = menu.findViewById<NavigationItem>(app.ui.ids.ViewIds.navigation_basic_fields)
        (row.rightView ?: row).performClick()
        val page = open(shadowOf(menu).nextStartedActivity) as com.drarivia.testharness.patternlib.fields.BasicFieldsActivity
        val field = page.binding.textField as TextView
        field.text = "Typed"
        page.binding.clearIcon.performClick()
        assertEquals("", field.text.toString())
    }

    @Test fun dateTimeMenusFirstDateRangeRowOpensTheCalendarFromTheDateGivenAskingForTheEndDate() {
        val menu = open(com.drarivia.testharness.patternlib.date_time_selectors.DateTimeSelectionScreen::class.java)
        menu.findViewById<NavigationItem>(harness.R.id.calendar_dr_single).performClick()
        val next = shadowOf(menu).nextStartedActivity
        val calendar = (open(next) as com.drarivia.testharness.patternlib.date_time_selectors.CalendarDefault).customCalendar
        assertEquals("Select end date", calendar.promptView.text.toString())
        assertEquals(calendar.dateModel.daysBetween(next.getStringExtra("startDate")!!), calendar.startOffset)
    }

    @Test fun nudgesPagesLinkButtonShowsTheNudgesTextsAndItsButtonClosesIt() {
        val page = open(com.drarivia.testharness.patternlib.takeovers.Nudges::class.java) as com.drarivia.testharness.patternlib.takeovers.Nudges
        page.binding.doubleCtaLinkButton.performClick()
        idle()
        val nudge = page.supportFragmentManager.findFragmentByTag("Bottom Sheet Nudge") as com.drarivia.patternlib.NudgeBottomSheetDialog
        val texts = views(nudge.requireView()).filterIsInstance<TextView>()
        assertTrue(texts.map { it.text.toString() }.containsAll(listOf("You probably haven't heard of them.", "De-emphasized link",
            page.getString(app.ui.ids.StringResources.nudge_desc_max_string), "Button label")))
        texts.first { it.text.toString() == "Button label" }.performClick()
        idle()
        assertFalse(nudge.isAdded)
    }

    @Test fun hooplaMenuOpensTheStepProgressBarPageWhoseButtonsStepTheBarWithinItsDots() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Step Progress Bar" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity)
        val bar = page.findViewById<com.drarivia.patternlib.hoopla.StepProgressBar>(app.ui.ids.ViewIds.stepProgressBar)
        repeat(bar.getMaximumDots() + 1) { page.findViewById<View>(app.ui.ids.ViewIds.next).performClick() }
        assertEquals(bar.getMaximumDots() - 1, bar.getCurrentValue)
        page.findViewById<View>(app.ui.ids.ViewIds.previous).performClick()
        assertEquals(bar.getMaximumDots() - 2, bar.getCurrentValue)
    }

    @Test fun hooplaMenuOpensThePopOversPageWhosePopoverTellsItWasTapped() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Pop Overs" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity)
        page.findViewById<View>(app.ui.ids.ViewIds.popover1).performClick()
        assertEquals("Popoverclicked", ShadowToast.getTextOfLatestToast())
    }

    @Test fun hooplaMenuOpensTheTabLayoutPageWhoseButtonSetsItsTwoTabsWithTheirCounts() {
        val menu = open(HooplaTestHarnessActivity::class.java)
        views(menu.window.decorView).filterIsInstance<TextView>().first { it.text == "Tab Layout" }.performClick()
        val page = open(shadowOf(menu).nextStartedActivity)
        page.findViewById<View>(app.ui.ids.ViewIds.twoTabsButton).performClick()
        val tabs = page.findViewById<com.drarivia.patternlib.hoopla.HooplaTabLayout>(app.ui.ids.ViewIds.tabHost).tabLayout!!
        assertEquals(listOf("one (7)", "two (8)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    private class BitmapHolder(host: SurfaceHolder) : SurfaceHolder by host {
        private val surface = Surface(SurfaceTexture(false))
        private val canvas = Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888))
        override fun getSurface() = surface
        override fun lockCanvas() = canvas
        override fun unlockCanvasAndPost(canvas: Canvas) {}
    }
}
