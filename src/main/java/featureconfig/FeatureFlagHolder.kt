package featureconfig

import app.featureflags.FeatureFlagManager

/** The flag client, as the member's own profile screen asks for it. */
object FeatureFlagHolder {
    @JvmStatic
    fun getFeatureFlagClient(): FeatureFlagManager = FeatureFlagManager
}
