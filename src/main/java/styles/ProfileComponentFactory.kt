package styles

import app.AppComponent

/** The Hoopla screens' themes by their style names ("HooplaTheme.FreshBackdrop"); 0 for a name the app lacks. */
object ProfileComponentFactory {
    @JvmStatic
    fun resolveTheme(name: String): Int {
        val context = AppComponent.instance
        return context.resources.getIdentifier(name.replace('.', '_'), "style", context.packageName)
    }

    /** The same look-up under the name the identity questions call it by. */
    @JvmStatic
    fun getThemeResId(name: String): Int = resolveTheme(name)
}
