/*
 * Implements three behaviours chosen by case over the shared TextDrawController. Case 0 only casts
 * its argument to LayoutCoordinates. Case 1 appends the current text layout result to a list and
 * reports whether one existed. Any other case, when a result exists, hands it and a canvas taken
 * from the argument to a further call.
 */
package app.util.compose

import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

class MultiStepLambda(
    val state: TextDrawController,
    val case: Int
) :
    Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(arg: Any?): Any = when (case) {
        0 -> {
            arg as LayoutCoordinates
            Unit
        }

        1 -> {
            @Suppress("UNCHECKED_CAST")
            val list = arg as MutableList<Any?>
            val layoutResult = state.textState.layoutResult
            if (layoutResult != null) {
                list.add(layoutResult)
                // True tells the caller that a layout result was appended; false leaves the list
                // untouched.
                true
            } else {
                false
            }
        }

        else -> {
            val drawScope = arg as d1.g_2
            val textState = state.textState
            val layoutResult = textState.layoutResult
            if (layoutResult != null) {
                // Reading the state makes the drawing observe its changes.
                textState.drawInvalidation.value
                val canvas = drawScope.B().a()
                qc.g0_2.P(canvas, layoutResult)
            }
            Unit
        }
    }
}
