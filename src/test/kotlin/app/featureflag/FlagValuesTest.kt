package app.featureflag

import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.resources.CareBaseApplication
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Once the flag client is up, the values job (FeatureFlagFetchFour) hands the value of every configured flag to the
 * app's flag-value state, keyed by the app's flag names.
 */
@RunWith(HostRunner::class)
class FlagValuesTest {
    @Test fun theFlagClientsValuesReachTheAppsFlagState() {
        FeatureFlagScopes.flagValuesFlow.value = HashMap<FeatureFlag2, Any?>()
        CareBaseApplication.application.refreshFeatureFlags(false, false)
        val flag = FeatureFlag2.SEEKER_SMS_OPT_IN
        idleUntil { (FeatureFlagScopes.flagValuesFlow.value as Map<*, *>).containsKey(flag) }
        assertEquals(FeatureFlagManager.findFlag(flag.key)!!.value, (FeatureFlagScopes.flagValuesFlow.value as Map<*, *>)[flag])
    }
}
