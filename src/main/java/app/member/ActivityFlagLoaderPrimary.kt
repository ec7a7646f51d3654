package app.member

import android.app.Activity
import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope

class ActivityFlagLoaderPrimary(private val activity: Activity, private val owner: SessionContext, private val scope: CoroutineScope) {

    /**
     * Suspends until the flag flow completes, passing each emitted value to one SiftStarter.
     */
    suspend fun load() {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager).observeMobileAppsFlag().collect(SiftStarter(owner, activity, scope))
    }
}
