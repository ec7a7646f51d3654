package injection

import uh.DaggerProfileComponent
import uh.ProfileComponent

/** The profile screens' component, one for the application. */
object ProfileComponentFactory {
    private val component: ProfileComponent by lazy { DaggerProfileComponent() }

    @JvmStatic
    fun get(): ProfileComponent = component
}
