/*
 * Suspending function that turns reads of authState into a snapshot flow. It collects that flow
 * with case 0 of AuthFlowCollector, so each distinct new Offset animates or snaps controller, and
 * animations are launched in the given scope. Collection keeps suspending until that scope is
 * cancelled.
 */
package app.auth

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class SessionCollector(
    val authState: State<Offset>,
    val controller: Animatable<Offset, AnimationVector2D>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow { authState.value }
        val collector = AuthFlowCollector(controller, 0, scope)
        flow.collect(collector)
    }
}
