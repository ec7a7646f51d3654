/*
 * Feeds the mobile-apps feature flag stream into an AuthFlowCollector built from the flag source,
 * a fixed 5 and the home activity.
 */
package app.seeker.visitor

import app.auth.AuthFlowCollector
import app.featureflags.FeatureFlagManager
import app.featureflags.FeatureFlagSource
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity

class HomeVisitorCollector(
    private val featureFlagSource: FeatureFlagSource,
    private val seekerHomeActivity: SeekerVisitorHomeActivity
) {

    suspend fun collect() {
        (featureFlagSource as FeatureFlagManager).observeMobileAppsFlag().collect(
            AuthFlowCollector(
                featureFlagSource,
                5,
                seekerHomeActivity
            )
        )
    }
}
