/*
 * Holds every Thumb argument captured at construction and replays them into SliderThumbOwner.Thumb
 * whenever it is invoked with a Composer. Only the composer comes from the call; the changed masks
 * and defaults are the stored ones.
 */
package app.ui.slider

import androidx.compose.runtime.Composer

/**
 * Lambda di ricomposizione che richiama [SliderThumbOwner.Thumb] con gli argomenti memorizzati.
 * Proxy puro: delega interamente a [owner].
 */
class SliderThumbInvoker(
    val owner: SliderThumbOwner,
    val label: String,
    val content: MethodInvokerLike,
    val enabled: Boolean,
    val readOnly: Boolean,
    val colors: SliderColorsLike,
    val interactionSource: InteractionSourceLike,
    val focusable: Boolean,
    val leadingIcon: MethodInvokerLike,
    val trailingIcon: MethodInvokerLike,
    val prefix: MethodInvokerLike,
    val suffix: MethodInvokerLike,
    val textStyle: TextStyleLike,
    val shape: ShapeLike,
    val changed: Int,
    val changed1: Int,
    val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * The stored changed mask is forwarded with bit 0 set, so 6 becomes 7 and 7 stays 7; changed1
     * and default pass unchanged.
     */
    override operator fun invoke(composer: Composer, flags: Int) {
        owner.Thumb(
            label,
            content,
            enabled,
            readOnly,
            colors,
            interactionSource,
            focusable,
            leadingIcon,
            trailingIcon,
            prefix,
            suffix,
            textStyle,
            shape,
            composer,
            changed or 1,
            changed1,
            default
        )
    }
}
