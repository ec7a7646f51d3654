package graphics

import androidx.compose.ui.graphics.TransformOrigin

/**
 * Transform origins as Java callers hold them: Compose's TransformOrigin boxed; defaultValue is the
 * centre.
 */
object PictureCallback {
    @JvmField
    val defaultValue: Any = TransformOrigin.Center

    /** The origin of the packed pivot fractions (x's bits high, y's low). */
    @JvmStatic
    fun of(packed: Long): Any = TransformOrigin(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
}
