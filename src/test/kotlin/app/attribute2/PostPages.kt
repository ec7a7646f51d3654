package app.attribute2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.idleUntil
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import stubs.backend.BackendServer
import stubs.backend.JobRoutes

internal fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/**
 * The signed-in family's post-a-job screen (PAJAttributesActivity, by the Intent its care-type step starts) on the page
 * the server gives for the care type: the attributes given, in one group, and the page's Post; answers the page shown.
 */
internal fun postAJobPage(server: BackendServer, serviceId: String, attributes: String, group: String = ""): AttributePageFragment {
    JobRoutes.of(server.state()).postPages[serviceId] = JsonParser.parseString("""{"attributePages":[{"id":"p","title":"Page",
        "attributeSections":[{"id":"s","groups":[{"id":"g",$group"attributes":[$attributes]}]}],"attributeFooter":{"id":"f",
        "groups":[{"id":"fg","attributes":[{"id":"post","type":"action","label":"Post","action":"next"}]}]}}]}""").asJsonObject
    val intent = Intent(ApplicationProvider.getApplicationContext(), PAJAttributesActivity::class.java)
        .putExtra("ServiceId", serviceId).putExtra("Hoopla", true)
    val screen = Robolectric.buildActivity(PAJAttributesActivity::class.java, intent).setup().visible().get()
    idleUntil { views(screen.window.decorView).any { it is TextView && it.text.toString() == "Post" && it.isShown } }
    return screen.supportFragmentManager.fragments.filterIsInstance<AttributePageFragment>().single()
}

/** The page's Post tapped: answers the job the server keeps with the page's values. */
internal fun postTheJob(server: BackendServer, page: AttributePageFragment): JsonObject {
    val screen = page.requireActivity()
    views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Post" && it.isShown }.performClick()
    idleUntil { screen.isFinishing }
    return JobRoutes.of(server.state()).postedBy((SessionState.getInstance() as SessionState).memberId).last()
}
