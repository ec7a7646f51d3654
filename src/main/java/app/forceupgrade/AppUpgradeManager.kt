package app.forceupgrade

import android.text.TextUtils
import app.db.AppComponentHolder
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.upgrade.UpgradeListener
import app.upgrade.UpgradeState
import b2.LoggingExceptionHandler
import client.api.Logger2
import com.bumptech.glide.d_2
import fc.launch
import om.CoroutineScope
import org.json.JSONObject
import rm.MutableStateFlow
import selection.ChoiceGroup
import selection.JobScheduler2
import selection.StringValue
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.atomic.AtomicBoolean

internal object AppUpgradeManager : UpgradeListener {
    /**
     * Built on first access, which the launch in init triggers.
     */
    val scope: CoroutineScope by lazy(ScopeFactory)
    private val helper: LoggingExceptionHandler = LoggingExceptionHandler()
    private val stateFlow: MutableStateFlow<UpgradeState> = MutableStateFlow(UpgradeState.NONE)
    /**
     * The same instance as stateFlow, not a copy.
     */
    private val flow: MutableStateFlow<UpgradeState> = stateFlow
    private val started = AtomicBoolean(false)
    var upgradeConfig: JSONObject? = null
    val featureFlag: FeatureFlag2

    init {
        JobScheduler2.create().schedule(
            ChoiceGroup(
                ForceUpgradeHandler(),
                arrayOf("upgradeApp").map { StringValue().apply { value = it } },
                400,
                true,
                true,
                true,
            ),
        )
        // The collector runs for the scope's lifetime, and its failures go to helper.
        scope.launch(helper) {
            flow.collect(UpgradeActionEmitter)
        }
        // A val with no initializer, so it must be assigned exactly once here.
        featureFlag = FeatureFlag2.MOBILE_APP_FORCE_UPGRADE
    }

    override fun logError(error: Throwable) {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        error.printStackTrace(printWriter)
        // Flush so the whole trace is in the writer before it is read.
        printWriter.flush()
        Logger2.log(UpgradeListener::class.java.simpleName, stringWriter.toString())
    }

    // Reads the upgrade config from the stored flag, or from the flag's default when none is stored.
    fun refreshConfig() {
        (AppComponentHolder.featureFlagComponent.featureFlagManager as FeatureFlagManager).let {
            val flag = featureFlag
            val key = flag.key
            val result = FeatureFlagManager.findFlag(key)
            var jsonValue: JSONObject? = null
            result?.let { f ->
                val value = if (f.isOverridden) "${f.value}" else FeatureFlagManager.evaluateFlag(f)
                val valueString = value.toString()
                f.value = valueString
                // Writes the resolved value back and publishes the flag so observers see it.
                FeatureFlagManager.getFlagEvents().value = f
                d_2.p("$f variationIndex is ${f.variationIndex}")
                // An empty value or the quoted text "{}" gives an empty config instead of being
                // parsed.
                jsonValue = if (valueString != "\"{}\"" && !TextUtils.isEmpty(valueString)) {
                    JSONObject(value.toString())
                } else {
                    JSONObject()
                }
            } ?: run {
                // With no stored flag, the default must be a JSONObject or this cast throws.
                jsonValue = flag.getDefaultValue() as JSONObject
            }
            upgradeConfig = jsonValue
        }
    }
}
