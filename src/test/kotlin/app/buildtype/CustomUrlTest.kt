package app.buildtype

import android.os.Looper
import android.view.View
import app.attribute.result.RequestQueue
import app.attribute.result.ServerRequest
import app.attribute.result.ServerStatus
import app.featureflag.ServerTypeStore
import app.res.ViewIds
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.time.Duration

/**
 * The build-type screen's custom address: the add button opens CustomUrlFragment, Ok keeps the entry and makes it the
 * server the app talks to (here the backend stand-in); a missing name gets the dialog's own message.
 */
@RunWith(HostRunner::class)
class CustomUrlTest {
    private lateinit var server: BackendServer

    @Before fun setUp() { server = BackendServer.start(0) }

    @After fun tearDown() = server.stop()

    private fun openDialog(): CustomUrlFragment {
        val activity = Robolectric.buildActivity(SelectBuildTypeActivity::class.java).setup().get()
        activity.findViewById<View>(ViewIds.imageButton_addUrl).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("CustomUrlFragment") as CustomUrlFragment
    }

    @Test fun addingTheLocalServerPointsTheAppAtTheStandIn() {
        val dialog = openDialog()
        dialog.nameEditText.setText("local")
        dialog.urlEditText.setText(server.baseUrl().removeSuffix("/"))
        dialog.apiKeyEditText.setText("key")
        dialog.okButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("local", ServerTypeStore.retrieveServerType())
        assertEquals(false, dialog.isAdded)

        var status: ServerStatus? = null
        ServerRequest("enroll/lite/minimal", 0).apply {
            requestBody = JSONObject().put("email", "bt@example.com").put("password", "secret12").put("memberInclination", "SITTER").toString()
        }.send(RequestQueue()) { _, result, _, _ -> status = result }
        val end = System.currentTimeMillis() + 10_000
        while (status == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertEquals(ServerStatus.OK, status)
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
