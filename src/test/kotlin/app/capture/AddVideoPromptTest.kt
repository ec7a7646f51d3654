/*
 * Starts AddVideoActivity through Robolectric and checks which screen or dialog each control leads
 * to. With CAMERA, the media permission and RECORD_AUDIO granted, the add button starts
 * TakeVideoActivity for a result. Without them, a popover titled with the video permission string
 * appears and nothing starts. The guidelines control shows GuidelinesDialog; the test clicks its
 * single LinkSpan by hand, which starts ComposableWebViewActivity with the safety page URL, and
 * then its button dismisses the dialog.
 */
package app.capture

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.Button
import app.res.R
import app.ui.resources.ActivityCompanion
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.media.hoopla.AddVideoActivity
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.LinkSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The add-video prompt: its button opens the video camera once the camera, media and audio permissions are held; its
 * guidelines link opens the video guidelines, whose Safety Center link opens the safety page and whose button closes them.
 */
@RunWith(HostRunner::class)
class AddVideoPromptTest {
    @Test fun withThePermissionsHeldTheButtonOpensTheVideoCamera() {
        val screen = Robolectric.buildActivity(AddVideoActivity::class.java).setup().get()
        // The grant comes after setup and before the tap, so this test passes only if the
        // permissions are checked when the button is tapped.
        shadowOf(screen.application).grantPermissions("android.permission.CAMERA", app.res.PermissionChecks.mediaPermission, "android.permission.RECORD_AUDIO")
        screen.findViewById<View>(R.id.addVideoCTA).performClick()
        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(com.drarivia.common.media.hoopla.TakeVideoActivity::class.java.name, next.intent.component!!.className)
        assertEquals(10000, next.requestCode)
    }

    @Test fun withoutThePermissionsTheButtonFirstExplainsThem() {
        val screen = Robolectric.buildActivity(AddVideoActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.addVideoCTA).performClick()
        // Idling the main looper lets the popover's fragment transaction commit, so
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle()
        val popover = screen.supportFragmentManager.findFragmentByTag("caredialog") as com.drarivia.patternlib.PopoverView
        assertEquals(screen.getString(app.res.StringResources.video_permission_title), popover.title)
        // Nothing may be started for a result until the permissions are granted.
        assertEquals(null, shadowOf(screen).nextStartedActivityForResult)
    }

    @Test fun guidelinesOpenTheSafetyCenterAndClose() {
        val screen = Robolectric.buildActivity(AddVideoActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.videoGuidelines).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val guidelines = screen.supportFragmentManager.findFragmentByTag("VideoGuidelines") as GuidelinesDialog
        val content = guidelines.dialog!!.window!!.decorView
        val safetyCenter = content.findViewById<LinkEnabledTextView>(R.id.safetyCenterText)
        // single() requires exactly one LinkSpan in the text, and the next line checks that it
        // covers exactly the words Safety Center.
        val link = (safetyCenter.text as Spanned).let { it.getSpans(0, it.length, LinkSpan::class.java).single() }
        assertEquals("Safety Center", safetyCenter.text.subSequence((safetyCenter.text as Spanned).getSpanStart(link), (safetyCenter.text as Spanned).getSpanEnd(link)).toString())
        // Clicking the span itself runs its handler without needing a touch position on the text.
        link.onClick(safetyCenter)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ComposableWebViewActivity::class.java.name, next.component!!.className)
        assertEquals(ActivityCompanion.SAFETY_PAGE_URL, next.getStringExtra("url"))

        content.findViewById<Button>(R.id.videoGuidelinesCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Either state passes, because the dismissal may still be in progress after the looper
        // idles.
        assertTrue(guidelines.isRemoving || !guidelines.isAdded)
    }
}
