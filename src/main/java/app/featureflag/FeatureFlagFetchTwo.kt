/*
 * Routes every userChangedFlow emission to a shared handler, keeping the caller suspended for the
 * life of the collection.
 */
package app.featureflag

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope

/**
 * Raccoglie [FeatureFlagManager.userChangedFlow] con [FlagEventCollector.anonymousUuidHandler]; la raccolta non termina.
 */
class FeatureFlagFetchTwo : suspend (CoroutineScope) -> Unit {
    /**
     * The manager is fetched from the global holder on each invocation; a failed cast aborts
     * before collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager)
            .userChangedFlow
            .collect(FlagEventCollector.anonymousUuidHandler)
    }
}
