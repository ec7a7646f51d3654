package component

import dependencies.PrematchDependencies

/** Builds the job screens' component over the network component it is given, with the screens' dependencies. */
class ComponentBuilder(val networkComponent: Any?) {
    var dependencies: PrematchDependencies? = null

    /** The job the recommended jobs follow (the Hoopla recommended jobs screen's). */
    var jobId: Long? = null

    /** The application's helpers (the Hoopla recommended jobs screen's). */
    var appComponent: app.AppComponent? = null
}
