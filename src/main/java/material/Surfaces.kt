/*
 * Wraps Compose material's clickable Surface, so callers pass only a click action and content,
 * plus an optional modifier, enabled flag, shape and interaction source.
 */
package material

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The app's clickable surface: Compose material's Surface with its colours and elevation left at
 * their defaults.
 */
object Surfaces {
    /**
     * The opt-in lets this call the onClick overload of Surface, which the library marks as
     * experimental material API; the default interaction source is remembered, so it stays the
     * same across the caller's recompositions.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    @JvmStatic
    fun surface(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        shape: Shape = SurfaceDefaults.shape,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        content: @Composable () -> Unit,
    ) {
        Surface(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, interactionSource = interactionSource, content = content)
    }
}
