package diagnostics

import io.sentry.Sentry

/** Leaves the screen's name in the crash reports' trail. */
object Breadcrumbs {
    @JvmStatic
    fun log(name: String) {
        Sentry.addBreadcrumb(name)
    }
}
