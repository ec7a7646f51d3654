package core

/** The application's graph (app.AppComponent's), as the screens that name it here reach it without an instance. */
class AppComponent {
    companion object {
        @JvmStatic
        fun get(): app.AppComponent.Graph = app.AppComponent.instance.get()

        /** The same graph, as the availability onboarding names it (its navigator and screen tracker). */
        @JvmStatic
        fun services(): app.AppComponent.Graph = get()
    }
}
