package app.member

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FlagLoaderSecondary(private val owner: SessionContext, private val scope: CoroutineScope, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    /** ActivityCallbackDispatcher launches this object as the coroutine body; it runs load. */
    override suspend fun invoke(p1: CoroutineScope) = load()

    suspend fun load() {
        val flagManager = AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager

        // Same as the primary loader, except the SiftStateCollector is built with 1.
        flagManager.observeMobileAppsFlag().collect(SiftStateCollector(owner, scope, 1))
    }
}
