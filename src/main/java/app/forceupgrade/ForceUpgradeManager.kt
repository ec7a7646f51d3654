/*
 * Holds the app's current upgrade action in a state flow and sends each new value to
 * UpgradeActionEmitter.INSTANCE from a coroutine started when the object is first used. Startup
 * also schedules a ChoiceGroup that pairs a ForceUpgradeHandler with the string "upgradeApp".
 * checkForceUpgrade runs ForceUpgradeCheckSuspend on the Default dispatcher. loadConfig turns the
 * MOBILE_APP_FORCE_UPGRADE flag into the JSON kept in config.
 */
package app.forceupgrade

import android.content.Context
import android.text.TextUtils
import app.db.AppComponentHolder
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.upgrade.UpgradeAction
import client.api.Logger2
import com.bumptech.glide.d_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow
import selection.ChoiceGroup
import selection.JobScheduler2
import selection.StringValue
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.atomic.AtomicBoolean
import upgrade.UpgradeRepository

internal object ForceUpgradeManager : UpgradeRepository {
    /**
     * ScopeFactory builds this scope on first access, and the launch in init is that first access.
     */
    val scope: CoroutineScope by lazy(ScopeFactory)
    /** The dispatcher the upgrade actions are posted on. */
    @JvmField val dispatcher = Dispatchers.Default
    /**
     * Any failure in the collector coroutine goes to logError, which logs the full stack trace.
     */
    private val helper = CoroutineExceptionHandler { _, error -> logError(error) }
    @JvmField val upgradeActions: MutableStateFlow<UpgradeAction> = MutableStateFlow(UpgradeAction.NONE)
    private val stateFlow: MutableStateFlow<UpgradeAction> = upgradeActions
    private val flow: MutableStateFlow<UpgradeAction> = stateFlow
    /** Set once the flag client is ready (FEATURE_FLAG_MANAGER); the check does nothing until then. */
    @JvmField val enabled = AtomicBoolean(false)
    @JvmField var config: JSONObject? = null
    val featureFlag: FeatureFlag2

    init {
        JobScheduler2.create().schedule(
            ChoiceGroup(
                ForceUpgradeHandler(),
                ArrayList(arrayOf("upgradeApp").map { StringValue().apply { text = it } }),
                400,
                true,
                true,
                true,
            ),
        )
        scope.launch(helper) {
            // A StateFlow collect never returns, so this coroutine lives as long as the scope. It
            // first delivers NONE and then each later distinct value.
            flow.collect(UpgradeActionEmitter.INSTANCE)
        }
        featureFlag = FeatureFlag2.MOBILE_APP_FORCE_UPGRADE
    }

    @JvmStatic
    fun scope(): CoroutineScope = scope

    /** Runs the force-upgrade check (ForceUpgradeCheckSuspend) for the installed version. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun checkForceUpgrade(context: Context, timeStamp: Long) {
        // Only timeStamp is passed to the check. The context argument is not used here.
        withContext(dispatcher, ForceUpgradeCheckSuspend(timeStamp, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun logError(error: Throwable) {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        error.printStackTrace(printWriter)
        printWriter.flush()
        // The log tag is the simple name of UpgradeRepository, not of this object.
        Logger2.log(UpgradeRepository::class.java.simpleName, stringWriter.toString())
    }

    // Reads the upgrade config from the stored flag, or from the flag's default when none is stored.
    @JvmStatic
    fun loadConfig() {
        (AppComponentHolder.featureFlagComponent.featureFlagManager as FeatureFlagManager).let {
            val flag = featureFlag
            val key = flag.key
            val result = FeatureFlagManager.findFlag(key)
            var jsonValue: JSONObject? = null
            result?.let { f ->
                val value = if (f.isOverridden) "${f.value}" else FeatureFlagManager.evaluateFlag(f)
                val valueString = value.toString()
                f.value = valueString
                FeatureFlagManager.flagEvents.tryEmit(f)
                d_2.p("$f variationIndex is ${f.variationIndex}")
                // The text "\"{}\"" (braces inside quotes) or empty text gives an empty
                // JSONObject. Other text is parsed, so {"a":1} becomes a one-key object, and
                // malformed text throws JSONException.
                jsonValue = if (valueString != "\"{}\"" && !TextUtils.isEmpty(valueString)) {
                    JSONObject(value.toString())
                } else {
                    JSONObject()
                }
            } ?: run {
                // With no stored flag, the flag's default JSON text is parsed.
                jsonValue = JSONObject(flag.value as String)
            }
            config = jsonValue
        }
    }
}
