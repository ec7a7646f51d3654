/*
 * Collects the mobile-apps feature flag flow, passing each value to a SiftStarter built from the
 * owner, the activity and the scope.
 */
package app.member

import android.app.Activity
import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ActivityFlagLoaderPrimary(private val activity: Activity, private val owner: SessionContext, completion: Continuation<*>?, private val scope: CoroutineScope) : suspend (CoroutineScope) -> Unit {

    /** ActivityCallbackDispatcher launches this object as the coroutine body; it runs load. */
    override suspend fun invoke(p1: CoroutineScope) = load()

    /**
     * This suspends until the flag flow completes.
     */
    suspend fun load() {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager).observeMobileAppsFlag().collect(SiftStarter(owner, activity, scope))
    }
}
