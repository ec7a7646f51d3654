/*
 * Passes each item of the manager's flagEvents flow, in order, to a shared handler while the
 * calling coroutine stays suspended.
 */
package app.featureflag

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope

/**
 * Raccoglie [FeatureFlagManager.flagEvents] con [FlagEventCollector.fetchedFlagHandler]; la raccolta non termina.
 */
class FeatureFlagFetchOne : suspend (CoroutineScope) -> Unit {
    /**
     * A non-FeatureFlagManager result makes the cast throw before any collection starts; the
     * handler then sees items sequentially.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager)
            .flagEvents
            .collect(FlagEventCollector.fetchedFlagHandler)
    }
}
