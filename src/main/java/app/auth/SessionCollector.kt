package app.auth

import kotlinx.coroutines.CoroutineScope
import w.v1_2

class SessionCollector(
    val authState: l0.m2_2,
    val controller: v.d_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every value of the flow built from authState goes to case 0, with controller as the
        // animated state and scope as the launch scope.
        val flow = l0.a0_2.M(v1_2(authState, 5))
        val collector = AuthFlowCollector(controller, 0, scope)
        flow.collect(collector)
    }
}
