package app.featureflags

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.d_2
import com.drarivia.sdk.general.abmanagers.LaunchDarklyManager.LDAppLifeCycleObserver
import com.google.gson.Gson
import com.launchdarkly.sdk.EvaluationDetail
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Single process-wide holder for the flag client, the flag config and the flows that report flag
 * state, flag reads and variation changes.
 */
object FeatureFlagManager : FeatureFlagSource {
    lateinit var ldClient: LDClient
    @JvmField var scope: CoroutineScope? = null
    @JvmField var sessionScope: CoroutineScope? = null
    var ldUserContext: LDContext? = null
    lateinit var launchDarklyAppConfig: FlagConfig
    @JvmField var lifeCycleObserver: LDAppLifeCycleObserver? = null
    @JvmField var flagOverrides: HashMap<String, Any?> = hashMapOf()

	@JvmField val flagStateFlow = MutableStateFlow<FlagState>(ClientStatus.closed)
	val flagState = flagStateFlow.asStateFlow()

	/** The client's initialized state, read once when collected; the flow then completes. */
	val ldStatusFlow = flow<Boolean?> { emit(ldClient.j()) }

	@JvmField val mobileAppsFlagStateFlow = MutableStateFlow<Boolean?>(null)
	val mobileAppsFlagState = mobileAppsFlagStateFlow.asStateFlow()

	/** The flow still waiting for the mobile apps flag, shared by every call made while it waits. */
	private var mobileAppsFlagWaiter: MutableStateFlow<Boolean?>? = null

