package c.a.a.f0.h0

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * The older build's flag manager: starts and stops the flag client, reads flags by type, keeps
 * local overrides and reports flag changes and client state.
 */
interface FeatureFlagManager {
    fun initialize(featureFlagAppConfig: AppConfig)
    fun shutdown()
    fun getString(featureFlag: FeatureFlag): String
    fun getBoolean(featureFlag: FeatureFlag): Boolean
    fun getInt(featureFlag: FeatureFlag): Int
    fun getJson(featureFlag: FeatureFlag): JSONObject
    fun resetFlags()
    fun hasOverrides(): Boolean
    fun getOverriddenFlags(): String
    fun overrideFlag(flagKey: String, flagValue: Any)
    fun getAllFlags(): HashMap<String, Any?>
    fun flagItems(): ArrayList<FlagItem>
    fun flagUpdatesFlow(): SharedFlow<HashMap<String, Any?>>
    fun userChangeFlow(): StateFlow<Triple<Boolean, String, String?>?>
    fun featureFlagStateFlow(): StateFlow<FlagState>
    fun lastFlagItemFlow(): StateFlow<FlagItem?>
}
