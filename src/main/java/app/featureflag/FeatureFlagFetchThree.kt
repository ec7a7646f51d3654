package app.featureflag

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import app.featureflags.PetAnimal
import kotlinx.coroutines.CoroutineScope

/**
 * Raccoglie [FeatureFlagManager.flagState] con [PetAnimal.stateCollector]; la raccolta non termina.
 */
class FeatureFlagFetchThree : suspend (CoroutineScope) -> Unit {
    /**
     * The manager is looked up on every invoke; the cast throws ClassCastException if it is not a
     * FeatureFlagManager.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager)
            .flagState
            .collect(PetAnimal.stateCollector)
    }
}
