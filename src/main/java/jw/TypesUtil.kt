package jw

/** Checks of what a screen is built with. */
object TypesUtil {
    /** Fails when a dependency is missing. */
    @JvmStatic
    fun validate(dependency: Any?) {
        checkNotNull(dependency) { "Missing dependency" }
    }

    /** The application's helpers. */
    @JvmStatic
    fun appComponent(): app.AppComponent = app.AppComponent.instance

    /** The resource id an attribute names as text ("@2130903040" or "2130903040"). */
    @JvmStatic
    fun parseResourceId(text: String): Int = text.removePrefix("@").toInt()

    /** The Hoopla job screens' graph. */
    @JvmStatic
    fun getComponent(): JobViewComponent = JobViewComponent

    /** The Hoopla job screens' state holder, one for each screen that asks. */
    object JobViewComponent {
        val viewStateProvider: javax.inject.Provider<Any> = javax.inject.Provider { kl.HooplaJobViewState() }

        /** The caregiver's profiles, as the add-profile screen asks for them. */
        val profileRepositoryProvider: javax.inject.Provider<profile.ProfileRepository> =
            javax.inject.Provider { profile.ProfileRepository() }
    }
}
