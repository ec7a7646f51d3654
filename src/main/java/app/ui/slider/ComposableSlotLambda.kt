/*
 * One function class serves many call sites, choosing its behaviour from the integer kind fixed at
 * construction. The two-argument invoke is the entry point: kinds 1 to 5 go to the Composer
 * overload, kinds 8 to 11 and 14 to 17 reach intrinsicSize, and the others return a value straight
 * away. Each companion instance pins one kind, so the kind numbers there must match the when
 * branches.
 */
package app.ui.slider

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.IntrinsicMeasurable

/**
 * Lambda a due argomenti il cui comportamento dipende da [kind]: saver dei valori correnti degli stati,
 * contenuti composable vuoti o con l'indicatore di default, misure intrinseche e valori costanti.
 */
class ComposableSlotLambda(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Skips when the masked flags equal 2 and the composer allows it, e.g. changed 6 gives 6 and
     * 0xb equal to 2.
     */
    fun invoke(composer: Composer, changed: Int) {
        when (this.kind) {
            // These kinds emit nothing, so skipping or not gives the same empty group.
            1, 2, 3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Reached only when the skip check fails, e.g. changed 4 masks to 0.
                SliderDefaults.Indicator(null, 0.0f, 0L, composer, 3072, 7)
            }
        }
    }

    /**
     * Arguments are cast unchecked; a wrong type throws ClassCastException.
     */
    override operator fun invoke(first: Any?, second: Any?): Any? {
        return when (this.kind) {
            0 -> (second as SavedAnchorState).currentValueState.value as SavedAnchorValue
            1, 2, 3, 4, 5 -> {
                invoke(first as Composer, (second as Number).toInt())
                Unit
            }
            6 -> (second as SpanHolder).state.currentValueState.value as SpanValue
            7 -> (second as SliderStateLike).currentValueState.value as SliderValue
            // Builds a new AnchorThreshold(56) on every call.
            12 -> AnchorThreshold(56)
            // Both arguments are still cast, so a non-Number fails, but the result is always 0.0f.
            13 -> {
                (first as Number).toFloat()
                (second as Number).toFloat()
                0.0f
            }
            else -> intrinsicSize(first as IntrinsicMeasurable, (second as Number).toInt())
        }
    }

    /**
     * Kind 9 calls minIntrinsicHeight(size); kind 11, 17 and any unlisted kind fall through to
     * maxIntrinsicHeight.
     */
    fun intrinsicSize(measurable: IntrinsicMeasurable, size: Int): Int {
        return when (this.kind) {
            8, 14 -> measurable.minIntrinsicWidth(size)
            9, 15 -> measurable.minIntrinsicHeight(size)
            10, 16 -> measurable.maxIntrinsicWidth(size)
            else -> measurable.maxIntrinsicHeight(size)
        }
    }

    /**
     * Shared singletons, one per kind, so call sites allocate no new lambdas.
     */
    companion object {
        @JvmField val anchorStateSaver = ComposableSlotLambda(0)
        @JvmField val emptyContent = ComposableSlotLambda(1)
        @JvmField val emptyContentAlt = ComposableSlotLambda(2)
        @JvmField val emptyContentExtra = ComposableSlotLambda(3)
        @JvmField val indicatorContent = ComposableSlotLambda(4)
        @JvmField val indicatorContentAlt = ComposableSlotLambda(5)
        @JvmField val spanStateSaver = ComposableSlotLambda(6)
        @JvmField val sliderStateSaver = ComposableSlotLambda(7)
        @JvmField val minIntrinsicWidthMeasure = ComposableSlotLambda(8)
        @JvmField val minIntrinsicHeightMeasure = ComposableSlotLambda(9)
        @JvmField val maxIntrinsicWidthMeasure = ComposableSlotLambda(10)
        @JvmField val maxIntrinsicHeightMeasure = ComposableSlotLambda(11)
        @JvmField val thresholdFactory = ComposableSlotLambda(12)
        @JvmField val zeroFloat = ComposableSlotLambda(13)
        @JvmField val minIntrinsicWidthMeasureAlt = ComposableSlotLambda(14)
        @JvmField val minIntrinsicHeightMeasureAlt = ComposableSlotLambda(15)
        @JvmField val maxIntrinsicWidthMeasureAlt = ComposableSlotLambda(16)
        @JvmField val maxIntrinsicHeightMeasureAlt = ComposableSlotLambda(17)
    }
}
