package material

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Defaults of the app's clickable surface: a rectangle.
 */
object SurfaceDefaults {
    @JvmField
    val shape: Shape = RectangleShape
}
