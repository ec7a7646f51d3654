/*
 * Feature-flag manager that serves configured FlagItem values from LaunchDarkly, with local
 * overrides that can replace them. initialize stores the AppConfig and, when the cache check
 * passes, reapplies overrides saved in SharedPreferences. It then builds the client config and
 * user from that AppConfig, and on an IO coroutine starts the client, registers change listeners
 * and adds a process lifecycle observer. The typed getters, listeners and getAllFlags return an
 * enabled item's override and otherwise call resolveValue, and they write the result back onto the
 * shared FlagItem. State, user changes, the last read item and batch updates are published through
 * flows. initialize does nothing while a scope exists, so shutdown must run before initializing
 * again.
 */
package com.drarivia.sdk.general.abmanagers

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import c.a.a.f0.h0.FeatureFlag
import c.a.a.f0.h0.FeatureFlagManager
import c.a.a.f0.h0.AppConfig
import c.a.a.f0.h0.FlagItem
import c.a.a.f0.h0.FlagSource
import c.a.a.f0.h0.FlagState
import c.a.a.f0.h0.FlagType
import c.a.a.f0.FlagLogger
import com.bumptech.glide.e_2
import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import com.launchdarkly.sdk.android.LDAllFlagsListener
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.LDUtil
import com.launchdarkly.sdk.android.SharedPrefsFlagStore
import com.launchdarkly.sdk.android.SharedPrefsFlagStoreManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.LDValueNull
import com.launchdarkly.sdk.UserAttribute
import com.launchdarkly.sdk.android.Flag
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A singleton, so all fields below are process-wide and shared by every caller, both listeners and
 * the lifecycle observer.
 */
@Suppress("TooManyFunctions")
object LaunchDarklyManager : FeatureFlagManager {

    /**
     * Name of the private SharedPreferences file that holds both the override cache and the user
     * cache.
     */
    private const val SHARED_PREF_NAME = "com.drarivia.android.careview"
    /**
     * Preference key for the JSON form of flagCache.
     */
    private const val LD_MANAGER_CACHE_KEY = "LDManagerCache"
    /**
     * Preference key for the JSON form of the last user saved by saveUserCache.
     */
    private const val LD_USER_CACHE_KEY = "LDUserCache"
    private const val TAG = "LaunchDarklyManager"

    /**
     * A non-null scope marks the manager as initialized. initialize returns early while it is set,
     * and shutdown cancels it and sets it to null.
     */
    private var scope: CoroutineScope? = null
    /**
     * Assigned only inside the IO coroutine launched by initialize, so it is still unset for a
     * while after initialize returns. currentClient and the isInitialized checks cover that
     * window.
     */
    private lateinit var ldClient: LDClient
    /**
     * Set only on the branch at 175, together with the saved user cache.
     */
    private var ldUser: LDUser? = null
    /**
     * Methods that can run before initialize check isInitialized and return defaults or empty
     * results. The others touch it directly.
     */
    private lateinit var launchDarklyAppConfig: AppConfig
    /**
     * Kept so shutdown can remove the same observer. Whether it is non-null also decides whether
     * shutdown reports Stopped.
     */
    private var lifecycleObserver: LDAppLifeCycleObserver? = null

    /**
     * Override values by flag key. They are loaded in initialize, added by overrideFlag, cleared
     * by resetFlags and persisted by saveFlagCache.
     */
    private var flagCache = HashMap<String, Any>()

