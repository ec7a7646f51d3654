/*
 * Registers the manager's lifecycle observer for the MOBILE_APPS_LD_ON flag once the client is
 * initialized, then copies every mobileAppsFlagStateFlow value into the shared caseIndex
 * reference.
 */
package app.featureflags

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.Ref

import rm.k0_2

class FlagStateCollector(
    private val mCoroutineScope: k0_2,
    private val caseIndex: Ref.ObjectRef<Any?>,
) {

    suspend fun invokeSuspend() {
        val flagKey= FeatureFlag2.MOBILE_APPS_LD_ON.flagKey
        // With no initialized client nothing is registered, but the flow below is still collected.
        if(FeatureFlagManager.isLdClientInitialized){
            FeatureFlagManager.pendingFlags.add(flagKey)
            // adds the listener to the set kept for this flag key, creating the set on first use
            val dataManager = FeatureFlagManager.ldClient.z
            val listener = FeatureFlagManager.lifeCycleObserver
            val listeners = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
            listeners.add(listener)
            // putIfAbsent keeps the first caller's set; a later caller adds its listener to that
            // set, and its own fresh set is dropped.
            val existing = dataManager.d.putIfAbsent(flagKey, listeners) as MutableSet<Any>?
            val logger = dataManager.f
            if (existing != null) {
                existing.add(listener)
                logger.p(existing.size, "Added listener. Total count: [{}]")
            } else {
                logger.o("Added listener. Total count: 1")
            }
        }
        // Each emitted value replaces caseIndex.element, so readers of that reference always see
        // the latest flag state.
        FeatureFlagManager.mobileAppsFlagStateFlow.collect {
            caseIndex.element = (it)
            com.bumptech.glide.d_2.p("flag value: ${caseIndex.element}")
        }

    }

}
