/*
 * Opens RequestReviewsPostEnrollmentActivity for the pet-care vertical and reads its Compose text
 * before and after the first request. The request is made by invoking the click action of the node
 * that carries the request text, found through composeNodes. After that, the screen must have
 * started a share sheet that wraps an ACTION_SEND, swapped its buttons, and recorded the new
 * button's title as activity.enrollmentStep. idle sends snapshot notifications and then advances
 * the looper, and it runs after each step.
 */
package com.drarivia.reviews.center

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.composeNodes
import com.drarivia.android.careview.visibleTexts
import com.drarivia.sdk.caremodules.provider.ServiceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Asking for reviews after enrolment, for the vertical the screen was started for: before any request the screen
 * offers a first request and a skip; once a review was requested it offers another request and the way home instead,
 * and that request's title is the enrolment step tracked.
 */
@RunWith(HostRunner::class)
class RequestReviewsPostEnrollmentTest {
    private fun idle() {
        // Flushes Compose state changes before the looper advances, so recomposition sees them.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test fun theFirstRequestOffersSkipAndLaterOnesTheWayHome() {
        // The vertical is passed as the serviceId extra and read back as activity.serviceType.
        val intent = Intent(ApplicationProvider.getApplicationContext(), RequestReviewsPostEnrollmentActivity::class.java)
            .putExtra("serviceId", ServiceType.PET_CARE)
        val activity = Robolectric.buildActivity(RequestReviewsPostEnrollmentActivity::class.java, intent).setup().get()
        idle()
        assertEquals(ServiceType.PET_CARE, activity.serviceType)
        // The order shows the skip button listed first, above the question and the request button.
        assertEquals(
            listOf("Skip", "Did you provide care services?", "Ask someone in your network", "Request a review"),
            visibleTexts(activity.window.decorView)
        )

        // Finds the first node that has both the request text and a click action, and invokes that
        // action directly.
        composeNodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Request a review" } &&
                n.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The request goes out through a share sheet, recorded as the next started activity.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        assertEquals(Intent.ACTION_SEND, chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        // After one request, "Skip" is gone, "Request another review" replaces the first request,
        // and "Go to home" is added.
        assertEquals(
            listOf("Did you provide care services?", "Ask someone in your network", "Request another review", "Go to home"),
            visibleTexts(activity.window.decorView)
        )
        // The tracked step is the new button's title.
        assertEquals("Request another review", activity.enrollmentStep)
    }
}
