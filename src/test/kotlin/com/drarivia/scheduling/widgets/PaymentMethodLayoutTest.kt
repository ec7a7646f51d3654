/*
 * Checks the payment method widget in its two states and its Hoopla variant. With no card, it
 * shows the add prompt. After cardDetails is set and updateCardViews runs, it shows the brand icon
 * and the last four digits. The useHoopla attribute makes the action an ImageView that calls
 * actionClickListener.
 */
package com.drarivia.scheduling.widgets

import android.view.ContextThemeWrapper
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.model.CardType
import app.resources.DrawableIds
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.data.PaymentMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The booking's payment method: the add-card prompt until a card is set, then the card's brand and last four; the Hoopla variant's action is an icon. */
@RunWith(HostRunner::class)
class PaymentMethodLayoutTest {
    /**
     * Both tests inflate under HooplaTheme.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.HooplaTheme)

    private fun text(layout: PaymentMethodLayout, id: Int) = layout.findViewById<TextView>(id).text.toString()

    @Test fun addPromptThenSavedCard() {
        // Null attributes give the default variant, where the action is text.
        val layout = PaymentMethodLayout(context, null)
        assertEquals(listOf("Add a payment method", "Credit or debit card", "Add card"),
            listOf(text(layout, R.id.titleLabel), text(layout, R.id.messageLabel), text(layout, R.id.changeCta)))
        layout.cardDetails = PaymentMethod("4242", CardType.VISA)
        // The test calls updateCardViews after setting cardDetails and before reading the views.
        layout.updateCardViews()
        // The "4242" from the card's details follows four mask dots.
        assertEquals(listOf("Payment method", "•••• 4242", "Change"),
            listOf(text(layout, R.id.titleLabel), text(layout, R.id.messageLabel), text(layout, R.id.changeCta)))
        // CardType.VISA picks ic_visa, which the test checks through the drawable's source
        // resource id.
        assertEquals(DrawableIds.ic_visa, shadowOf(layout.findViewById<ImageView>(R.id.cardIcon).drawable).createdFromResId)
    }

    @Test fun hooplaActionIsAnIcon() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.useHoopla, "true").build()
        var clicked = false
        val layout = PaymentMethodLayout(context, attrs).apply { actionClickListener = { clicked = true } }
        val cta = layout.findViewById<ImageView>(R.id.changeCta)
        // performClick is true only when a listener handled the click, and clicked shows that
        // listener was actionClickListener.
        assertTrue(cta.performClick() && clicked)
    }
}
