/*
 * Adapts a five-argument arrangement call to one of two arrangement objects: CollapsibleView for
 * id 0 and FreeGatedInfo for any other id.
 */
package layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Lambda

// id selects which kind of arrangement this lambda forwards to
class LayoutLambda(val arrangement: Any, val id: Int) : Lambda<Unit>(5), Function5<Int, IntArray, LayoutDirection, Density, IntArray, Unit> {

    /**
     * arrangement is cast according to id, so an object of the other type throws
     * ClassCastException; the id 0 branch does not use layoutDirection.
     */
    fun invokeLayout(i: Int, density: Density, layoutDirection: LayoutDirection, outSize: IntArray, outChildAlignment: IntArray) {
        when (id) {
            0 -> {
                (arrangement as CollapsibleView).arrange(density, i, outSize, outChildAlignment)
            }

            else -> {
                (arrangement as FreeGatedInfo).arrange(i, density, layoutDirection, outSize, outChildAlignment)
            }
        }
    }

    override fun invoke(totalSize: Int, size: IntArray, layoutDirection: LayoutDirection, density: Density, outPosition: IntArray) {
        // Arguments are reordered here: size is passed as outSize and outPosition as
        // outChildAlignment.
        invokeLayout(totalSize, density, layoutDirection, size, outPosition)
    }
}
