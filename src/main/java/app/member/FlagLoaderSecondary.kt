package app.member

import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope

class FlagLoaderSecondary(private val owner: SessionContext, private val scope: CoroutineScope) {

    suspend fun load() {
        val flagManager = AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager

        // Same as the primary loader, except the SiftStateCollector is built with 1.
        flagManager.observeMobileAppsFlag().collect(SiftStateCollector(owner, scope, 1))
    }
}
