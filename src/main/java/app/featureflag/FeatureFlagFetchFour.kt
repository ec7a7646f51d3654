/*
 * Hands every value from the manager's flagValues flow to the shared flagValuesHandler, keeping
 * the calling coroutine suspended meanwhile.
 */
package app.featureflag

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope

/**
 * Raccoglie [FeatureFlagManager.flagValues] con [FlagEventCollector.flagValuesHandler]; la raccolta non termina.
 */
class FeatureFlagFetchFour : suspend (CoroutineScope) -> Unit {
    /**
     * Resolves the manager from the global holder on each call; the cast fails if it is not a
     * FeatureFlagManager.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager)
            .flagValues
            .collect(FlagEventCollector.flagValuesHandler)
    }
}
