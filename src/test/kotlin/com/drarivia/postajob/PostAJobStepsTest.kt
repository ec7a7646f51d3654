package com.drarivia.postajob

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.composeNodes
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.ui.compose.upgrade.HooplaSeekerUpgradeActivityCompose
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The seeker's own post-a-job steps (Compose), as the job picker opens them for child care. */
@RunWith(HostRunner::class)
class PostAJobStepsTest {
    private val server = startBackend()

    @Before @After fun signOut() {
        (SessionState.getInstance() as SessionState).authToken = null
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    @After fun tearDown() {
        server.stop()
    }

    private fun open(extras: Intent.() -> Unit = {}): PostAJobActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PostAJobActivity::class.java)
            .putExtra("serviceType", "CHILDCARE").apply(extras)
        return Robolectric.buildActivity(PostAJobActivity::class.java, intent).setup().get()
    }

    private fun nodes(screen: PostAJobActivity) = composeNodes(screen.window.decorView)

    private fun texts(screen: PostAJobActivity) = visibleTexts(screen.window.decorView.also { nodes(screen) })

    private fun node(screen: PostAJobActivity, text: String) = nodes(screen).first { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    private fun tap(screen: PostAJobActivity, text: String) {
        node(screen, text).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun enabled(screen: PostAJobActivity, text: String) =
        node(screen, text).config.getOrNull(SemanticsProperties.Disabled) == null

    @Test fun aZipCodeLeadsOnToWhoNeedsCareAndBackReturns() {
        signIn(server, "sue@example.com", "SEEKER")
        val steps = open()
        assertTrue("Where do you need care?" in texts(steps))
        assertFalse(enabled(steps, "Next"))
        val field = nodes(steps).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("02451"))
        assertTrue(enabled(steps, "Next"))
        tap(steps, "Next")
        assertTrue("Who needs care?" in texts(steps))
        tap(steps, "Back")
        assertTrue("Where do you need care?" in texts(steps))
    }

    @Test fun theLastStepOffersABasicMemberTheUpgrade() {
        signIn(server, "sue@example.com", "SEEKER")
        val steps = open { putExtra("isShareEnabled", true) }
        assertTrue("Share a few more details" in texts(steps))
        tap(steps, "Next")
        val upgrade = shadowOf(steps).nextStartedActivityForResult
        assertEquals(HooplaSeekerUpgradeActivityCompose::class.java.name, upgrade.intent.component!!.className)
        assertEquals(8000, upgrade.requestCode)
        assertEquals(8000, upgrade.intent.getIntExtra("featureSelected", 0))
    }
}
