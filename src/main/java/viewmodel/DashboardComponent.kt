package viewmodel

import app.resources.CareBaseApplication
import jobs.JobComponent

/** The dashboard's component, over the app's network component: the job screens' factory and the app's helpers. */
class DashboardComponent(networkComponent: Any?) : JobComponent(networkComponent) {
    val appComponent: app.AppComponent.Graph
        get() = CareBaseApplication.application.get()
}
