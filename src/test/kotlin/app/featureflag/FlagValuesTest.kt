package app.featureflag

import app.featureflags.ClientStatus
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.launchApp
import com.drarivia.android.careview.startBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app's start: once the server has given the visitor id, the flag client comes up and the values job
 * (FeatureFlagFetchFour) hands the value of every configured flag to the app's flag-value state, keyed by the app's
 * flag names.
 */
@RunWith(HostRunner::class)
class FlagValuesTest {
    @Test fun theFlagClientsValuesReachTheAppsFlagState() {
        val server = startBackend()
        try {
            // A new process has no flag client yet (Robolectric keeps one class loader).
            FeatureFlagScopes.userStateFlow.value = ClientStatus.closed
            FeatureFlagScopes.flagValuesFlow.value = HashMap<FeatureFlag2, Any?>()
            ShadowChoreographer.setPaused(true) // the start's loaders take their frames as the clock moves
            launchApp()
            val flag = FeatureFlag2.SEEKER_SMS_OPT_IN
            idleUntil { (FeatureFlagScopes.flagValuesFlow.value as Map<*, *>).containsKey(flag) }
            assertEquals(FeatureFlagManager.findFlag(flag.key)!!.value, (FeatureFlagScopes.flagValuesFlow.value as Map<*, *>)[flag])
        } finally {
            server.stop()
        }
    }
}
