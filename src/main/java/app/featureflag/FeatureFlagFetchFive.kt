/*
 * Feeds each value of the flag manager's flagValues flow to a shared collector, suspending the
 * caller while collection lasts.
 */
package app.featureflag

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import app.featureflags.PetAnimal
import kotlinx.coroutines.CoroutineScope

/**
 * Raccoglie [FeatureFlagManager.flagValues] con [PetAnimal.valuesCollectorAlt]; la raccolta non termina.
 */
class FeatureFlagFetchFive : suspend (CoroutineScope) -> Unit {
    /**
     * The cast throws ClassCastException if the component supplies another manager type; values
     * reach the collector one at a time, in emission order.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager)
            .flagValues
            .collect(PetAnimal.valuesCollectorAlt)
    }
}
