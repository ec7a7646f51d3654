/*
 * Runs one focus update on a TutorialHost chosen by id: 0 updates its focused-bounds observer
 * node, and any other id passes its focus state to its beyond-bounds layout; a null target is
 * skipped.
 */
package focus

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FocusActionLambda(val focusModifier: TutorialHost, val id: Int) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (id) {
            0 -> {
                val focusedBoundsObserverNode = focusModifier.focusedBoundsObserverNode
                focusedBoundsObserverNode?.update()
            }

            else -> {
                val beyondBoundsLayout = focusModifier.beyondBoundsLayout
                beyondBoundsLayout?.onFocusStateChanged(focusModifier.focusState)
            }
        }
    }
}
