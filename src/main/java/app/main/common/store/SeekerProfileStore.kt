package app.main.common.store

/** The seeker profile being made in this session, once the enrollment has one; it carries the session's id. */
class SeekerProfileStore private constructor() {
    class SeekerProfile {
        var sessionId = ""
    }

    var profile: SeekerProfile? = null

    fun current(): SeekerProfile? = profile

    companion object {
        private val instance = SeekerProfileStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
