package assets

import app.resources.CareBaseApplication
import java.io.IOException

/** The app's bundled assets as text. */
object BundleUtils {
    /** The text of the named asset, or null when it cannot be read. */
    @JvmStatic
    fun readAsset(name: String): String? = try {
        CareBaseApplication.application.assets.open(name).use { String(it.readBytes(), Charsets.UTF_8) }
    } catch (e: IOException) {
        null
    }
}
