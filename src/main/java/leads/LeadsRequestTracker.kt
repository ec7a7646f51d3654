package leads

import com.drarivia.sdk.caremodules.ScheduleRepository

/** The sitter request screen's analytics, over the leads' repository. */
class LeadsRequestTracker(val repository: ScheduleRepository)
