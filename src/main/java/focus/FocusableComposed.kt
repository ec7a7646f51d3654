/*
 * Composed modifier factory that keeps one TutorialHost per composition slot and appends it,
 * followed by the shared focus locals modifier, to the incoming modifier. It also schedules a side
 * effect that updates that host's focused-bounds observer node.
 */
package focus

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class FocusableComposed(arity: Int) : Lambda<Modifier>(arity), Function3<Modifier, Composer, Int, Modifier> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // Each startReplaceableGroup must be matched by an endReplaceableGroup in the same order,
        // as at the two end calls below.
        composer.startReplaceableGroup(-326009031)
        // remembered focus modifier, created once per composition
        composer.startReplaceableGroup(-492369756)
        var remembered = composer.rememberedValue()
        // Composer.Empty marks a slot with nothing stored yet, so the Inactive host is created
        // only on the first composition and reused afterwards.
        if (remembered === Composer.Empty) {
            remembered = TutorialHost(FocusStateImpl.Inactive)
            composer.updateRememberedValue(remembered)
        }
        composer.endReplaceableGroup()
        val focusModifier = remembered as TutorialHost
        // Recorded side effects run after the composition's changes are applied, not during this
        // call.
        composer.recordSideEffect(FocusActionLambda(focusModifier, 0))
        val modifierLocal = FocusModifiers.modifierLocal
        val result = modifier.then(focusModifier).then(FocusModifiers.focusLocalsModifier)
        composer.endReplaceableGroup()
        return result
    }

    companion object {
        @JvmField
        val INSTANCE = FocusableComposed(3)
    }
}
