package session

import com.drarivia.sdk.caremodules.ScheduleRepository

/** The signed-in member's scope as the sitter request reaches it: its app module's repositories. */
class SessionComponent private constructor() {
    val appModule = AppModule()

    class AppModule {
        /** The one-time-care leads' repository: the scheduler's. */
        fun leadsRepository(): ScheduleRepository = ScheduleRepository.instance()
    }

    companion object {
        private val session by lazy { SessionComponent() }

        @JvmStatic
        fun getInstance(): SessionComponent = session
    }
}
