package app.ui.slider

import androidx.compose.animation.core.AnimationSpec
import kotlin.math.absoluteValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector che anima [state] verso l'anchor associato a [target] e, al termine (anche in caso di errore),
 * imposta il valore corrente su quello dell'anchor più vicino all'offset raggiunto.
 */
class AnchorSnapCollector<T : Any>(
    val target: T,
    val state: AnchorState,
    val animationSpec: AnimationSpec<Float>,
) : FlowCollector<Map<Float, T>> {
    override suspend fun emit(value: Map<Float, T>) {
        try {
            state.animate(requireNotNull(findAnchorValue(target, value)) {
                "The target value must have an associated anchor."
            }, animationSpec)
        } finally {
            // Runs even when animate throws or is cancelled, so the current value always matches
            // the offset actually reached.
            value.snapToClosest(state.offset.value)
        }
    }

    /** Imposta il valore dell'anchor più vicino a [offset], con una piccola tolleranza di 0.5f. */
    private fun Map<Float, T>.snapToClosest(offset: Float) {
        // With no anchor within 0.5f the current value stays; with several, the first in map
        // iteration order wins.
        state.snapTo(
            filterKeys { anchor ->
                (anchor - offset).absoluteValue < 0.5f
            }.values.firstOrNull() ?: state.currentValueState.value
        )
    }
}
