package tracking

/** The seeker home's analytics, as the guided home is given them. */
interface MyHomePageTracker
