package app.member

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FlagLoaderPrimary(private val owner: SessionContext, private val scope: CoroutineScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /** ActivityCallbackDispatcher launches this object as the coroutine body; it runs load. */
    override suspend fun invoke(p1: CoroutineScope) = load()

    suspend fun load() {
        val flagManager = AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager

        // Suspends until the flag flow completes, handing every emitted value to a SiftStateCollector
        // built with 0.
        flagManager.observeMobileAppsFlag().collect(SiftStateCollector(owner, scope, 0))
    }
}