    /**
     * tryEmit never suspends with DROP_OLDEST: once 10 events wait unread, the oldest is discarded
     * to make room.
     */
    internal val flagEvents = MutableSharedFlow<FeatureFlag?>(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val flagEventsReadOnly = flagEvents.asSharedFlow()

    /**
     * Only one event is buffered, so a slow collector sees just the latest user event.
     */
    private val userEvents = MutableSharedFlow<FeatureFlag?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val userEventsReadOnly = userEvents.asSharedFlow()

    private val variationEvents = MutableSharedFlow<FeatureFlag?>(extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val variationEventsReadOnly = variationEvents.asSharedFlow()

	@JvmField val pendingFlags = HashSet<String>()

    /**
     * The user switches the client start publishes: (true, anonymous key, null) when a new
     * anonymous user is created, (false, anonymous key, user key) when it is aliased to a
     * signed-in user; null until the first one.
     */
    @JvmField val userChangedFlow = MutableStateFlow<Triple<Boolean, String, String?>?>(null)

    /** The value of every configured flag by key, as initialize last stored them; null until then. */
    @JvmField val flagValues = MutableStateFlow<HashMap<String, Any?>?>(null)

    /**
     * Flush pending events, store the current values of all flags,
     * notify the flag state change and re-register the app lifecycle observer.
     */
    internal suspend fun initialize() {
		// Flush events to ensure local SDK is synced with server
		getLdClient()?.flush()

		// Fetch all flags and store values on init.
		val flagValues = HashMap<String, Any?>()
		// Flags are read only when the client exists; otherwise the empty map is logged and no
		// flag value changes.
		if (!::ldClient.isInitialized) {
			d_2.p("ldClient is not initialized. fetchAllFlags(): $flagValues")
		} else {
			// With no config loaded, this becomes an empty list, so no flag is touched.
			val flags = if (::launchDarklyAppConfig.isInitialized) launchDarklyAppConfig.listeners else ArrayList()
			flags.forEach { flag ->
				val flagValue = when {
					// Overridden flags keep their stored value and client-only flags are evaluated
					// again; every other flag keeps its current value.
					flag.isOverridden -> flag.value
					flag.clientSideOnly -> { evaluateFlag(flag) }
					else -> flag.value
				}
				flag.value = flagValue
				flagValues[flag.flagKey] = flagValue
			}
			d_2.p("fetchAllFlags(): $flagValues")
		}

        // Kick-off the changes to existing and new variationEvent flows
        variationEvents.tryEmit(
            if (isFeatureEnabled(FeatureFlag2.MOBILE_APPS_LD_ON)) findFlag(FeatureFlag2.MOBILE_APPS_LD_ON.key)
            else null
        )

		this.flagValues.value = flagValues
		// PAUSED is set only after all flag values have been stored above.
		flagStateFlow.value = ClientStatus.paused

		// Destroy and create the lifecycle observer
		lifeCycleObserver?.let {
			// Lifecycle observers are added and removed on the main thread.
			withContext(Dispatchers.Main) {
				ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
			}
			lifeCycleObserver = null
		}

		val observer = LDAppLifeCycleObserver()
		lifeCycleObserver = observer
		withContext(Dispatchers.Main) {
			ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
		}
    }

	fun loadAnonymousUser(): LDContext? {
		// Both user caches share this preferences file. A missing key yields "", which is treated
		// as no cached user.
		val preferences = launchDarklyAppConfig.application.getSharedPreferences("com.drarivia.android.careview", Activity.MODE_PRIVATE)
		val json = preferences?.getString("LDAnonymousUserCache", "")
		if (!TextUtils.isEmpty(json)) {
			return Gson().fromJson(json, LDContext::class.java)
		}
		return null
	}

	fun saveAnonymousUser(user: LDContext?) {
		val json = Gson().toJson(user)
		val preferences = launchDarklyAppConfig.application.getSharedPreferences("com.drarivia.android.careview", Activity.MODE_PRIVATE)
		preferences?.edit()?.putString("LDAnonymousUserCache", json)?.apply()
	}

	fun saveUser(user: LDContext?) {
		val json = Gson().toJson(user)
		val preferences = launchDarklyAppConfig.application.getSharedPreferences("com.drarivia.android.careview", Activity.MODE_PRIVATE)
		preferences?.edit()?.putString("LDUserCache", json)?.apply()
	}

    @JvmField val flagsUpdateHandler: FlagChangeHandler = FlagChangeHandler()
    @JvmField val foregroundHandler = FlagChangeListener()

    fun findFlag(key: String): FeatureFlag? {
        val flags = if (::launchDarklyAppConfig.isInitialized) launchDarklyAppConfig.listeners else ArrayList()
        return flags.find { it.flagKey == key }
    }

    /**
     * Returns null instead of throwing when the lateinit client has not been set.
     */
    @JvmName("ldClientOrNull")
    private fun getLdClient(): LDClient? = if (::ldClient.isInitialized) ldClient else null

    /**
     * Falls back to the index of the default value when the SDK reports no variation index.
     */
    private fun updateVariationIndex(flag: FeatureFlag, index: Int): Int {
        // Example: variants ["off","on"] with default "off" turn -1 into 0. A default not in the
        // list still gives -1.
        return if (index == -1) flag.possibleVariantValues.indexOf(flag.defaultValue) else index
    }

    /**
     * Evaluate flag based on its type (boolean, json, int, ...)
     */
    @JvmStatic
    fun evaluateFlag(flag: FeatureFlag): Any? {
        val flagDataType = flag.flagDataType
        val defaultValue = flag.defaultValue
        val possibleVariantValues: List<String?> = flag.possibleVariantValues

        // Use local value if the config is not initialized
        if (!::launchDarklyAppConfig.isInitialized) {
            // Conversion runs on the default's string form: a non-numeric default throws
            // NumberFormatException for the number types, and a null default becomes "null", which
            // gives false for BOOLEAN.
            flag.variationIndex = possibleVariantValues.indexOf(defaultValue)
            return when(flagDataType) {
                FlagDataType.INTEGER -> "$defaultValue".toInt()
                FlagDataType.LONG -> "$defaultValue".toLong()
                FlagDataType.FLOAT -> "$defaultValue".toFloat()
                FlagDataType.DOUBLE -> "$defaultValue".toDouble()
                FlagDataType.BOOLEAN -> "$defaultValue".toBoolean()
                else -> "$defaultValue"
            }
        }

        val flagKey = flag.flagKey
        var result: Any? = null

        when (flagDataType) {
            // LONG flags are read and returned as Int here as well.
            FlagDataType.INTEGER, FlagDataType.LONG -> {
                getLdClient()?.let {
                    val getDetailInt = it.l(flagKey, LDValue.k("$defaultValue".toInt()), true)
                    val detail = EvaluationDetail.a(
                        getDetailInt.c().f(),
                        getDetailInt.d(),
                        getDetailInt.b()
                    )
                    flag.variationIndex = updateVariationIndex(flag, detail.d())
                    result = detail.c()
                }
                // Result is still null only when there is no client, so the typed default is used.
                if (result == null) {
                    flag.variationIndex = possibleVariantValues.indexOf(defaultValue)
                    result = "$defaultValue".toInt()
                }
            }

            FlagDataType.FLOAT, FlagDataType.DOUBLE -> {
                getLdClient()?.let {
                    val getDetailDouble = it.l(flagKey, LDValue.j("$defaultValue".toDouble()), true)
                    val detail = EvaluationDetail.a(
                        getDetailDouble.c().b(),
                        getDetailDouble.d(),
                        getDetailDouble.b()
                    )
                    flag.variationIndex = updateVariationIndex(flag, detail.d())
                    result = detail.c()
                }
                if (result == null) {
                    flag.variationIndex = possibleVariantValues.indexOf(defaultValue)
                    result = "$defaultValue".toDouble()
                }
            }

            FlagDataType.BOOLEAN -> {
                getLdClient()?.let {
                    val getDetailBoolean = it.l(flagKey, LDValue.m("$defaultValue".toBoolean()), true)
                    val detail = EvaluationDetail.a(
                        getDetailBoolean.c().a(),
                        getDetailBoolean.d(),
                        getDetailBoolean.b()
                    )
                    flag.variationIndex = updateVariationIndex(flag, detail.d())
                    result = detail.c()
                }
                if (result == null) {
                    flag.variationIndex = possibleVariantValues.indexOf(defaultValue)
                    result = "$defaultValue".toBoolean()
                }
            }

            FlagDataType.JSON -> {
                getLdClient()?.let {
                    // JSON result keeps two string forms of the value; the first one that parses
                    // as a JSON object or array wins.
                    val getDetailJson = it.l(flagKey, LDValue.i(LDValue.l("$defaultValue")), false)
                    flag.variationIndex = updateVariationIndex(flag, getDetailJson.d())

                    // Find out the parsable string value from either json string or parsable one.
                    var parsableStringValueFromJson = getDetailJson.c().p()
                    val parsableStringValueFromString = getDetailJson.c().o()

                    // Parsable json string value from json string.
                    var isValidParsableStringValueFromJson = true
                    try {
                        // A null string becomes "", which fails to parse, so the array attempt
                        // follows.
                        JSONObject(parsableStringValueFromJson ?: "")
                    } catch (ex: JSONException) {
                        try {
                            JSONArray(parsableStringValueFromJson)
                        } catch (ex1: JSONException) {
                            isValidParsableStringValueFromJson = false
                        }
                    }

                    if (!isValidParsableStringValueFromJson) {
                        // Parsable json string value from parsable string.
                        var isValidParsableStringValueFromString = true
                        try {
                            JSONObject(parsableStringValueFromString ?: "")
                        } catch (ex: JSONException) {
                            try {
                                JSONArray(parsableStringValueFromString)
                            } catch (ex1: JSONException) {
                                isValidParsableStringValueFromString = false
                            }
                        }

                        if (isValidParsableStringValueFromString)
                            parsableStringValueFromJson = parsableStringValueFromString
                        else
                            parsableStringValueFromJson = "{}"
                    }

                    result = parsableStringValueFromJson
                }
                if (result == null) {
                    flag.variationIndex = possibleVariantValues.indexOf(defaultValue)
                    result = "$defaultValue"
                }
            }

            else -> {
                // default flagDataType is String.
                getLdClient()?.let {
                    val getVariationDetail = it.l(flagKey, LDValue.l("$defaultValue"), true)
                    val detail = EvaluationDetail.a(
                        getVariationDetail.c().o(),
                        getVariationDetail.d(),
                        getVariationDetail.b()
                    )
                    flag.variationIndex = updateVariationIndex(flag, detail.d())
                    result = detail.c()
                }
                if (result == null) {
                    flag.variationIndex = possibleVariantValues.indexOf(defaultValue)
                    result = "$defaultValue"
                }
            }
        }

        return result
    }

    /**
     * The request baggage: "key=value" for each flag that asks to be sent as baggage, joined by
     * commas; empty when no config is loaded or no flag asks.
     */
    fun getBaggage(): String {
        if (!::launchDarklyAppConfig.isInitialized) return ""
        return launchDarklyAppConfig.listeners.filter { it.baggageEnabled }.joinToString(",") { "${it.flagKey}=${it.value}" }
    }

    fun getEnabledFlagKeys(): String {
        // Returns "" when no config is loaded or no flag is overridden.
        if (!::launchDarklyAppConfig.isInitialized) return ""
        var enabledFlagKeyString = ""
        launchDarklyAppConfig.listeners.forEach {
            if (it.isOverridden) {
                // Each overridden flag is written through its string form, separated by ';'.
                // Example: two overridden flags "a" and "b" give "a;b" once the trailing ';' is
                // removed.
                enabledFlagKeyString += "${it};"
            }
        }
        if (enabledFlagKeyString.endsWith(";")) {
            enabledFlagKeyString = enabledFlagKeyString.removeSuffix(";")
        }
        return enabledFlagKeyString
    }

    /** The booking screens' name for [isFeatureEnabled]. */
    fun isEnabled(featureFlag: FeatureFlag2): Boolean = isFeatureEnabled(featureFlag)

    /** An experiment flag's variation as text (the caregiver profile's "redesign"), its default until the client has it. */
    override fun getVariant(featureFlag: FeatureFlag2): String {
        val flag = findFlag(featureFlag.key) ?: return "${featureFlag.defaultValue}"
        return "${if (flag.isOverridden) flag.value else evaluateFlag(flag)}"
    }

    /** Whether the experiment flag shows the variation given (the caregiver profile's "test"). */
    fun isEnabled(featureFlag: FeatureFlag2, variation: String): Boolean = getVariant(featureFlag) == variation

    fun isFeatureEnabled(featureFlag: FeatureFlag2): Boolean {
        val flag = findFlag(featureFlag.key)
        if (flag != null) {
            // Any value other than the text "true" (case ignored) becomes false. The Boolean is
            // stored back on the flag, and every call emits a flag event.
            val value = if (flag.isOverridden) "${flag.value}".toBoolean() else "${evaluateFlag(flag)}".toBoolean()
            flag.value = value
            flagEvents.tryEmit(flag)
            d_2.p("$flag variationIndex is ${flag.variationIndex}")
            return value
        }
        // Return default value if flag not found
        return "${featureFlag.defaultValue}".toBoolean()
    }

	fun observeMobileAppsFlag(): StateFlow<Boolean?> {
		// A private scope per call; it is cancelled on the first enabled result so the collector
		// stops.
		var scope: CoroutineScope? = CoroutineScope(Dispatchers.IO)
		val flow = MutableStateFlow<Boolean?>(null)
		findFlag(FeatureFlag2.MOBILE_APPS_LD_ON.key)?.also {
			// Only a BOOLEAN-typed flag can return true here; string results never equal true.
			if (evaluateFlag(it) == true) {
				flow.value = true
				scope?.cancel()
				scope = null
				// Already enabled: return at once without starting a collector.
				return flow.asStateFlow()
			}
		}
		// A call made while another one waits shares its flow and starts no further collector.
		mobileAppsFlagWaiter?.let {
			scope?.cancel()
			return it.asStateFlow()
		}
		mobileAppsFlagWaiter = flow
		scope?.launch {
			// Wait until the flag is reported as enabled
			variationEvents.collect { flag ->
				if (flag != null) {
					flow.value = true
					mobileAppsFlagWaiter = null
					scope?.cancel()
					scope = null
				}
			}
		}
		return flow.asStateFlow()
	}

	/** The flags of the loaded config (none before the flag client's first start), for the developer screens. */
	fun loadedFlags(): ArrayList<FeatureFlag> = loadedConfig()?.listeners ?: ArrayList()

	fun loadedConfig(): FlagConfig? = if (::launchDarklyAppConfig.isInitialized) launchDarklyAppConfig else null

	/** The flag's value as text (an experiment's variation): the evaluated or overridden value, else the flag's default. */
	fun getString(featureFlag: FeatureFlag2): String {
		val flag = findFlag(featureFlag.key) ?: return "${featureFlag.defaultValue}"
		return if (flag.isOverridden) "${flag.value}" else "${evaluateFlag(flag)}"
	}
	/**
	 * Tells the flag client more about the user (the seeker home's sign-up age and status): the values join the
	 * user's context, which the client is identified with; null when no client or user is there yet.
	 */
	fun sendAnalytics(attributes: Map<String, Any?>): java.util.concurrent.Future<Any>? {
		val client = getLdClient() ?: return null
		val user = ldUserContext ?: return null
		val values = HashMap<String, LDValue>()
		attributes.forEach { (key, value) -> values[key] = LDValue.l("$value") }
		return client.e(LDContext.c(null, user.j(), null, values, user.p(), null, false))
	}
}
