package com.drarivia.visitor.ui.common

import android.content.Intent
import android.text.Spanned
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.LinkSpan
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The closed-account notices: the help text's "contact us" link opens an e-mail draft to the help address. */
@RunWith(HostRunner::class)
class AccountClosedTest {
    @Test fun contactUsOpensAnEmailToHelp() {
        val activity = Robolectric.buildActivity(AccountClosedInfoActivity::class.java).setup().get()
        val text = activity.findViewById<LinkEnabledTextView>(R.id.secondary_header)
        val spanned = text.text as Spanned
        val link = spanned.getSpans(0, spanned.length, LinkSpan::class.java).single()
        assertEquals("contact us", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString())
        link.onClick(text)
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertArrayEquals(arrayOf("help@support.example"), sent.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }
}
