package app.featureflag

import app.featureflags.FeatureFlagManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Started once the flags are ready (FlagEventCollector, user state paused): hands the current
 * value of every configured flag, by key, to [FlagEventCollector.flagValuesHandler].
 */
class AllFlagsJob(arity: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val values = HashMap<String, Any?>()
        for (flag in FeatureFlagManager.launchDarklyAppConfig.listeners) {
            values[flag.flagKey] = flag.value
        }
        FlagEventCollector.flagValuesHandler.emit(values)
    }
}
