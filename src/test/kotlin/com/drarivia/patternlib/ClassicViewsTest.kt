package com.drarivia.patternlib

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.datemask.TypedInputValidator
import com.drarivia.patternlib.hoopla.textinput.CareInputVerification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The classic pattern-library views: the ordered list, the read-more text, the code verification input and the navigation row. */
@RunWith(HostRunner::class)
class ClassicViewsTest {
    private val context get() = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.drarivia.android.careview.R.style.HooplaTheme)

    @Test fun orderedListNumbersItsItemsFromOne() {
        val list = OrderedList(context, null)
        list.setList(listOf("Pick a date", "Book"))
        assertEquals(2, list.childCount)
        val second = list.getChildAt(1)
        assertEquals("2", second.findViewById<TextView>(com.drarivia.android.careview.R.id.numberLabel).text.toString())
        assertEquals("Book", second.findViewById<TextView>(com.drarivia.android.careview.R.id.contentLabel).text.toString())
    }

    @Test fun readMoreTrimsLongTextAndItsLabelShowsTheRest() {
        val view = ReadMoreTextView(context, null)
        view.layoutParams = android.view.ViewGroup.LayoutParams(400, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setTrimLines(0)
        val long = "Caring sitter. ".repeat(40)
        view.text = long
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 400, view.measuredHeight)
        view.updateText()
        val trimmed = view.text.toString()
        assertTrue(trimmed, trimmed.endsWith("Read more") && trimmed.length < long.length)
        val span = (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single()
        span.onClick(view)
        assertTrue(view.text.toString().startsWith(long))
    }

    @Test fun verificationInputJoinsItsFourFieldsAndShowsTheValidatorsMessage() {
        val input = CareInputVerification(context, null)
        val validator = TypedInputValidator(6)
        input.setValidator(validator)
        input.setValue("12")
        validator.validate(input, input.value)
        val footer = (0 until input.childCount).map { input.getChildAt(it) }.filterIsInstance<TextView>().last()
        assertEquals("Please include complete verification code", footer.text.toString())
        input.setValue("1234")
        assertEquals("1234", input.value)
        validator.validate(input, input.value)
        assertEquals("", footer.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aRowCallsTheMethodsItsLayoutNamesOnItsScreenAndAWrongNameDoesNothing() {
        val screen = Robolectric.buildActivity(RowScreen::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(com.drarivia.android.careview.R.attr.left, "Dates")
            .addAttribute(com.drarivia.android.careview.R.attr.center, "Mon-Fri")
            .addAttribute(com.drarivia.android.careview.R.attr.onClick, "onRowTapped")
            .addAttribute(com.drarivia.android.careview.R.attr.onLeftClick, "onLeftTapped")
            .addAttribute(com.drarivia.android.careview.R.attr.onCenterClick, "noSuchMethod").build()
        val row = NavigationItem(screen, attrs)
        row.performClick()
        row.leftView.performClick()
        row.centerView.performClick()
        assertEquals(listOf("row", "left"), screen.tapped)
    }
}

/** A screen whose public methods a row's layout names. */
class RowScreen : AppCompatActivity() {
    val tapped = mutableListOf<String>()
    fun onRowTapped(view: View) { tapped += "row" }
    fun onLeftTapped(view: View) { tapped += "left" }
}
