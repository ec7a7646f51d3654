package app.core.sdk.flags

import android.content.Context
import app.core.sdk.general.abmanagers.FeatureFlagItem
import app.core.sdk.general.abmanagers.FlagStatus
import app.featureflags.FeatureFlagManager
import com.google.gson.Gson

/**
 * The flag manager as the developer screens reach it: its client lists the flags the app loaded, sets an override
 * (kept under "LDManagerCache", where the flag client's start reads it back) and resets all overrides.
 */
object FlagRegistry {
    fun client(): FlagRegistry = this

    fun featureFlags(): List<FeatureFlagItem> {
        val status = FlagStatus.current()
        return FeatureFlagManager.loadedFlags().map { FeatureFlagItem(it, status) }
    }

    /** From now on the flag answers [value], whatever the flag client serves. */
    fun override(key: String, value: Any?) {
        val flag = FeatureFlagManager.findFlag(key) ?: return
        flag.value = value
        flag.isOverridden = true
        FeatureFlagManager.flagOverrides[key] = value
        save()
    }

    /** Drops every override: each flag answers the client's value again. */
    fun reset() {
        FeatureFlagManager.flagOverrides.clear()
        FeatureFlagManager.loadedFlags().forEach {
            it.value = FeatureFlagManager.evaluateFlag(it)
            it.isOverridden = false
        }
        save()
    }

    private fun save() {
        val config = FeatureFlagManager.loadedConfig() ?: return
        config.application.getSharedPreferences("com.drarivia.android.careview", Context.MODE_PRIVATE).edit()
            .putString("LDManagerCache", Gson().toJson(FeatureFlagManager.flagOverrides)).apply()
    }
}
