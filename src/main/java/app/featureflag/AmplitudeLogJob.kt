package app.featureflag

import app.featureflags.FeatureFlagManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started once the flags are ready (FlagEventCollector, user state paused): collects the fetched
 * flags with [FlagEventCollector.fetchedFlagHandler], which logs each exposure; the collection
 * does not end.
 */
class AmplitudeLogJob(arity: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FeatureFlagManager.flagEventsReadOnly.collect(FlagEventCollector.fetchedFlagHandler)
    }
}
