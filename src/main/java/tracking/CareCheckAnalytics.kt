package tracking

/** The CareCheck introduction's analytics; the screen only holds it. */
object CareCheckAnalytics
