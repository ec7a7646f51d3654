package app.core.sdk.general.abmanagers

import app.featureflags.FeatureFlag
import java.io.Serializable

/**
 * A flag as the developer screens show it: its key and current value, its list status, whether an override is
 * active, and the values it can take.
 */
class FeatureFlagItem(flag: FeatureFlag, val status: FlagStatus) : Serializable {
    val key: String = flag.flagKey
    val value: Any? = flag.value
    val isActive: Boolean = flag.isOverridden
    val values: List<String> = ArrayList(flag.possibleVariantValues)
    val currentValue: Any? get() = value
}
