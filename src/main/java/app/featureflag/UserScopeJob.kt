package app.featureflag

import app.featureflags.FeatureFlagManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started when the flag client is closed or failed (FlagEventCollector): collects the user
 * changes the client start publishes with [FlagEventCollector.anonymousUuidHandler], which logs
 * each new or aliased anonymous user; the collection does not end.
 */
class UserScopeJob(arity: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FeatureFlagManager.userChangedFlow.collect(FlagEventCollector.anonymousUuidHandler)
    }
}
