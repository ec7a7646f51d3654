/*
 * This matches the primary activity loader, except that SiftStarter receives the activity before
 * the owner.
 */
package app.member

import android.app.Activity
import app.db.AppComponentHolder
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ActivityFlagLoaderSecondary(private val activity: Activity, private val owner: SessionContext, completion: Continuation<*>?, private val scope: CoroutineScope) : suspend (CoroutineScope) -> Unit {

    /** ActivityCallbackDispatcher launches this object as the coroutine body; it runs load. */
    override suspend fun invoke(p1: CoroutineScope) = load()

    /**
     * This suspends until the flag flow completes.
     */
    suspend fun load() {
        (AppComponentHolder.featureFlagComponent.featureFlagManager() as FeatureFlagManager).observeMobileAppsFlag().collect(SiftStarter(activity, owner, scope))
    }
}
