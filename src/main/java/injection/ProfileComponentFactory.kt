package injection

import uh.DaggerProfileComponent
import uh.ProfileComponent

/** The profile screens' component: one for the application (get, component), or a new one (create). */
object ProfileComponentFactory {
    private val component: ProfileComponent by lazy { DaggerProfileComponent() }

    @JvmStatic
    fun get(): ProfileComponent = component

    @JvmStatic
    fun component(): ProfileComponent = component

    @JvmStatic
    fun create(): ProfileComponent = DaggerProfileComponent()
}
