package un

import app.attribute.result.RequestQueue
import com.drarivia.sdk.caremodules.UserSession

/** What the seeker's lead pages are built with: the app's request queue for the lead calls, and the member's session. */
class SeekerComponent(val dependencies: SeekerDependencies) {
    /** The member the lead calls are made for. */
    fun source(): UserSession = dependencies.dialog.session()
}

class SeekerDependencies {
    private val queue = RequestQueue()
    val dialog = SessionDependency()

    fun leadApi(): RequestQueue = queue
}

class SessionDependency {
    fun session(): UserSession = UserSession.getInstance()
}

/** Builds the seeker component (the generated component's name). */
object DaggerSeekerComponent {
    fun create() = SeekerComponent(SeekerDependencies())
}