    /** **********Flags********************** */
    private val featureFlagState = MutableStateFlow<FlagState>(FlagState.Uninitialized)
    /**
     * Read-only view returned by featureFlagStateFlow.
     */
    private val featureFlagStateFlow = featureFlagState.asStateFlow()
    /**
     * In the shown code this holds either null (after shutdown) or Triple(true, user.b(), null),
     * set when initialize detects a user change.
     */
    private val userChange = MutableStateFlow<Triple<Boolean, String, String?>?>(null)
    private val userChangeFlow = userChange.asStateFlow()
    /**
     * Updated by each typed getter. Because the getters reuse the same FlagItem instance,
     * StateFlow's equality check suppresses a new emission when the same item is read twice in a
     * row.
     */
    private val lastFlagItem = MutableStateFlow<FlagItem?>(null)
    private val lastFlagItemFlow = lastFlagItem.asStateFlow()
    /**
     * No replay and a one-slot buffer with DROP_OLDEST, so tryEmit never fails. A slow collector
     * sees only the newest batch, and batches emitted with no subscriber are lost.
     */
    private val flagUpdates = MutableSharedFlow<HashMap<String, Any?>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val flagUpdatesFlow = flagUpdates.asSharedFlow()
    /**
     * Receives single-item updates from KeyListener. Up to five pending items are buffered before
     * the oldest is dropped.
     */
    private val flagItemUpdates = MutableSharedFlow<FlagItem>(
        replay = 0,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Keys that already have keyListener attached. add returning false prevents a second
     * registration, and shutdown walks this set to detach the listener.
     */
    private val listenedKeys = HashSet<String>()
    /**
     * Single listener instances are kept so that shutdown can remove exactly the objects that
     * initialize added.
     */
    private val keysListener = KeysListener()
    private val keyListener = KeyListener()

    /**
     * Must run before the getters can return configured values. Everything up to the launch runs
     * synchronously on the caller's thread, and client creation happens asynchronously afterwards.
     */
    override fun initialize(featureFlagAppConfig: AppConfig) {
        // If already initialized return
        if (scope != null) return
        scope?.cancel()
        // Replaces the null scope, which makes any later initialize call return at the check
        // above.
        scope = MainScope()
        launchDarklyAppConfig = featureFlagAppConfig
        // Initialized is published before the client exists, because the client is created later
        // on the IO coroutine.
        featureFlagState.value = FlagState.Initialized

        // Overrides are restored only when cacheEnabled returns true. Otherwise items keep
        // whatever enabled state the AppConfig already had.
        if (cacheEnabled()) {
            sharedPreferences()?.getString(LD_MANAGER_CACHE_KEY, "")
                ?.takeIf { it.isNotEmpty() }?.let {
                    // LONG_OR_DOUBLE makes numbers come back as Long or Double, not Gson's default
                    // Double. For example, a stored 5 becomes 5L and 2.5 stays 2.5.
                    flagCache = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(it, HashMap::class.java) as HashMap<String, Any>
                }

            // Every configured item is matched against the cache. For cache {"x": true}, item x
            // gets value true and is enabled, while every other item is disabled even if it was
            // enabled before.
            launchDarklyAppConfig.items.forEach {
                if (flagCache.containsKey(it.key)) {
                    it.value = flagCache[it.key]
                    it.enabled = true
                } else {
                    it.enabled = false
                }
            }
        }

        val uriMobilesProd: Uri = LDConfig.C
        val uriEventsProd: Uri = LDConfig.D
        val uriEventsProd2: Uri = LDConfig.E
        // Passed to LDConfig as an empty set.
        val privateAttributes = HashSet<UserAttribute>()

        // The primary key is stored as "default"; secondary keys must not clash with it or repeat
        val mobileKey = launchDarklyAppConfig.mobileKey
        // Validation of secondary keys. A null map skips it. {"default": k} throws. A value equal
        // to mobileKey throws. {"a": "k1", "b": "k1"} gives a unique set of size 1 against 2
        // values, so it throws.
        val secondaryMobileKeys = launchDarklyAppConfig.secondaryKeys?.let { secondaryKeys ->
            Collections.unmodifiableMap(secondaryKeys).also { keys ->
                if (keys.containsKey("default")) {
                    throw IllegalArgumentException("The primary environment name is not a valid key.")
                }
                val uniqueKeys = HashSet(keys.values)
                if (uniqueKeys.contains(mobileKey)) {
                    throw IllegalArgumentException("The primary environment key cannot be in the secondary mobile keys.")
                }
                if (keys.values.size != uniqueKeys.size) {
                    throw IllegalArgumentException("A key can only be used once.")
                }
            }
        }
        val mobileKeys =
            if (secondaryMobileKeys == null) HashMap<String, String>() else HashMap(secondaryMobileKeys)
        // The primary key is added after validation, so the checks above guarantee it neither
        // overwrites nor duplicates a secondary entry.
        mobileKeys["default"] = mobileKey
        // Client configuration built from the key map and the three values read from LDConfig
        // above.
        val cfg = LDConfig(
            mobileKeys, uriMobilesProd, uriEventsProd, uriEventsProd2, 100, 30000, 5000, false, true,
            300000, 3600000, false, false, false, privateAttributes, false, false, false, 900000,
            null, null, 5, null, false
        )

        // The builder starts from the configured userKey, and the configured anonymous value is
        // passed in next.
        val userBuilder = LDUser.a(launchDarklyAppConfig.userKey)
        userBuilder.a(launchDarklyAppConfig.anonymous)
        // Each attribute is converted according to FlagType.getObjectType. An integer 42 goes
        // through "42" to 42. LONG, DOUBLE and FLOAT all become doubles, so 7L becomes 7.0.
        // Anything else is sent as its string. A value whose string does not parse throws
        // NumberFormatException.
        for ((key, value) in launchDarklyAppConfig.attributes) {
            when (FlagType.getObjectType(value)) {
                FlagType.INTEGER -> userBuilder.b(
                    key,
                    LDValue.m(
                        value.toString().toInt()
                    )
                )
                FlagType.BOOLEAN -> userBuilder.b(
                    key,
                    LDValue.o(
                        value.toString().toBoolean()
                    )
                )
                FlagType.LONG, FlagType.DOUBLE, FlagType.FLOAT -> userBuilder.b(
                    key,
                    LDValue.l(
                        value.toString().toDouble()
                    )
                )
                else -> userBuilder.b(key, LDValue.n(value.toString()))
            }
        }
        val user = LDUser(userBuilder)

        // Only on this branch is the user cached and a change reported. On a first run there is no
        // cached user, so a change is emitted. Later runs emit only when b() differs from the
        // cached user's.
        if (user.c()) {
            val cachedUser = cachedUser()
            ldUser = user
            saveUserCache(user)
            if (cachedUser == null || cachedUser.b() != user.b())
                userChange.value = Triple(true, user.b(), null)
        }

        // Runs after initialize returns. Until ldClient is assigned, getters resolve through the
        // no-client fallbacks.
        scope?.launch(Dispatchers.IO) {
            // Start the client off the main thread, then listen for flag changes and app lifecycle
            ldClient = LDClient.w(launchDarklyAppConfig.context, cfg, user)
            // The client's flag store is cast to SharedPrefsFlagStoreManager. A different store
            // type throws ClassCastException here, inside the coroutine.
            val listenerStore = ldClient.c_5.c_5 as SharedPrefsFlagStoreManager
            launchDarklyAppConfig.items.forEach { flagItem ->
                if (listenedKeys.add(flagItem.key)) {
                    listenerStore.f.getOrPut(flagItem.key) { HashSet() }.add(keyListener)
                    LDConfig.z.a(
                        "Adding listener for key: [%s]",
                        flagItem.key
                    )
                }
            }
            // keysListener is registered once per initialize and removed again in shutdown.
            listenerStore.g.add(keysListener)
            // Lifecycle observers must be added on the main thread, so the coroutine switches to
            // Main for this step only.
            withContext(Dispatchers.Main) {
                lifecycleObserver = LDAppLifeCycleObserver().also {
                    ProcessLifecycleOwner.get().lifecycle.addObserver(it)
                }
            }
        }
    }

    /**
     * Called when a single listened flag changes; publishes the flag item with its current value.
     */
    class KeyListener : FeatureFlagChangeListener {
        /**
         * For an enabled item it re-emits the override. Otherwise it re-resolves the item, storing
         * the new value on the shared FlagItem before publishing it. Unknown keys and null keys
         * are ignored.
         */
        override fun a(flagKey: String?) {
            if (flagKey != null) {
                findFlag(flagKey)?.run {
                    value = if (enabled) value else resolveValue(this)
                    flagItemUpdates.tryEmit(this)
                }
            }
        }
    }

    /**
     * Called with the keys of the changed flags; publishes their current values.
     */
    class KeysListener : LDAllFlagsListener {
        /**
         * Builds one map of key to current value for the known keys. An empty or entirely unknown
         * key list still emits an empty map.
         */
        override fun a(list: List<String>) {
            val updates = HashMap<String, Any?>()
            if (list.isNotEmpty()) {
                list.onEach {
                    findFlag(it)?.run {
                        val updatedValue = if (enabled) value else resolveValue(this)
                        value = updatedValue
                        updates[it] = updatedValue
                    }
                }
            }
            flagUpdates.tryEmit(updates)
        }
    }

    /**
     * Stopped is published only if an observer was registered, and the state always ends as
     * Uninitialized. Client cleanup is skipped if the IO coroutine never assigned ldClient.
     */
    override fun shutdown() {
        userChange.value = null
        lifecycleObserver?.let { observer ->
            featureFlagState.value = FlagState.Stopped
            ProcessLifecycleOwner.get().lifecycle.removeObserver(observer)
            lifecycleObserver = null
        }
        scope?.cancel()
        scope = null
        if (::ldClient.isInitialized) {
            // Detaches keyListener from every key it was added to, then forgets the keys so a
            // later initialize registers them again.
            listenedKeys.forEach { flagKey ->
                val listeners = (ldClient.c_5.c_5 as SharedPrefsFlagStoreManager).f[flagKey]
                if (listeners != null && listeners.remove(keyListener)) {
                    LDConfig.z.a("Removing listener for key: [%s]", flagKey)
                }
            }
            listenedKeys.clear()

            (ldClient.c_5.c_5 as SharedPrefsFlagStoreManager).g.remove(keysListener)
            // Pending events are flushed before the client is closed.
            ldClient.flush()
            ldClient.close()
        }
        featureFlagState.value = FlagState.Uninitialized
    }

    @Suppress("ReturnCount")
    override fun getString(featureFlag: FeatureFlag): String {
        findFlag(featureFlag.key)?.run {
            val value = if (enabled) this.value else resolveValue(this)
            this.value = value.toString()
            lastFlagItem.value = this
            return value.toString()
        }
        return featureFlag.default.toString()
    }

    /**
     * Any string other than "true" (case-insensitive) gives false. For example, an override of
     * "yes" reads as false.
     */
    override fun getBoolean(featureFlag: FeatureFlag): Boolean {
        findFlag(featureFlag.key)?.run {
            val value = if (enabled) this.value else resolveValue(this)
            this.value = value.toString().toBoolean()
            lastFlagItem.value = this
            return value.toString().toBoolean()
        }
        return featureFlag.default.toString().toBoolean()
    }

    /**
     * The value must print as an integer. A value of 3.0 gives "3.0", and toInt throws
     * NumberFormatException.
     */
    override fun getInt(featureFlag: FeatureFlag): Int {
        findFlag(featureFlag.key)?.run {
            val value = if (enabled) this.value else resolveValue(this)
            this.value = value.toString().toInt()
            lastFlagItem.value = this
            return value.toString().toInt()
        }
        return featureFlag.default.toString().toInt()
    }

    /**
     * An empty or unparsable value gives an empty JSONObject. For example, "[1,2]" is not an
     * object, so the result is {}. An unknown key returns the default, cast to JSONObject.
     */
    override fun getJson(featureFlag: FeatureFlag): JSONObject {
        findFlag(featureFlag.key)?.run {
            val value = if (enabled) this.value else resolveValue(this)
            this.value = value.toString()
            lastFlagItem.value = this
            val json = value.toString().takeIf { it.isNotEmpty() }?.let { try { JSONObject(it) } catch (e: JSONException) { null } }
            return json ?: JSONObject()
        }
        return featureFlag.default as JSONObject
    }

    /*************************************************************************************
     * resolve flag values based on user configuration
     *************************************************************************************/
    fun resolveValue(item: FlagItem): Any? {
        return if (!::launchDarklyAppConfig.isInitialized) {
            // indexOf gives -1 when the default is not among the variations.
            item.variation = item.variations.indexOf(item.defaultValue)
            when (item.type) {
                FlagType.BOOLEAN -> item.defaultValue.toString().toBoolean()
                FlagType.INTEGER -> item.defaultValue.toString().toInt()
                FlagType.LONG -> item.defaultValue.toString().toLong()
                FlagType.DOUBLE -> item.defaultValue.toString().toDouble()
                FlagType.FLOAT -> item.defaultValue.toString().toFloat()
                else -> item.defaultValue.toString()
            }
        } else if (cacheEnabled()) {
            resolveRemote(item)
        } else
            when (item.source) {
                FlagSource.LOCAL -> {
                    item.variation = item.variations.indexOf(item.defaultValue)
                    item.defaultValue
                }
                FlagSource.REMOTE -> {
                    resolveRemote(item)
                }
            }
    }

    /**
     * Evaluates the flag with the client, falling back to the default value when there is
     * no client or no value.
     */
    private fun resolveRemote(item: FlagItem): Any? {
        return when (item.type) {
            FlagType.INTEGER, FlagType.LONG -> {
                currentClient()?.run {
                    // INTEGER and LONG items are both evaluated with an Int default and cast to
                    // Int?.
                    val detail = h(
                        item.key,
                        item.defaultValue.toString().toInt()
                    )
                    val variationIndex = detail.variationIndex
                    FlagLogger.log(
                        TAG,
                        "$item variationIndex is $variationIndex"
                    )
                    item.variation = if (variationIndex == -1)
                        item.variations.indexOf(item.defaultValue)
                    else
                        variationIndex

                    (detail.value as Int?).let {
                        it
                    } ?: run {
                        item.variation = item.variations.indexOf(item.defaultValue)
                        item.defaultValue.toString().toInt()
                    }
                } ?: run {
                    item.variation = item.variations.indexOf(item.defaultValue)
                    item.defaultValue.toString().toInt()
                }
            }
            FlagType.BOOLEAN -> {
                currentClient()?.run {
                    val detail = a(
                        item.key,
                        item.defaultValue.toString().toBoolean()
                    )
                    val variationIndex = detail.variationIndex
                    FlagLogger.log(
                        TAG,
                        "$item variationIndex is $variationIndex"
                    )
                    item.variation = if (variationIndex == -1)
                        item.variations.indexOf(item.defaultValue)
                    else
                        variationIndex

                    (detail.value as Boolean?).let {
                        it
                    } ?: run {
                        item.variation = item.variations.indexOf(item.defaultValue)
                        item.defaultValue.toString().toBoolean()
                    }
                } ?: run {
                    item.variation = item.variations.indexOf(item.defaultValue)
                    item.defaultValue.toString().toBoolean()
                }
            }
            FlagType.DOUBLE, FlagType.FLOAT -> {
                currentClient()?.run {
                    val detail = c(
                        item.key,
                        item.defaultValue.toString().toDouble()
                    )
                    val variationIndex = detail.variationIndex
                    FlagLogger.log(
                        TAG,
                        "$item variationIndex is $variationIndex"
                    )
                    item.variation = if (variationIndex == -1)
                        item.variations.indexOf(item.defaultValue)
                    else
                        variationIndex

                    (detail.value as Double?).let {
                        it
                    } ?: run {
                        item.variation = item.variations.indexOf(item.defaultValue)
                        item.defaultValue.toString().toDouble()
                    }
                } ?: run {
                    item.variation = item.variations.indexOf(item.defaultValue)
                    item.defaultValue.toString().toDouble()
                }
            }
            FlagType.JSON -> {
                currentClient()?.run {
                    val detail = w(
                        item.key,
                        LDValue.n(item.defaultValue.toString()) ?: LDValueNull.INSTANCE,
                        false,
                        true
                    )
                    val variationIndex = detail.variationIndex
                    FlagLogger.log(
                        TAG,
                        "$item variationIndex is $variationIndex"
                    )
                    item.variation = if (variationIndex == -1)
                        item.variations.indexOf(item.defaultValue)
                    else
                        variationIndex

                    // Two string forms are read from the LDValue. Only strings that parse as a
                    // JSON object or a JSON array are accepted.
                    val jsonStringValue = (detail.value as LDValue).s()
                    val rawStringValue = (detail.value as LDValue).r()

                    fun isJsonValid(jsonStr: String?): Boolean {
                        return try {
                            JSONObject(jsonStr ?: "")
                            true
                        } catch (e: JSONException) {
                            try {
                                JSONArray(jsonStr)
                                true
                            } catch (e2: JSONException) {
                                false
                            }
                        }
                    }

                    // This return exits resolveRemote directly. It prefers the first form, then
                    // the second, then an empty string. For example, {"a":1} is returned as is,
                    // while a plain hello in both forms gives "".
                    return if (isJsonValid(jsonStringValue)) {
                        jsonStringValue
                    } else if (isJsonValid(rawStringValue)) {
                        rawStringValue
                    } else {
                        ""
                    }
                } ?: run {
                    item.variation = item.variations.indexOf(item.defaultValue)
                    item.defaultValue.toString()
                }
            }
            else -> {
                currentClient()?.run {
                    val detail = t(
                        item.key,
                        item.defaultValue.toString()
                    )
                    val variationIndex = detail.variationIndex
                    FlagLogger.log(
                        TAG,
                        "$item variationIndex is $variationIndex"
                    )
                    item.variation = if (variationIndex == -1)
                        item.variations.indexOf(item.defaultValue)
                    else
                        variationIndex

                    // A null value makes this block evaluate to null, which sends control to the
                    // default fallback below.
                    detail.value as String?
                } ?: run {
                    item.variation = item.variations.indexOf(item.defaultValue)
                    item.defaultValue.toString()
                }
            }
        }
    }

    /**
     * Linear scan returning the first configured item whose key matches. It returns null before
     * initialize or when no item matches.
     */
    fun findFlag(key: String): FlagItem? {
        return flagItems()
            .takeIf { it.isNotEmpty() }
            ?.filter { it.key == key }?.let { result -> if (result.isNotEmpty()) result[0] else null }
    }

    /**
     * Null until the IO coroutine in initialize has assigned the client.
     */
    fun currentClient(): LDClient? {
        return if (::ldClient.isInitialized) ldClient else null
    }

    /**
     * Returns null when nothing has been saved. Malformed JSON makes Gson throw.
     */
    fun cachedUser(): LDUser? {
        val cached =
            sharedPreferences()?.getString(LD_USER_CACHE_KEY, "")
                ?.takeIf { it.isNotEmpty() }?.let {
                    Gson().fromJson(it, LDUser::class.java)
                }
        return cached
    }

    /**
     * SharedPreferences.apply writes asynchronously, so the cache may not be on disk yet when this
     * returns.
     */
    fun saveFlagCache() {
        Gson().toJson(flagCache).apply {
            sharedPreferences()?.edit()?.putString(LD_MANAGER_CACHE_KEY, this)?.apply()
        }
    }

    /**
     * Stores the user as JSON under its own key. cachedUser reads it back on the next initialize
     * to detect a change.
     */
    fun saveUserCache(user: LDUser) {
        Gson().toJson(user).apply {
            sharedPreferences()?.edit()?.putString(LD_USER_CACHE_KEY, this)?.apply()
        }
    }

    /**
     * Reads launchDarklyAppConfig, so it throws if called before initialize. resolveValue checks
     * the config first for that reason.
     */
    private fun cacheEnabled(): Boolean {
        return e_2.isDebuggable(launchDarklyAppConfig.context)
    }

    private fun sharedPreferences(): SharedPreferences? {
        return launchDarklyAppConfig.context.getSharedPreferences(
            SHARED_PREF_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Any one of the listed transports counts as connected. No active network, or no capabilities,
     * counts as offline.
     */
    private fun isInternetConnected(context: Context): Boolean {
        return try {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = manager.activeNetwork ?: return false
            val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
            networkCapabilities != null && (
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                )
        } catch (e: SecurityException) {
            // Without permission to check, assume a connection
            true
        }
    }

    /**
     * Requires initialize. It clears all overrides, stores each item's resolved value, disables
     * every item, then persists the now-empty cache.
     */
    override fun resetFlags() {
        val items = launchDarklyAppConfig.items
        flagCache.clear()
        items.forEach {
            it.value = resolveValue(it)
            it.enabled = false
        }
        saveFlagCache()
    }

    /*************************************************************************************
     * app background/foreground flow: flushes the client and publishes the app state
     *************************************************************************************/
    class LDAppLifeCycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun appBackGround() {
            ldClient.flush()
            featureFlagState.value = FlagState.Background
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun appForeGround() {
            // The call under the client's monitor runs only when ldClient.e.p holds and a network
            // is available. The flush and the state update run either way.
            if (ldClient.e.p) {
                // Reconnect the client when a network is available
                if (isInternetConnected(launchDarklyAppConfig.context)) {
                    synchronized(ldClient) {
                        LDClient.s()
                    }
                }
            }
            ldClient.flush()
            featureFlagState.value = FlagState.Foreground
        }
    }

    /*************************************************************************************
     * printout active flags
     *************************************************************************************/
    override fun hasOverrides(): Boolean {
        if (!::launchDarklyAppConfig.isInitialized) return false
        return launchDarklyAppConfig.items.any { item -> item.enabled }
    }

    /**
     * Joins the enabled items' toString forms with ";". Two enabled items A and B give "A;B", and
     * none gives "".
     */
    override fun getOverriddenFlags(): String {
        if (!::launchDarklyAppConfig.isInitialized) return ""
        var overrides = ""
        launchDarklyAppConfig.items.forEach {
            if (it.enabled)
                overrides += "$it;"
        }

        return if (overrides.endsWith(";"))
            overrides.removeSuffix(";")
        else
            overrides
    }

    /*************************************************************************************
     * flags overriding
     *************************************************************************************/
    override fun overrideFlag(flagKey: String, flagValue: Any) {
        findFlag(flagKey)?.also {
            it.value = flagValue
        }?.enabled = true
        flagCache[flagKey] = flagValue
        saveFlagCache()
    }

    /**
     * Reads the flags stored in the client's preferences store and keeps only keys that are also
     * configured items. Each kept key maps to its override when enabled, otherwise to its resolved
     * value. The result is empty before the client exists.
     */
    override fun getAllFlags(): HashMap<String, Any?> {
        val updatedFlags = HashMap<String, Any?>()
        if (!::ldClient.isInitialized) return updatedFlags

        val storedFlags = (
            LDUtil.sharedPrefsGetAllGson(((ldClient.c_5.c_5 as SharedPrefsFlagStoreManager).d as SharedPrefsFlagStore).c_5, Flag::class.java) as HashMap<*, *>
            ).values as Collection<Flag>
        val allFlags = HashMap<String, LDValue>()
        for (flag in storedFlags) {
            allFlags[flag.key] = LDValue.k(flag.value)
        }
        // map is used only for its side effect of filling updatedFlags.
        allFlags.entries.map {
            val item = flagItems().firstOrNull { flagItem -> flagItem.key == it.key }
            if (item != null) {
                updatedFlags[it.key] = if (item.enabled) item.value else resolveValue(item)
            }
        }
        return updatedFlags
    }

    /**
     * Returns the config's own list, so changes to the returned items are seen by every other
     * method. Before initialize it returns a fresh empty list.
     */
    override fun flagItems(): ArrayList<FlagItem> {
        return if (::launchDarklyAppConfig.isInitialized) launchDarklyAppConfig.items else ArrayList()
    }

    /**
     * Read-only views of the flows above for subscribers.
     */
    override fun flagUpdatesFlow() = flagUpdatesFlow
    override fun userChangeFlow() = userChangeFlow
    override fun featureFlagStateFlow() = featureFlagStateFlow
    override fun lastFlagItemFlow() = lastFlagItemFlow
}
