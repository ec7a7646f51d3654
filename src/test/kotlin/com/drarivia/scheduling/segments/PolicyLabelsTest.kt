/*
 * Builds the booking policy label views in a themed context over one plain Robolectric activity
 * and taps their links. Each label's text is a Spanned that carries ClickableSpans. clickLink runs
 * one span's onClick and returns the activity that the tap started. Each test therefore checks a
 * link's target through the started intent's data.
 */
package com.drarivia.scheduling.segments

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.R
import com.drarivia.scheduling.databinding.SegmentCancellationLabelBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The booking segments' policy texts: the seeker's cancellation policy names the caregiver and its link opens the policy's help article; the provider's terms open the link tapped; the preview's terms label opens the terms of use. */
@RunWith(HostRunner::class)
class PolicyLabelsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Wrapping the activity in the app theme lets the labels resolve their styled attributes,
     * while the activities they start are still recorded on the activity.
     */
    private val context = ContextThemeWrapper(activity, R.style.HooplaTheme)

    private fun clickLink(label: TextView, index: Int = 0): Intent {
        val text = label.text as Spanned
        // Spans are sorted by their start, so index 0 is the link that comes first in the text,
        // whatever order getSpans returns them in.
        text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }[index].onClick(label)
        // Reading the next started intent consumes it, so each click is checked against its own
        // intent.
        return shadowOf(activity).nextStartedActivity
    }

    @Test fun cancellationPolicyNamesCaregiverAndOpensArticle() {
        val label = SeekerCancellationPolicyLabel(context, null)
        label.updatePolicyText("Ann")
        // The policy text sits in a view inside the label, reached through the label's binding
        // rather than the label itself.
        val policy = SegmentCancellationLabelBinding.bind(label).policyLabel
        assertTrue(policy.text.toString().startsWith("Free cancellation until Ann accepts"))
        val opened = clickLink(policy)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.service.example/caregivers/s/article/cancellation-policy", opened.dataString)
    }

    @Test fun providerTermsOpenTheTappedLink() {
        val label = ProviderTnCLabel(context, null)
        label.setSeekerName("Ann")
        assertTrue(label.text.toString().startsWith("If you cancel a booking with Ann"))
        // The three links, in text order, must open the terms of use, the request and the
        // connected-account agreement strings in turn.
        assertEquals(listOf(R.string.terms_of_use_link, R.string.request_rtb, R.string.rtb_connected_account_agreement).map { context.getString(it) },
            (0..2).map { clickLink(label, it).dataString })
    }

    @Test fun bookingRequestTermsOpenTermsOfUse() {
        val label = BookingPreviewTOULabel(context, Robolectric.buildAttributeSet().build())
        // With true, the label shows the booking request terms text.
        label.setTermsLabel(true)
        assertEquals(context.getString(R.string.term_of_booking_request), label.text.toString())
        assertEquals(context.getString(R.string.terms_of_use_link), clickLink(label).dataString)
    }
}
