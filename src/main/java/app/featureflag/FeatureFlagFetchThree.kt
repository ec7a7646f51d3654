/*
 * Sends each flagState value to a shared handler, suspending the calling coroutine until the flow
 * stops emitting.
 */
package app.featureflag

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope

/**
 * Collects [FeatureFlagManager.flagState] with [FlagEventCollector.userStateHandler]; the collection does not end.
 */
class FeatureFlagFetchThree : suspend (CoroutineScope) -> Unit {
    /**
     * Cast fails with ClassCastException for any other manager type; collection starts only after
     * the manager is looked up.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager)
            .flagState
            .collect(FlagEventCollector.userStateHandler)
    }
}
