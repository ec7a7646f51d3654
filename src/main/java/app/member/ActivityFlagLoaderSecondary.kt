package app.member

import android.app.Activity
import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope

class ActivityFlagLoaderSecondary(private val activity: Activity, private val owner: SessionContext, private val scope: CoroutineScope) {

    /**
     * Same as the primary activity loader, but SiftStarter receives the activity before the owner.
     */
    suspend fun load() {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager).observeMobileAppsFlag().collect(SiftStarter(activity, owner, scope))
    }
}
