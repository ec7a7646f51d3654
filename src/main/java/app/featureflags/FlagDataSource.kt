/*
 * Collects ldStatusFlow values; once a true value arrives or ldClient.j() holds, it initializes
 * FeatureFlagManager, then cancels and clears the manager's scope.
 */
package app.featureflags

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

object FlagDataSource : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) =
        observeStatus(value)

    suspend fun observeStatus(ldStatus: Boolean?) {
        com.bumptech.glide.d_2.p("observe(): ldStatus: $ldStatus ${FeatureFlagManager.ldClient.j()}")
        if (ldStatus ==true || FeatureFlagManager.ldClient.j()) {
            FeatureFlagManager.initialize()

            FeatureFlagManager.scope?.let { it.cancel() }
            FeatureFlagManager.scope = null
        }
    }
}
