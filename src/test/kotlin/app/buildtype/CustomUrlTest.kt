package app.buildtype

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.view.View
import app.featureflag.ServerTypeStore
import app.res.ViewIds
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.launchApp
import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity
import embedded.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.time.Duration

/**
 * The build-type screen, opened by the welcome's build-type button, and its custom address: the add button opens
 * CustomUrlFragment, Ok keeps the entry and makes it the server the app talks to (here the backend stand-in, which the
 * app's next start reaches); a missing name gets the dialog's own message.
 */
@RunWith(HostRunner::class)
class CustomUrlTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        ShadowChoreographer.setPaused(true) // the welcome's loaders take their frames as the clock moves
        server = BackendServer.start(0)
    }

    @After fun tearDown() {
        val info = ApplicationProvider.getApplicationContext<Context>().applicationInfo
        info.flags = info.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        server.stop()
    }

    /** The welcome the app starts on shows its build-type button in a debuggable build; the screen it opens adds the address. */
    private fun openDialog(): CustomUrlFragment {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val welcome = launchApp() as SeekerVisitorHomeActivity
        welcome.findViewById<View>(R.id.settings_icon_buidType).performClick()
        val started = shadowOf(welcome).nextStartedActivityForResult
        assertEquals(2001, started.requestCode)
        val activity = Robolectric.buildActivity(SelectBuildTypeActivity::class.java, started.intent).setup().get()
        activity.findViewById<View>(ViewIds.imageButton_addUrl).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        return activity.supportFragmentManager.findFragmentByTag("CustomUrlFragment") as CustomUrlFragment
    }

    @Test fun addingTheLocalServerPointsTheAppAtTheStandIn() {
        val dialog = openDialog()
        dialog.nameEditText.setText("local")
        dialog.urlEditText.setText(server.baseUrl().removeSuffix("/"))
        dialog.apiKeyEditText.setText("key")
        dialog.okButton.performClick()
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) } // the dialog slides away first
        assertEquals("local", ServerTypeStore.retrieveServerType())
        assertEquals(false, dialog.isAdded)

        // The app's next start talks to the stand-in: the visitor welcome it opens gets its visitor id from there.
        launchApp()
        idleUntil { CareBaseApplication.getPreferences().getString("X-Care.com-CZEN-Visitor-ID", "")!!.isNotEmpty() }
    }

    @Test fun aMissingNameIsAskedFor() {
        val dialog = openDialog()
        dialog.urlEditText.setText("http://127.0.0.1:1")
        dialog.apiKeyEditText.setText("key")
        dialog.okButton.performClick()
        assertEquals("Enter UAT Name", ShadowToast.getTextOfLatestToast())
        assertEquals("release", ServerTypeStore.retrieveServerType())
    }
}
